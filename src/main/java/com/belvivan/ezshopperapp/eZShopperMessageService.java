/*
 * Receives Firebase Cloud Messaging messages and only logs each one through its default string
 * form; nothing is shown to the user.
 */
package com.belvivan.ezshopperapp;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class eZShopperMessageService extends FirebaseMessagingService {

    private static final String TAG = "eZShopFirebaseMessage";
    public eZShopperMessageService(){}

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        String strMessage = remoteMessage + "";
        Log.d(TAG, "PN Message: " + strMessage);
    }

}
