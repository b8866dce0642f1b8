/*
 * Robolectric tests of LoginActivity's WebView shell. They cover the toolbars and cart badge that
 * follow the loaded page, the navigation buttons, which pages get the "Android" bridge, and
 * search. They also cover the Add flow, in which the page's scraper fills a dialog whose confirmed
 * values become a form-encoded entry in the static cart. The helpers scrape and click drive that
 * flow and are shared with JavaScriptInterfaceTest. The cart, stored count and blacklist are
 * static, so each test starts from an empty cart and zero count and ends with the blacklist
 * cleared.
 */
package com.belvivan.ezshopperapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvivan.ezshopperapp.storage.JavaScriptInterface;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Its query string, with ? and &, shows in the cart entry how the URL gets percent-encoded.
     */
    static final String STORE = "https://www.amazon.com/dp/B01?th=1&psc=1";
    /**
     * Shaped like the scraper's JSON reply; quantity, price and shipping stay strings.
     */
    public static final String REPLY = "{\"description\":\"Blue Mug\",\"sizeVal\":\"L\",\"colourVal\":\"Blue\","
            + "\"quantity\":\"2\",\"price\":\"12.50\",\"currency\":\"£\",\"shipping\":\"3.99\"}";

    LoginActivity activity;
    ShadowWebView web;

    @Before
    public void launch() {
        // These are static, so they are reset here rather than relying on a fresh activity.
        LoginActivity.cartItems = new JSONArray();
        JavaScriptInterface.setLocalDBCartCount(0);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        web = shadowOf(LoginActivity.webview);
    }

    @After
    public void forgetBlacklist() throws Exception {
        setBlacklist(null);
    }

    /* LoginActivity's private blacklist, as the shop service fills it */
    static Field blacklist() throws Exception {
        // urlBlacklist is private, so it is reached by reflection; setAccessible lets get and set
        // work from the test.
        Field field = LoginActivity.class.getDeclaredField("urlBlacklist");
        field.setAccessible(true);
        return field;
    }

    static void setBlacklist(JSONArray list) throws Exception {
        blacklist().set(null, list);
    }

    public static AlertDialog click(AlertDialog dialog, int button) {
        // Idling the main looper runs whatever the click posted, such as a follow-up dialog. The
        // dialog returned may therefore be a new one rather than the one clicked.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /* Presses Add on a store page and answers the scraper as the page would */
    public static AlertDialog scrape(LoginActivity activity, String reply) {
        // Add reads the current URL, so the store page is loaded first.
        LoginActivity.webview.loadUrl(STORE);
        activity.findViewById(R.id.btnScrapeIt).performClick();
        // Answers the evaluateJavascript call that Add made, as the page's scraper would, which
        // opens the item dialog.
        ValueCallback<String> callback = shadowOf(LoginActivity.webview).getLastEvaluatedJavascriptCallback();
        callback.onReceiveValue(reply);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void toolbarsAndCartBadgeFollowThePage() {
        // One item counted in local storage plus one in memory gives the badge value 2.
        JavaScriptInterface.setLocalDBCartCount(1);
        LoginActivity.cartItems.put("item");
        web.getWebViewClient().onPageStarted(LoginActivity.webview, STORE, null);
        for (int bar : new int[] {R.id.androidToolBar, R.id.cartSearchBar, R.id.carteZBar}) {
            assertEquals(View.VISIBLE, activity.findViewById(bar).getVisibility());
        }
        TextView badge = activity.findViewById(R.id.txtCartCount);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        JavaScriptInterface.setLocalDBCartCount(0);
        // With both counts back to zero the badge is hidden rather than shown as 0.
        JavaScriptInterface.clearCart();
        web.getWebViewClient().onPageStarted(LoginActivity.webview, STORE, null);
        assertEquals(View.GONE, badge.getVisibility());

        // The app's own pages hide all three bars.
        web.getWebViewClient().onPageStarted(LoginActivity.webview, "file:///android_asset/content/browser.html", null);
        for (int bar : new int[] {R.id.androidToolBar, R.id.cartSearchBar, R.id.carteZBar}) {
            assertEquals(View.GONE, activity.findViewById(bar).getVisibility());
        }
    }

    @Test
    public void menuCartAndBackButtons() {
        activity.findViewById(R.id.btnMenu).performClick();
        assertEquals("file:///android_asset/content/browser.html", web.getLastLoadedUrl());
        activity.findViewById(R.id.btnGetCart).performClick();
        assertEquals("file:///android_asset/content/www/popup.html", web.getLastLoadedUrl());
        activity.findViewById(R.id.btnBackAndroid).performClick();
        assertEquals("window.history.go(-1);", web.getLastEvaluatedJavascript());
        // Resets the last evaluated script, so the next check proves onBackPressed ran
        // history.go(-1) itself.
        LoginActivity.webview.evaluateJavascript("", null);
        activity.onBackPressed();
        assertEquals("window.history.go(-1);", web.getLastEvaluatedJavascript());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheBridge() {
        // File pages must not be able to read other origins through the WebView.
        assertFalse(LoginActivity.webview.getSettings().getAllowUniversalAccessFromFileURLs());
        WebViewClient client = web.getWebViewClient();
        Object bridge = web.getJavascriptInterface("Android");
        // Returning false lets the WebView load the store itself. By then the bridge has been
        // removed, so the store page cannot call Android.
        assertFalse(client.shouldOverrideUrlLoading(LoginActivity.webview, STORE));
        assertNull(web.getJavascriptInterface("Android"));
        activity.findViewById(R.id.btnGetCart).performClick();
        // Reopening an app page puts back the same bridge object, not a new one.
        assertSame(bridge, web.getJavascriptInterface("Android"));
        // back from the cart to the store, and from the store to the app's pages
        client.onPageStarted(LoginActivity.webview, STORE, null);
        assertNull(web.getJavascriptInterface("Android"));
        client.onPageStarted(LoginActivity.webview, "file:///android_asset/content/browser.html", null);
        assertSame(bridge, web.getJavascriptInterface("Android"));
    }

    @Test
    public void searchSendsTheEncodedQuery() {
        EditText search = activity.findViewById(R.id.searchText);
        search.setText("kid's shoes");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query is percent-encoded: the apostrophe becomes %27 and the space becomes %20, not
        // +.
        assertEquals("window.location.href ='https://duckduckgo.com/?q=kid%27s%20shoes';", web.getLastEvaluatedJavascript());
    }

    @Test
    public void scrapedItemIsAddedToTheCart() throws Exception {
        AlertDialog dialog = scrape(activity, REPLY);
        // The scraper asset is injected as a javascript: URL carrying its Base64 text, and only
        // then is amazonScraper() evaluated to read the product.
        String javascript = web.getLastLoadedUrl();
        InputStream asset = activity.getAssets().open("content/www/js/amazon_scraper.js");
        assertTrue(javascript.startsWith("javascript:"));
        assertTrue(javascript.contains(Base64.encodeToString(asset.readAllBytes(), Base64.NO_WRAP)));
        assertTrue(web.getLastEvaluatedJavascript().contains("amazonScraper()"));

        assertEquals(STORE, text(dialog, R.id.dialog_url));
        assertEquals("Blue Mug", text(dialog, R.id.dialog_description));
        assertEquals("2", text(dialog, R.id.dialog_quantity));
        assertEquals("12.50", text(dialog, R.id.dialog_price));
        // The reply's currency selects the matching spinner entry.
        assertEquals("£", ((Spinner) dialog.findViewById(R.id.currency_spinner)).getSelectedItem());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Each value is percent-encoded. The URL's :// becomes %3A%2F%2F, ? and & become %3F and
        // %26, and £ becomes %C2%A3, its two UTF-8 bytes; html and other are sent empty.
        assertEquals("hdnUrl=https%3A%2F%2Fwww.amazon.com%2Fdp%2FB01%3Fth%3D1%26psc%3D1&html=&quantity=2&color=Blue&size=L&description=Blue%20Mug"
                + "&price=12.50&other=&currency=%C2%A3&shipping=3.99", LoginActivity.cartItems.getString(0));
        assertEquals("Item added to Cart.  Please continue shopping.", ShadowToast.getTextOfLatestToast());
        // The badge is the local count 0 plus the one new item.
        assertEquals("1", ((TextView) activity.findViewById(R.id.txtCartCount)).getText().toString());
    }

    @Test
    public void missingFieldsAreAskedForAgain() {
        int[] fields = {R.id.dialog_price, R.id.dialog_quantity, R.id.dialog_description};
        String[] messages = {"Please enter the Price!", "Please enter the Quantity!", "Please enter a Description!"};
        // Blanks one required field at a time and expects the toast at the same index in messages.
        for (int i = 0; i < fields.length; i++) {
            AlertDialog dialog = scrape(activity, REPLY);
            ((EditText) dialog.findViewById(fields[i])).setText("");
            AlertDialog reopened = click(dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // The dialog is rebuilt rather than kept, with the other values such as colour carried
            // over, and nothing reaches the cart.
            assertNotSame(dialog, reopened);
            assertEquals("Blue", text(reopened, R.id.dialog_colour));
            assertEquals(0, LoginActivity.cartItems.length());
        }
    }

    @Test
    public void nullReplyOpensAnEmptyDialog() {
        // evaluateJavascript hands back the text "null" when the script yields no value; the
        // dialog still opens with the URL and empty fields.
        AlertDialog dialog = scrape(activity, "null");
        assertEquals(STORE, text(dialog, R.id.dialog_url));
        assertEquals("", text(dialog, R.id.dialog_description));
        assertEquals("", text(dialog, R.id.dialog_price));
    }

    @Test
    public void fullCartAndCancelAddNothing() {
        // With 3 stored plus 2 in memory, a total of 5, the add is refused and the cart keeps its
        // two items.
        JavaScriptInterface.setLocalDBCartCount(3);
        LoginActivity.cartItems.put("a").put("b");
        AlertDialog alert = click(scrape(activity, REPLY), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Your cart is full!", shadowOf(alert).getTitle());
        assertEquals(2, LoginActivity.cartItems.length());

        JavaScriptInterface.setLocalDBCartCount(0);
        // Cancel closes the dialog without adding, even with room in the cart.
        click(scrape(activity, REPLY), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, LoginActivity.cartItems.length());
    }

    @Test
    public void storeBlacklistedWhileTheDialogIsOpenIsNotAdded() throws Exception {
        AlertDialog dialog = scrape(activity, REPLY);
        // The list is set after the dialog opened, so it must be checked again on confirm; the
        // capitals show the match ignores case.
        setBlacklist(new JSONArray("[{\"url\":\"AMAZON.com\"}]"));
        AlertDialog alert = click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Store is unavailable", shadowOf(alert).getTitle());
        assertEquals(0, LoginActivity.cartItems.length());
    }

    @Test
    public void stripeCheckoutOpensInChrome() {
        String checkout = "https://checkout.stripe.com/pay/cs_1";
        // A checkout page is handed to an outside browser with ACTION_VIEW, and the WebView is
        // sent back to a store home page instead.
        web.getWebViewClient().onPageStarted(LoginActivity.webview, checkout, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(checkout, intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
        assertEquals("https://amazon.com", web.getLastLoadedUrl());
    }

    @Test
    public void pageConfirmAsksYesOrNo() {
        boolean[] answers = {true, false};
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < answers.length; i++) {
            // A no-op receiver is enough, since the answer is read back from getResult.
            JsResult result = new JsResult(r -> { });
            // Returning true tells the WebView the app shows its own dialog and will answer result
            // later.
            assertTrue(web.getWebChromeClient().onJsConfirm(LoginActivity.webview, "", "Clear the cart?", result));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("eZshopper", shadowOf(dialog).getTitle());
            assertEquals("Clear the cart?", shadowOf(dialog).getMessage());
            // Yes confirms and No cancels, which getResult reports as true and false.
            click(dialog, buttons[i]);
            assertEquals(answers[i], result.getResult());
        }
    }

    @Test
    public void startPageGetsThePushToken() {
        // Fixes the device ID so the register call's second argument can be checked.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ((JavaScriptInterface) web.getJavascriptInterface("Android")).registerPushNotification();
        // Only the start page triggers the register call, with the push token and device ID quoted
        // as JS strings.
        web.getWebViewClient().onPageFinished(LoginActivity.webview, "file:///android_asset/content/index.html");
        assertEquals("ez.pushNotification.register('" + FirebaseInstanceId.getInstance().getToken() + "','a1b2c3');",
                web.getLastEvaluatedJavascript());

        // Clears the last script, so the empty result below shows browser.html evaluated nothing.
        LoginActivity.webview.evaluateJavascript("", null);
        web.getWebViewClient().onPageFinished(LoginActivity.webview, "file:///android_asset/content/browser.html");
        assertEquals("", web.getLastEvaluatedJavascript());
    }

    @Test
    public void exitDialogFinishesOnYesOnly() {
        // Dialog id 0 shows the exit prompt, as the message check confirms.
        activity.createDialog(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // No leaves the activity running; only Yes finishes it.
        assertFalse(activity.isFinishing());
        activity.createDialog(0);
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
