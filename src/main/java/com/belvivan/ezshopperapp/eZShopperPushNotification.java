/*
 * Keeps the Firebase instance-ID push token in static fields that LoginActivity reads, updating it
 * when Firebase reports a refreshed token and fetching it on demand at startup.
 */
package com.belvivan.ezshopperapp;

import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class eZShopperPushNotification extends FirebaseInstanceIdService {

    private static final String TAG  = "eZShopFirebaseService";
    public static String mPushNotificationToken = "";
    public static String mAndroidId = "";
    public static String mImsiNo = "";
    public static String mSimSerialNo = "";
    public static String mImeiNo = "";

    public eZShopperPushNotification () {}

    @Override
    public void onTokenRefresh(){
        // Get updated InstanceID token.
        mPushNotificationToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + mPushNotificationToken);
    }

    public void generateToken() {
        // Fetches the token only while the stored value is still the initial empty string, so a
        // token set by onTokenRefresh is not requested again.
        if (mPushNotificationToken == "") {
            mPushNotificationToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Manual token: " + mPushNotificationToken);
        }
    }

    public void sendRegistrationToServer(WebView webview){
        // Reads the device's ANDROID_ID through the WebView's context into mAndroidId, which
        // LoginActivity passes to the start page together with the token.
        mAndroidId = Settings.Secure.getString(webview.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    }
}
