/*
 * Gives typed access to the views of main_layout: the web view, search field, toolbar buttons,
 * cart counter and message area. inflate loads the layout and passes its root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one that is absent. Only
 * when all are found does the private constructor store them. The root is exposed twice, through
 * getRoot and through mainLayout, and both refer to the same LinearLayout.
 */
package com.belvivan.ezshopperapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivan.ezshopperapp.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout androidToolBar;

  @NonNull
  public final LinearLayout areaMessage;

  @NonNull
  public final ImageButton btnBackAndroid;

  @NonNull
  public final ImageButton btnGetCart;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnScrapeIt;

  @NonNull
  public final RelativeLayout cartSearchBar;

  @NonNull
  public final RelativeLayout carteZBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as rootView; bind assigns it from the root instead of from a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final WebView mainWeb;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final TextView txtCartCount;

  @NonNull
  public final TextView txtMessage;

  private MainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout androidToolBar, @NonNull LinearLayout areaMessage,
      @NonNull ImageButton btnBackAndroid, @NonNull ImageButton btnGetCart,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnScrapeIt,
      @NonNull RelativeLayout cartSearchBar, @NonNull RelativeLayout carteZBar,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout mainLayout,
      @NonNull WebView mainWeb, @NonNull EditText searchText, @NonNull TextView txtCartCount,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.androidToolBar = androidToolBar;
    this.areaMessage = areaMessage;
    this.btnBackAndroid = btnBackAndroid;
    this.btnGetCart = btnGetCart;
    this.btnMenu = btnMenu;
    this.btnScrapeIt = btnScrapeIt;
    this.cartSearchBar = cartSearchBar;
    this.carteZBar = carteZBar;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.mainLayout = mainLayout;
    this.mainWeb = mainWeb;
    this.searchText = searchText;
    this.txtCartCount = txtCartCount;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets a non-null parent shape the layout params
    // while this method keeps control of attaching. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id, so later views are never searched. For example, if btnGetCart is absent, androidToolBar
    // through btnBackAndroid are found and id equals R.id.btnGetCart. The message then ends with a
    // resource name of the form com.belvivan.ezshopperapp:id/btnGetCart.
    missingId: {
      id = R.id.androidToolBar;
      RelativeLayout androidToolBar = rootView.findViewById(id);
      if (androidToolBar == null) {
        break missingId;
      }

      id = R.id.areaMessage;
      LinearLayout areaMessage = rootView.findViewById(id);
      if (areaMessage == null) {
        break missingId;
      }

      id = R.id.btnBackAndroid;
      ImageButton btnBackAndroid = rootView.findViewById(id);
      if (btnBackAndroid == null) {
        break missingId;
      }

      id = R.id.btnGetCart;
      ImageButton btnGetCart = rootView.findViewById(id);
      if (btnGetCart == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnScrapeIt;
      ImageButton btnScrapeIt = rootView.findViewById(id);
      if (btnScrapeIt == null) {
        break missingId;
      }

      id = R.id.cartSearchBar;
      RelativeLayout cartSearchBar = rootView.findViewById(id);
      if (cartSearchBar == null) {
        break missingId;
      }

      id = R.id.carteZBar;
      RelativeLayout carteZBar = rootView.findViewById(id);
      if (carteZBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // mainLayout is the root itself, so no lookup happens and id is left unchanged. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mainWeb;
      WebView mainWeb = rootView.findViewById(id);
      if (mainWeb == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.txtCartCount;
      TextView txtCartCount = rootView.findViewById(id);
      if (txtCartCount == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      return new MainLayoutBinding((LinearLayout) rootView, androidToolBar, areaMessage,
          btnBackAndroid, btnGetCart, btnMenu, btnScrapeIt, cartSearchBar, carteZBar, imageView,
          imageView2, mainLayout, mainWeb, searchText, txtCartCount, txtMessage);
    }
    // getResourceName turns the numeric id into package:type/name form, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
