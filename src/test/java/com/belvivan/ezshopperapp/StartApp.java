/*
 * Starts the shop server on a free loopback port and points LoginActivity at it before launch. It
 * prints the loaded page and service address, then stops the server.
 */
package com.belvivan.ezshopperapp;

import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopservice.ShopService;

/* The README's start: launches LoginActivity under Robolectric against the local shop service stand-in */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer shop = ShopService.start(Paths.get("stubs/shopservice/shopservice/stores.txt"));
        try {
            // Set before setup(), since the activity contacts the service while it starts.
            LoginActivity.shopServiceURL = ShopService.baseUrl(shop);
            Robolectric.buildActivity(LoginActivity.class).setup();
            System.out.println("eZshopper started on " + shadowOf(LoginActivity.webview).getLastLoadedUrl()
                    + ", shop service at " + LoginActivity.shopServiceURL);
        } finally {
            // Waits up to one second for open exchanges before stopping.
            shop.stop(1);
        }
    }
}
