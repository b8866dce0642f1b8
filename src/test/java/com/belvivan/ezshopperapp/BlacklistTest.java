/*
 * Checks the store blacklist that LoginActivity loads from the shop service at launch. A listed
 * store is refused when Add is pressed and an unlisted one is not. When the service cannot be
 * reached, the list stays null and no store is refused. The tests read the private static list by
 * reflection and clear it after each test.
 */
package com.belvivan.ezshopperapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import shopservice.ShopService;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    /**
     * The field is static, so get takes null for the instance.
     */
    static Object blacklist() throws Exception {
        return LoginActivityTest.blacklist().get(null);
    }

    /* Opens the page and presses Add: the alert that shows, or null */
    static AlertDialog pressAdd(LoginActivity activity, String url) {
        // Clears the last recorded dialog, so a null result means this press showed none.
        ShadowAlertDialog.reset();
        LoginActivity.webview.loadUrl(url);
        activity.findViewById(R.id.btnScrapeIt).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @After
    public void forgetBlacklist() throws Exception {
        LoginActivityTest.setBlacklist(null);
    }

    @Test
    public void listedStoreIsRefused() throws Exception {
        HttpServer shop = ShopService.start(Paths.get("stubs/shopservice/shopservice/stores.txt"));
        try {
            LoginActivity.shopServiceURL = ShopService.baseUrl(shop);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The list arrives off the test thread, so the test polls for it: up to 100 waits of
            // 50 ms, about 5 seconds.
            for (int i = 0; i < 100 && blacklist() == null; i++) {
                Thread.sleep(50);
            }
            assertNotNull(blacklist());

            // The host is written in capitals, so the refusal shows the match ignores case.
            AlertDialog alert = pressAdd(activity, "https://www.EBAY.com/itm/1");
            assertEquals("Store is unavailable", shadowOf(alert).getTitle());
            // A refused store never gets the scraper script evaluated.
            assertNull(shadowOf(LoginActivity.webview).getLastEvaluatedJavascript());

            assertNull(pressAdd(activity, "https://www.amazon.com/dp/B01"));
        } finally {
            shop.stop(0);
        }
    }

    @Test
    public void unreachableServiceRefusesNoStore() throws Exception {
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // the app's request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            LoginActivity.shopServiceURL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("failure Response").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse(ShadowLog.getLogsForTag("failure Response").isEmpty());
        assertNull(blacklist());
        assertNull(pressAdd(activity, "https://www.ebay.com/itm/1"));
    }
}
