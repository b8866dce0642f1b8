/*
 * Runs the app's main screen: a WebView that starts on a bundled asset page, wrapped in native
 * toolbar buttons for back navigation, the bundled browser and cart pages, web search and an
 * add-to-cart dialog. On creation it requests a push token and starts an asynchronous request for
 * a URL blacklist, then configures the WebView and its clients before loading the start page. The
 * scrape button injects a bundled script into the current page, copies its JSON result into static
 * dialog fields and opens the manual dialog. Confirming that dialog builds a percent-encoded query
 * string and appends it to the static cartItems array. The cart badge always shows cartItems plus
 * the local database count from JavaScriptInterface, and nearly all state is static, so it is
 * shared across instances and with other classes.
 */
package com.belvivan.ezshopperapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvivan.ezshopperapp.storage.JavaScriptInterface;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    private static String loginURL = "file:///android_asset/content/index.html";
    /**
     * Public and static so other classes can read it; getUrlBlacklist appends the blacklist
     * endpoint path to it.
     */
    public static String shopServiceURL = "https://mobile.shopservice.example";
    /**
     * Static so static helpers and other classes can reach the WebView; it refers to the view of
     * the most recently created instance.
     */
    public static WebView webview;

    /**
     * Items added through the dialog in this process, each stored as one encoded query string;
     * together with the local database count they are checked against the cap of 5.
     */
    public static JSONArray cartItems = new JSONArray();
    /**
     * The dialog fields carry the current item from the scrape, through dialog rebuilds after
     * failed validation, to Add to Cart; html is appended to UrlParams without encoding and is
     * never assigned in this class.
     */
    public static String UrlParams = "",
                        dialogDescription = "",
                        dialogUrl = "",
                        dialogQuantity = "1",
                        dialogColor = "",
                        dialogSize = "",
                        dialogOtherInfo = "",
                        dialogPrice = "",
                        hdnUrl = "",
                        html = "";

    /**
     * Matched against the spinner's items to choose the preselected currency;
     * initializeDialogVariables resets it to "$".
     */
    public static String spinnerCurrency = "$";
    public static String dialogShippingFee = "";

    /**
     * Stays null until the blacklist response parses; IsUrlBlacklist treats null as an empty list.
     */
    private static JSONArray urlBlacklist;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
   public void onBackPressed() {
        // The Back key steps the page history through JavaScript instead of finishing the
        // activity, so Back never closes this screen; at the first history entry the call has no
        // effect.
        webview.evaluateJavascript("window.history.go(-1);", null);
    }


    /* Set Menu/Toolbar buttons to perform relative browser actions using Javascript to communicate with the WebView */
    @SuppressLint("SetJavaScriptEnabled")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.main_layout);

        //Generate Push Notification Token
        eZShopperPushNotification newPush = new eZShopperPushNotification();
        // onPageFinished later reads the static mPushNotificationToken and mAndroidId fields, so
        // whatever they hold when index.html finishes is what gets registered.
        newPush.generateToken();

        try {
            // The request is queued and returns at once, so the blacklist may still be null when
            // the first scrape happens.
            getUrlBlacklist();
        } catch (IOException e) {
            e.printStackTrace();
        }

        webview = findViewById(R.id.mainWeb);

        WebSettings webSettings = webview.getSettings();
        // JavaScript is required by the bundled pages, the bridge and every evaluateJavascript
        // call in this class.
        webSettings.setJavaScriptEnabled(true);

        //Enables HTML5 features
        webSettings.setDomStorageEnabled(true);
        // no cross origin access from file pages
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        final JavaScriptInterface bridge = new JavaScriptInterface(webview.getContext());
        // Exposed to pages as window.Android and added before any load so the start page has it;
        // setBridge then removes it whenever a non-asset page starts.
        webview.addJavascriptInterface(bridge, "Android");


        webview.setWebViewClient(new WebViewClient() {
            // Only the app's own pages get the bridge
            private void setBridge(WebView view, String url) {
                if (url.startsWith("file:///android_asset/"))
                    view.addJavascriptInterface(bridge, "Android");
                else
                    view.removeJavascriptInterface("Android");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                setBridge(view, url);
                // Returning false lets the WebView load the URL itself once the bridge has been
                // adjusted.
                return false;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                RelativeLayout AndroidToolBar, CartSearchBar, CarteZbar;

                // History navigations skip shouldOverrideUrlLoading: match the bridge to the page shown
                setBridge(view, url);

                AndroidToolBar = findViewById(R.id.androidToolBar);
                CartSearchBar = findViewById(R.id.cartSearchBar);
                CarteZbar = findViewById(R.id.carteZBar);

                // A substring match on the checkout host opens that URL externally through
                // ACTION_VIEW pinned to the named browser package, then moves the WebView to
                // another page so checkout does not go on inside the app.
                if (url.contains("checkout.stripe.com")){
                    Intent custTab = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    custTab.setPackage("com.android.chrome");
                    startActivity(custTab);
                    view.loadUrl("https://amazon.com");


                } else if (url.contains("http")) {
                    // Any URL containing "http" (which covers https) shows the toolbars and
                    // refreshes the badge; bundled file pages reach the else branch and hide them.
                    AndroidToolBar.setVisibility(View.VISIBLE);
                    CartSearchBar.setVisibility(View.VISIBLE);
                    CarteZbar.setVisibility(View.VISIBLE);

                    //Cart processing
                    int localCartCount = JavaScriptInterface.getLocalDBCartCount();

                    // Example: 2 items in the local database plus 1 in cartItems shows 3; a total
                    // of 0 hides the badge.
                    int CartCount = localCartCount + cartItems.length();
                    TextView tv =  findViewById(R.id.txtCartCount);
                    tv.setText(String.valueOf(CartCount));
                    if(CartCount < 1){
                        tv.setVisibility(View.GONE);
                    }else
                        tv.setVisibility(View.VISIBLE);
                }
                else{
                    AndroidToolBar.setVisibility(View.GONE);
                    CartSearchBar.setVisibility(View.GONE);
                    CarteZbar.setVisibility(View.GONE);
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the bundled index page registers the token, and only after the page
                // finishes so its scripts have loaded; both values are placed inside single-quoted
                // JavaScript strings.
                if(!url.contains("http")){
                    if(url.contains("index.html")){
                        webview.evaluateJavascript("ez.pushNotification.register('" + eZShopperPushNotification.mPushNotificationToken + "','" + eZShopperPushNotification.mAndroidId + "');", null);
                    }
                }
            }

        });
        //WebChromeClient necessary to pop up JS confirm dialogs
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                // Returning true tells the WebView the app shows the confirm; the page's script
                // waits until Yes or No settles the JsResult.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("eZshopper")
                        .setMessage(message)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .create()
                        .show();

                return true;
            };
        });
        // Loaded after both clients are set so the start page's events go through them.
        webview.loadUrl(loginURL);


        ImageButton GoToBrowser = findViewById(R.id.btnMenu);
        GoToBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bridge may have been removed while a remote page was shown; it is re-added
                // before the load because an added interface becomes visible to pages from the
                // next load on.
                webview.addJavascriptInterface(bridge, "Android");
                webview.loadUrl("file:///android_asset/content/browser.html");

            }
        });

        ImageButton Back = findViewById(R.id.btnBackAndroid);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same history step as the system Back key.
                webview.evaluateJavascript("window.history.go(-1);", null);

            }
        });


        ImageButton GetCart = findViewById(R.id.btnGetCart);
        GetCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webview.addJavascriptInterface(bridge, "Android");
                webview.loadUrl("file:///android_asset/content/www/popup.html");
            }
        });

        ImageButton Scrapper = findViewById(R.id.btnScrapeIt);
        Scrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the previous item first; after this the quantity is "" rather than "1",
                // so a scrape that returns no quantity leaves it for the user to type.
                initializeDialogVariables();

                dialogUrl = webview.getUrl();

                //Make a call to check if the URL is supported
                try {
                    // Checks the page being scraped; while the list is still null the check passes
                    // and scraping goes ahead.
                    if (LoginActivity.this.IsUrlBlacklist(dialogUrl)) {
                        dialogUrl = "";
                        LoginActivity.createAlert("Unfortunately, we are unable to order from the store you have selected.", "Store is unavailable", webview.getContext());
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Inject Javascript to execute Scraping
                injectJS (webview, "content/www/js/amazon_scraper.js");

                // The typeof guard stops a missing scraper from throwing; the callback receives
                // the JSON text of the return value.
                webview.evaluateJavascript("if (typeof amazonScraper == 'function') { amazonScraper(); }", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (s != "null") {
                            ScrapeData jsonScraper = ScrapeData.fromJson(s);
                            // Dialog fields are filled only when ScrapeData.fromJson returns an
                            // object; otherwise the cleared values stay.
                            if (jsonScraper != null) {
                                dialogDescription = jsonScraper.description;
                                dialogSize  = jsonScraper.sizeVal;
                                dialogColor  = jsonScraper.colourVal;
                                dialogQuantity = jsonScraper.quantity;
                                dialogPrice = jsonScraper.price;
                                spinnerCurrency = jsonScraper.currency;
                                dialogShippingFee = jsonScraper.shipping;
                            }
                        }
                        // The dialog opens whether or not scraping worked, so the user can type
                        // the details by hand.
                        createDialog(1);
                    }
                });

            }
        });

        final EditText eZSearchText = findViewById(R.id.searchText);
        eZSearchText.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                    String searchData = eZSearchText.getText().toString();
                    // Encode the query so quotes cannot break out of the JavaScript string
                    String encodedSearch = Uri.encode(searchData).replace("'", "%27");
                    webview.evaluateJavascript("window.location.href ='https://duckduckgo.com/?q=" + encodedSearch + "';", null);
                    // Returning true consumes the search action so the keyboard does not handle it
                    // again.
                    return true;
                } else
                    return false;

            }
        });



    }

    /**
     * Posts an empty JSON body with the Authorization header and parses the reply on OkHttp's
     * background thread. The reply is expected as an object whose "d" member holds a "JsonResult"
     * string containing an array of objects with a url field. On network failure or bad JSON it
     * only logs, and urlBlacklist keeps its previous value.
     */
    private void getUrlBlacklist() throws IOException {

        OkHttpClient client = new OkHttpClient();

        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, "");

        Request request = new Request.Builder()
                .post(body)
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .header("Authorization", "YOUR_AUTHORIZATION_KEY")
                .url(shopServiceURL + "/ShopService.asmx/GetUrlBlacklist")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("failure Response", e.getMessage().toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();

                Log.e("ContentValues", res);
                try {
                    JSONObject jobj = new JSONObject(res);
                    jobj = jobj.getJSONObject("d");
                    // The array arrives as a string inside the JSON, so it is parsed a second
                    // time.
                    res = jobj.getString("JsonResult");
                    urlBlacklist = new JSONArray(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private boolean IsUrlBlacklist (String url) throws JSONException {

        // The blacklist is loaded asynchronously and may not be available yet
        if (urlBlacklist == null)
            return false;

        for (int x = 0; x< urlBlacklist.length(); x++) {
            JSONObject jObj = (JSONObject) urlBlacklist.get(x);
            String blistUrl = jObj.getString("url");

            blistUrl = blistUrl.toUpperCase();
            String urlUp = url.toUpperCase();

            int index = urlUp.indexOf(blistUrl);

            if (index > -1 )
                return true;
        }

        return false;
    }

    /**
     * Reads a bundled script and appends it as a script element to the page's head. The bytes are
     * Base64-encoded so quotes or line breaks in the script cannot end the single-quoted string in
     * the javascript: URL, and the page decodes them with atob. Any error is only printed, so the
     * page runs without the script.
     */
    private void injectJS(WebView webview, String asset) {
        try {
            InputStream inputStream = getResources().getAssets().open(asset);

            byte[] buffer = new byte[inputStream.available()];

            inputStream.read(buffer);

            inputStream.close();

            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            webview.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "script.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(script)" +
                    "})()");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so callers holding only a Context can show a plain message; the Ok button just
     * dismisses it.
     */
    public static void createAlert(String description, String title, Context con) {
        AlertDialog.Builder  builder = new AlertDialog.Builder(con);
        builder
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    }
                })
                .show();
    }

    /*Creates the Manual Scraper Dialog where users key in details not automatically captured from a specific store */
    public void createDialog(int type) {

        // Type 0 asks to exit and finishes the activity on Yes; any other value builds the item
        // dialog.
        if (type == 0) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit!")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            LoginActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();

        } else {

            //Assign controls to dialog (inflated view) and add functionality
            View inflatedView = View.inflate(LoginActivity.this, R.layout.dialog_pop, null);
            final EditText urlEditText = inflatedView.findViewById(R.id.dialog_url);

            final EditText quantityEditText = inflatedView.findViewById(R.id.dialog_quantity);
            final EditText colorEditText = inflatedView.findViewById(R.id.dialog_colour);

            final EditText sizeEditText = inflatedView.findViewById(R.id.dialog_size);
            final EditText otherInfoEditText = inflatedView.findViewById(R.id.dialog_otherInfo);
            final EditText priceEditText = inflatedView.findViewById(R.id.dialog_price);
            final EditText descEditText = inflatedView.findViewById(R.id.dialog_description);
            final Spinner spinnerCurr = inflatedView.findViewById(R.id.currency_spinner);

            // Fields are prefilled from the static values, which hold either the scrape result or
            // the text kept from an earlier failed submit.
            urlEditText.setText(dialogUrl);
            quantityEditText.setText(dialogQuantity);
            colorEditText.setText(dialogColor);
            sizeEditText.setText(dialogSize);
            otherInfoEditText.setText(dialogOtherInfo);
            priceEditText.setText(dialogPrice);
            descEditText.setText(dialogDescription);


            // Selects the item equal to spinnerCurrency; the loop does not stop, so the last match
            // wins, and with no match the spinner's default stays.
            for (int i =0; i< spinnerCurr.getCount(); i++ ) {
                if (spinnerCurr.getItemAtPosition(i).equals(spinnerCurrency)) {
                    spinnerCurr.setSelection(i);
                }

            }

            // Keeps spinnerCurrency in step with the spinner, including the selection it reports
            // when first laid out.
            spinnerCurr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerCurrency = spinnerCurr.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // These watchers copy each edit into its static field so a dialog rebuilt after failed
            // validation shows what the user typed; the other-info field has no watcher and is
            // read only on Add.
            quantityEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dialogQuantity = quantityEditText.getText().toString();
                }
            });

            colorEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dialogColor = colorEditText.getText().toString();
                }
            });

            sizeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dialogSize = sizeEditText.getText().toString();
                }
            });

            priceEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dialogPrice = priceEditText.getText().toString();
                }
            });

            descEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dialogDescription = descEditText.getText().toString();
                }
            });

            //Create AlertDialog box with relevant button functionality
            new AlertDialog.Builder(LoginActivity.this)
                    .setView(inflatedView)
                    .setPositiveButton("Add to Cart", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //If user clicks on OK, then grab any user entered metadata and add it to the cart

                            hdnUrl = dialogUrl;

                            //Make a call to check if the URL is supported
                            try {
                                // Checked again because the blacklist may have arrived after the
                                // scrape.
                                if (LoginActivity.this.IsUrlBlacklist(hdnUrl)) {
                                    LoginActivity.createAlert("Unfortunately, we are unable to order from the store you have selected.", "Store is unavailable", webview.getContext());
                                    dialogUrl = "";
                                    dialog.cancel();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Reads every field straight from the views so the values do not
                            // depend on the watchers.
                            dialogQuantity = quantityEditText.getText().toString();
                            dialogColor = colorEditText.getText().toString();
                            dialogSize = sizeEditText.getText().toString();
                            dialogOtherInfo = otherInfoEditText.getText().toString();
                            dialogPrice = priceEditText.getText().toString();
                            dialogDescription = descEditText.getText().toString();
                            spinnerCurrency = spinnerCurr.getSelectedItem().toString();

                            //Cart processing
                            int localCartCount = JavaScriptInterface.getLocalDBCartCount();

                            int CartCount = localCartCount + cartItems.length();

                            // The cap counts both stores: 3 local items plus 2 in cartItems makes
                            // 5, so the item is refused.
                            if (CartCount >= 5){
                                createAlert("Please checkout or remove items to continue shopping.", "Your cart is full!", webview.getContext());
                                dialog.cancel();
                            } else {


                                // Checks price, then quantity, then description, testing only for
                                // empty text; the first empty one shows a toast and rebuilds the
                                // dialog from the kept values, since the positive button closes
                                // the current one.
                                if (dialogPrice.length() == 0) {
                                    createToast("Please enter the Price!");
                                    createDialog(1);
                                } else if (dialogQuantity.length() == 0) {
                                    createToast("Please enter the Quantity!");
                                    createDialog(1);
                                } else if (dialogDescription.length() == 0) {
                                    createToast("Please enter a Description!");
                                    createDialog(1);
                                } else {

                                    String encodedColor = Uri.encode(dialogColor);
                                    String encodedSize = Uri.encode(dialogSize);
                                    String encodedDescription = Uri.encode(dialogDescription);
                                    String encodedOtherInfo = Uri.encode(dialogOtherInfo);
                                    String encodedCurrency = Uri.encode(spinnerCurrency);
                                    String encodedShippingFee = Uri.encode(dialogShippingFee);

                                    // Each value except html is percent-encoded so "&" or "="
                                    // typed by the user cannot split the fields; a description
                                    // "Red & Blue" becomes Red%20%26%20Blue.
                                    UrlParams = "hdnUrl=" + Uri.encode(hdnUrl) +
                                            "&html=" + html +
                                            "&quantity=" + Uri.encode(dialogQuantity) +
                                            "&color=" + encodedColor +
                                            "&size=" + encodedSize +
                                            "&description=" + encodedDescription +
                                            "&price=" + Uri.encode(dialogPrice) +
                                            "&other=" + encodedOtherInfo +
                                            "&currency=" + encodedCurrency +
                                            "&shipping=" + encodedShippingFee;

                                    // Stored as a string; the local database count is read from
                                    // JavaScriptInterface and is not changed here.
                                    cartItems.put(UrlParams);

                                    createToast("Item added to Cart.  Please continue shopping.");

                                    // Recounted after the add so reaching the cap warns at once: 4
                                    // before the add becomes 5 and shows the full-cart alert.
                                    localCartCount = JavaScriptInterface.getLocalDBCartCount();

                                    CartCount = localCartCount + cartItems.length();

                                    if (CartCount >= 5){
                                        createAlert("Please checkout or remove items to continue shopping.", "Your cart is full!", webview.getContext());
                                    }

                                    TextView tv = findViewById(R.id.txtCartCount);
                                    tv.setText(String.valueOf(CartCount));
                                    if (CartCount < 1) {
                                        tv.setVisibility(View.GONE);
                                    } else
                                        tv.setVisibility(View.VISIBLE);

                                }
                            }

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }
    /*Uses Toast class to display simple messages */
    public void createToast (String msg) {
        // The application context is used, so the toast is not tied to the dialog that has just
        // closed.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);

        toast.show();
    }


    /*Clears the values and prepares the variables for the incoming URL.
      Otherwise, may inherit garbage value from previous scrape */
    public void initializeDialogVariables () {
        // Runs before each scrape so values from an earlier item are not carried into the next
        // dialog.
        dialogUrl = "";
        dialogQuantity = "";
        dialogColor = "";
        dialogSize = "";
        dialogOtherInfo = "";
        dialogPrice = "";
        dialogDescription = "";
        spinnerCurrency = "$";
        dialogShippingFee = "";
    }
}
