/*
 * Runs one photo capture per launch. onCreate asks the system camera for a picture, and
 * onActivityResult JPEG-encodes the returned bitmap and stores its Base64 text in
 * JavaScriptInterface's static slot, where getPic64encode reads it. The activity then closes
 * whether or not a photo came back.
 */
package com.belvivan.ezshopperapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.belvivan.ezshopperapp.storage.JavaScriptInterface;

import java.io.ByteArrayOutputStream;

/* Asks the camera app for a photo and hands it, Base64-encoded, to the page through the bridge */
public class CameraActivity extends Activity {

    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The request sets no EXTRA_OUTPUT, so the camera returns only a small thumbnail
            // Bitmap under the "data" extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // NO_WRAP keeps the text on one line, with no newlines inside.
            JavaScriptInterface.setPic64encode(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        }
        // This also runs on cancel, so the activity never stays on screen.
        finish();
    }
}
