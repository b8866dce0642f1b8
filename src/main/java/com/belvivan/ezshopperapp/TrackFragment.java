/*
 * Shows a bundled tracking page in a WebView with JavaScript, DOM storage, zoom and a progress
 * bar. The bridge is added before the first load and removed when a navigation to a non-asset URL
 * is overridden; the back button re-adds it before loading the tracking page again. The reload
 * button reloads whatever page is current, and the WebView is held in a static field.
 */
package com.belvivan.ezshopperapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belvivan.ezshopperapp.storage.JavaScriptInterface;

public class TrackFragment extends Fragment {

    private static String trackURL = "file:///android_asset/cart/tracking.htm";
    private ProgressBar progressBar;
    private ImageButton trackButton;
    private ImageButton backButton;

    /**
     * Static, so it refers to the view of the most recently created fragment.
     */
    public static WebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.track_layout,container, false);

        webview = v.findViewById(R.id.trackwebkit);
        progressBar = v.findViewById(R.id.progressBarTrack);
        trackButton = v.findViewById(R.id.trackButton);
        backButton = v.findViewById(R.id.backButton);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages get the bridge
                if (!url.startsWith("file:///android_asset/"))
                    view.removeJavascriptInterface("Android");
                // Returning false lets the WebView load the URL after the bridge check.
                return false;

            }
        });
        //Start at an initial scale of 50%
        webview.setInitialScale(50);
        //Use a wide viewport together with the initial scale
        webview.getSettings().setUseWideViewPort(true);

        final JavaScriptInterface bridge = new JavaScriptInterface(webview.getContext());
        // Added before the first load so the tracking page sees window.Android.
        webview.addJavascriptInterface(bridge, "Android");

        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current page, which may no longer be the tracking page.
                webview.reload();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bridge may have been removed on a remote page, so it is re-added before
                // returning to the tracking page.
                webview.addJavascriptInterface(bridge, "Android");
                webview.loadUrl(trackURL);
            }
        });

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Resetting to 0 and then adding newProgress makes the bar equal newProgress, so
                // 40 shows 40; at 100 the bar is hidden.
                progressBar.setProgress(0);
                //Show loading progress
                progressBar.setVisibility(View.VISIBLE);
                //Observes the loading progress of the website
                progressBar.incrementProgressBy(newProgress);
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);//Hides the loading notification on the web only when web page is fully loaded.
                }
            }
        });

        webview.loadUrl(trackURL);

        return v;
    }
}
