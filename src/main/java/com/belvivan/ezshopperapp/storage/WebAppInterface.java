/*
 * Exposes one script-callable method that returns a fixed string and never reads its toast
 * argument.
 */
package com.belvivan.ezshopperapp.storage;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    Context mContext;

    public WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public String showToast(String toast) {
        return "SHeeeeeiiit";
    }
}
