/*
 * Starts each Firebase service subclass with the intent the push system would send and checks the
 * effect. A message's body ends up in the log, and a token refresh copies the current token into a
 * static field.
 */
package com.belvivan.ezshopperapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageIsLogged() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Your order shipped");
        // startCommand runs onStartCommand, which passes the intent's extras to onMessageReceived.
        Robolectric.buildService(eZShopperMessageService.class, push).create().startCommand(0, 1);
        String logged = ShadowLog.getLogsForTag("eZShopFirebaseMessage").get(0).msg;
        assertTrue(logged, logged.startsWith("PN Message: ") && logged.contains("Your order shipped"));
    }

    @Test
    public void tokenRefreshStoresTheToken() {
        // The field is blanked first, so the equality below proves the refresh wrote the token.
        eZShopperPushNotification.mPushNotificationToken = "";
        Robolectric.buildService(eZShopperPushNotification.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), eZShopperPushNotification.mPushNotificationToken);
    }
}
