/*
 * Tests the methods that pages call on the "Android" bridge: stored variables, alerts, moving to
 * the tracking and login screens, the cart, and the login and pro-forma flags. Each test launches
 * LoginActivity with an empty cart and a zero stored count, then takes the bridge it registered.
 * Cart tests fill the cart through LoginActivityTest's scrape-and-click helpers.
 */
package com.belvivan.ezshopperapp.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belvivan.ezshopperapp.LoginActivity;
import com.belvivan.ezshopperapp.LoginActivityTest;
import com.belvivan.ezshopperapp.R;
import com.belvivan.ezshopperapp.TrackActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptInterfaceTest {

    LoginActivity activity;
    JavaScriptInterface bridge;

    /* Starts the app as a phone would and takes the bridge it registered */
    @Before
    public void start() {
        // Calling start() again mid-test acts as an app restart while the bridge's storage is
        // kept.
        LoginActivity.cartItems = new JSONArray();
        JavaScriptInterface.setLocalDBCartCount(0);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        bridge = (JavaScriptInterface) shadowOf(LoginActivity.webview).getJavascriptInterface("Android");
    }

    @Test
    public void variablesLastUntilCleared() {
        bridge.setVariable("LoginEmail", "ann@example.com");
        bridge.setVariable("test_var", "set");
        bridge.setVariable("LoginPass", "secret");
        // After the restart the values are read back through the new bridge, so they are stored
        // beyond the activity.
        start();
        assertEquals("ann@example.com", bridge.getVariable("LoginEmail"));
        assertEquals("set", bridge.getVariable("test_var"));

        bridge.clearVariable("LoginEmail");
        start();
        // A cleared variable reads as an empty string, not null, and clearing one leaves the
        // others in place.
        assertEquals("", bridge.getVariable("LoginEmail"));
        assertEquals("set", bridge.getVariable("test_var"));

        bridge.clearVariables();
        assertEquals("", bridge.getVariable("LoginPass"));
        start();
        // Once everything is cleared, a fresh launch gives test_var the value "hello" again.
        assertEquals("hello", bridge.getVariable("test_var"));
    }

    @Test
    public void showAlertShowsTitleAndMessage() {
        bridge.showAlert("Title", "Message");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
    }

    @Test
    public void trackScreenLoadsReloadsAndShowsProgress() {
        bridge.gotoTrack();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), intent.getComponent().getClassName());
        // The track screen is built from the intent that gotoTrack started.
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();

        WebView webview = track.findViewById(R.id.trackwebkit);
        ShadowWebView web = shadowOf(webview);
        assertEquals("file:///android_asset/cart/tracking.htm", web.getLastLoadedUrl());
        track.findViewById(R.id.trackButton).performClick();
        // The track button reloads the current page once.
        assertEquals(1, web.getReloadInvocations());
        Object trackBridge = web.getJavascriptInterface("Android");
        // Leaving for an outside page removes the bridge, as in LoginActivity.
        web.getWebViewClient().shouldOverrideUrlLoading(webview, "https://duckduckgo.com/?q=1Z999");
        webview.loadUrl("https://duckduckgo.com/?q=1Z999");
        assertNull(web.getJavascriptInterface("Android"));
        track.findViewById(R.id.backButton).performClick();
        // Back returns to the tracking page and puts the same bridge object back.
        assertEquals("file:///android_asset/cart/tracking.htm", web.getLastLoadedUrl());
        assertSame(trackBridge, web.getJavascriptInterface("Android"));

        ProgressBar progress = track.findViewById(R.id.progressBarTrack);
        // The bar shows the current value below 100 and hides at 100.
        web.getWebChromeClient().onProgressChanged(webview, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(webview, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void gotoLoginStartsTheApp() {
        bridge.gotoLogin();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartCallsReadAndClearTheDialogsItems() throws Exception {
        // Two Adds of the same reply give two equal entries, so index 1 can be compared with index
        // 0.
        LoginActivityTest.click(LoginActivityTest.scrape(activity, LoginActivityTest.REPLY), AlertDialog.BUTTON_POSITIVE);
        LoginActivityTest.click(LoginActivityTest.scrape(activity, LoginActivityTest.REPLY), AlertDialog.BUTTON_POSITIVE);
        String item = LoginActivity.cartItems.getString(0);
        assertEquals(2, bridge.getCartLength());
        assertEquals(item, bridge.getCartItem(1));
        assertEquals(item, new JSONArray(bridge.getCart()).getString(0));
        bridge.setLocalDBCartCount(3);
        assertEquals(3, bridge.getLocalDBCartCount());
        // The full count is the stored 3 plus the 2 in memory.
        assertEquals(5, bridge.getFullCartCount());

        bridge.clearCart();
        assertEquals(0, bridge.getCartLength());
        // An empty cart serializes as "[]".
        assertEquals("[]", bridge.getCart());
    }

    @Test
    public void loginAndProFormaFlagsReadBack() {
        bridge.setLoggedIn();
        // The login flag comes back as the text "true" or "false", not a boolean.
        assertEquals("true", bridge.getLoggedIn());
        bridge.clearLoggedIn();
        assertEquals("false", bridge.getLoggedIn());
        bridge.setIsProFormaCustomer(1);
        assertEquals(1, bridge.IsProFormaCustomer());
    }
}
