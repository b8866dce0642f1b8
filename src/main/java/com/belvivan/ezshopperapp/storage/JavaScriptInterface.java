/*
 * Bridges a WebView page's script to the app: each @JavascriptInterface method can be called from
 * JavaScript once an instance is registered on a WebView. Seven named strings are kept in instance
 * fields and mirrored into the private SharedPreferences file "ezshopper". The constructor loads
 * them, every setVariable call rewrites them all, and clearVariables wipes the file. The logged-in
 * flag, local cart count and picture string are static and held only in memory. Cart, navigation,
 * alert and push calls work on LoginActivity's static state or start activities through the stored
 * context.
 */
package com.belvivan.ezshopperapp.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.belvivan.ezshopperapp.CameraActivity;
import com.belvivan.ezshopperapp.LoginActivity;
import com.belvivan.ezshopperapp.TrackActivity;
import com.belvivan.ezshopperapp.eZShopperPushNotification;

public class JavaScriptInterface {
    private String test_var = "hello";
    /**
     * Each of these strings is read back by openState and written by saveState under a key equal
     * to its field name, and script reaches it through the same name in setVariable/getVariable.
     */
    private String LoginPass ="";
    private String LoginBoxNo ="";
    private String LoginCountry ="";
    private String LoginEmail = "";
    private String LoginType = "";
    /**
     * Static, so it is shared by every instance. It is never written to preferences, so it starts
     * again at "false" when the class is next loaded.
     */
    private static String LoggedIn = "false";
    /**
     * Per instance and not persisted.
     */
    private int IsProFormaCustomer=0;
    /**
     * "{}" is the default, and clearVariables restores it.
     */
    private String NonMemberCart = "{}";
    private static int LocalDBCartCount;
    private static String pic64encode ="";

    public JavaScriptInterface(Context c) {
        // The context must be assigned before openState, which reaches preferences through it.
        mContext = c;
        openState();
    }

    @JavascriptInterface
    public void clearVariables() {
        // Resets the persisted fields to their initial values, then empties the file so the next
        // openState also yields those values. LoggedIn, IsProFormaCustomer and UrlParams are left
        // as they are.
        test_var = "hello";
        this.LoginPass = "";
        this.LoginBoxNo = "";
        this.LoginCountry = "";
        this.LoginEmail = "";
        this.LoginType = "";
        this.NonMemberCart = "{}";
        clearState();
    }

