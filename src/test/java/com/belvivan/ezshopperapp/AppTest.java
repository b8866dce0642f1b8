/*
 * Robolectric smoke tests across the app. Launching LoginActivity loads the bundled start page
 * with the "Android" bridge, and each view-binding class inflates its layout. A camera request
 * runs from the bridge through CameraActivity and back to the bridge's stored photo.
 */
package com.belvivan.ezshopperapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;

import com.belvivan.ezshopperapp.databinding.HelpLayoutBinding;
import com.belvivan.ezshopperapp.databinding.MainLayoutBinding;
import com.belvivan.ezshopperapp.databinding.SplashscreenBinding;
import com.belvivan.ezshopperapp.databinding.TrackLayoutBinding;
import com.belvivan.ezshopperapp.storage.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherLoadsStartPageWithBridge() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // LoginActivity exposes its WebView as a static field, so it is read from the class once
        // setup() has created it.
        ShadowWebView web = shadowOf(LoginActivity.webview);
        assertEquals("file:///android_asset/content/index.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("Android") instanceof JavaScriptInterface);
    }

    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Each check needs only one view id from the layout; a null means the binding or layout no
        // longer holds that view.
        assertNotNull(MainLayoutBinding.inflate(inflater).mainWeb);
        assertNotNull(TrackLayoutBinding.inflate(inflater).trackwebkit);
        assertNotNull(HelpLayoutBinding.inflate(inflater).progressBarHelp);
        assertNotNull(SplashscreenBinding.inflate(inflater).imageView3);
    }

    @Test
    public void cameraPhotoReachesThePage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(LoginActivity.webview).getJavascriptInterface("Android");
        bridge.gotoCamera();

        // gotoCamera starts CameraActivity through the login activity, so the next started intent
        // is read from that activity's shadow.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        // CameraActivity's onCreate has already asked for the capture, and Robolectric records the
        // request instead of opening a camera.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // Feeds an 8 by 6 bitmap back as the "data" extra with RESULT_OK, which runs
        // CameraActivity's onActivityResult.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // Decoding the stored Base64 and then the JPEG must give back the same 8 by 6 size, which
        // proves the photo survived both encodings.
        byte[] jpeg = Base64.decode(JavaScriptInterface.getPic64encode(), Base64.NO_WRAP);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, decoded.getWidth());
        assertEquals(6, decoded.getHeight());
        assertTrue(camera.isFinishing());
    }
}
