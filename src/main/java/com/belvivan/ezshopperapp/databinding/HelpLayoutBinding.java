/*
 * Binds the help_layout views to typed fields. inflate loads the layout and hands its root to
 * bind, which looks up the progress bar and the web view by id. The private constructor stores
 * them for getRoot and for callers. Both inflate variants end in bind, so a layout missing either
 * view fails when the binding is created rather than on first use.
 */
package com.belvivan.ezshopperapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivan.ezshopperapp.R;

public final class HelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarHelp;

  @NonNull
  public final WebView trackwebkit;

  private HelpLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBarHelp,
      @NonNull WebView trackwebkit) {
    this.rootView = rootView;
    this.progressBarHelp = progressBarHelp;
    this.trackwebkit = trackwebkit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // addView does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBarHelp;
      ProgressBar progressBarHelp = rootView.findViewById(id);
      if (progressBarHelp == null) {
        break missingId;
      }

      id = R.id.trackwebkit;
      WebView trackwebkit = rootView.findViewById(id);
      if (trackwebkit == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new HelpLayoutBinding((LinearLayout) rootView, progressBarHelp, trackwebkit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