    @JavascriptInterface
    public void clearVariable(String PropName) {
        SharedPreferences pref = mContext.getSharedPreferences("ezshopper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Only the stored key is removed; the field keeps its value, so the next saveState writes
        // it back.
        editor.remove(PropName);
        // commit writes synchronously before returning.
        editor.commit();
    }

    @JavascriptInterface
    public void setVariable(String Variable, String Value) {

        // A name matching no case changes nothing, but saveState still runs. A null name makes the
        // string switch throw NullPointerException.
        switch (Variable) {
            case "test_var":
                test_var = Value;
                break;
            case "LoginBoxNo":
                LoginBoxNo = Value;
                break;
            case "LoginPass":
                LoginPass = Value;
                break;
            case "LoginCountry":
                LoginCountry = Value;
                break;
            case "LoginEmail":
                LoginEmail = Value;
                break;
            case "LoginType":
                LoginType = Value;
                break;
            case "NonMemberCart":
                NonMemberCart = Value;
                break;
            case "UrlParams":
                // Goes to LoginActivity's static field, which saveState does not store.
                LoginActivity.UrlParams = Value;
                break;

        }
        // Rewrites all seven keys, not only the one just set.
        saveState();

    }
    @JavascriptInterface
    public String getVariable(String Variable) {
        // Returned unchanged for any name not listed below.
        String Response = "";

        switch (Variable) {
            case "test_var":
                Response = test_var;
                break;
            case "LoginBoxNo":
                Response = LoginBoxNo;
                break;
            case "LoginPass":
                Response = LoginPass;
                break;
            case "LoginCountry":
                Response = LoginCountry;
                break;
            case "LoginEmail":
                Response = LoginEmail;
                break;
            case "LoginType":
                Response = LoginType;
                break;
            case "NonMemberCart":
                Response = NonMemberCart;
                break;
            case "UrlParams":
                Response = LoginActivity.UrlParams;
                break;

        }
        return Response;
    }
    @JavascriptInterface
    public void registerPushNotification()
    {
        eZShopperPushNotification ePN = new eZShopperPushNotification();
        // Registration is handed LoginActivity's static webview rather than anything held here.
        ePN.sendRegistrationToServer(LoginActivity.webview);
    }
    Context mContext;

    @JavascriptInterface
    public void gotoLogin()
    {
        Intent myIntent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(myIntent);
    }

    @JavascriptInterface
    public void gotoTrack()
    {
        Intent myIntent = new Intent(mContext, TrackActivity.class);
        mContext.startActivity(myIntent);
    }
    @JavascriptInterface
    public void gotoCamera()
    {
        Intent myIntent = new Intent(mContext, CameraActivity.class);
        mContext.startActivity(myIntent);
    }
    @JavascriptInterface
    public void setLoggedIn()
    {
        LoggedIn="true";
    }
    @JavascriptInterface
    public void clearLoggedIn()
    {
        LoggedIn="false";
    }
    @JavascriptInterface
    public String getLoggedIn()
    {
        return LoggedIn;
    }
    @JavascriptInterface
    public void setIsProFormaCustomer(int IsProFormaCustomer)
    {
        // Any int is stored as given, with no range check.
        this.IsProFormaCustomer = IsProFormaCustomer;
    }
    @JavascriptInterface
    public int IsProFormaCustomer()
    {
        return IsProFormaCustomer;
    }
    @JavascriptInterface
    public static void clearCart()
    {
        // Remove from the end so that shifting indices do not skip items
        for (int i=LoginActivity.cartItems.length()-1;i>=0;i--)
        {
            LoginActivity.cartItems.remove(i);
        }
    }
    @JavascriptInterface
    public static int getCartLength()
    {
        // Counts only the in-memory items in LoginActivity.cartItems.
        return LoginActivity.cartItems.length();
    }
    @JavascriptInterface
    public static String getCartItem(int index)
    {
        return LoginActivity.cartItems.optString(index);
    }
    @JavascriptInterface
    public static String getCart()
    {
        return LoginActivity.cartItems.toString();
    }
    @JavascriptInterface
    public void showAlert(String titleStr, String msgDesc) {
        // Passes message then title, the reverse of this method's parameter order.
        LoginActivity.createAlert(msgDesc,titleStr,mContext);
    }

    @JavascriptInterface
    public static void setLocalDBCartCount(int cartCount)
    {
        // Overwrites the count instead of adding to it.
        LocalDBCartCount = cartCount;
    }
    @JavascriptInterface
    public static int getFullCartCount()
    {
        // Sums the two sources: with LocalDBCartCount 3 and two entries in cartItems, it returns
        // 5.
        return getLocalDBCartCount() + getCartLength();
    }
    @JavascriptInterface
    public static  int getLocalDBCartCount()
    {
        return LocalDBCartCount;
    }
    @JavascriptInterface
    public static String getPic64encode()
    {
        return pic64encode;
    }
    @JavascriptInterface
    public static void setPic64encode(String pic64encode)
    {
        // One static string is shared by all instances, so a later call replaces the earlier
        // picture for every caller.
        JavaScriptInterface.pic64encode = pic64encode;
    }

    private void clearState() {
        SharedPreferences pref = mContext.getSharedPreferences("ezshopper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // clear drops every key in "ezshopper", including ones removed or written through
        // clearVariable.
        editor.clear();
        editor.commit();
    }

    private void openState() {
        SharedPreferences pref = mContext.getSharedPreferences("ezshopper", Context.MODE_PRIVATE);

        // Each getString falls back to the field's current value, which is its initializer here,
        // when the key is absent.
        test_var = pref.getString("test_var", test_var);
        LoginBoxNo = pref.getString("LoginBoxNo", LoginBoxNo);
        LoginPass = pref.getString("LoginPass", LoginPass);
        LoginCountry = pref.getString("LoginCountry", LoginCountry);
        LoginEmail = pref.getString("LoginEmail", LoginEmail);
        LoginType = pref.getString("LoginType", LoginType);
        NonMemberCart = pref.getString("NonMemberCart", NonMemberCart);
    }

    private void saveState() {
        SharedPreferences pref = mContext.getSharedPreferences("ezshopper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Keys must stay identical to those read in openState, or saved values will not load.
        editor.putString("test_var", test_var);
        editor.putString("LoginBoxNo", LoginBoxNo);
        editor.putString("LoginPass", LoginPass);
        editor.putString("LoginCountry", LoginCountry);
        editor.putString("LoginEmail", LoginEmail);
        editor.putString("LoginType", LoginType);
        editor.putString("NonMemberCart", NonMemberCart);
        editor.commit();
    }
}
