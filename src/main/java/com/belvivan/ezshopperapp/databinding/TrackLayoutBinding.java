/*
 * Binds track_layout's back and track buttons, progress bar and web view to typed fields. Both
 * inflate variants end in bind, which looks up the four children by id in order and throws at the
 * first one missing. Only a complete set reaches the private constructor. Unlike the other
 * bindings shown, the root is a RelativeLayout, and getRoot returns that type.
 */
package com.belvivan.ezshopperapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivan.ezshopperapp.R;

public final class TrackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar progressBarTrack;

  @NonNull
  public final ImageButton trackButton;

  @NonNull
  public final WebView trackwebkit;

  private TrackLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ProgressBar progressBarTrack, @NonNull ImageButton trackButton,
      @NonNull WebView trackwebkit) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBarTrack = progressBarTrack;
    this.trackButton = trackButton;
    this.trackwebkit = trackwebkit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation. Attachment happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.track_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several views are missing. With both
    // trackButton and trackwebkit absent, the exception names trackButton.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progressBarTrack;
      ProgressBar progressBarTrack = rootView.findViewById(id);
      if (progressBarTrack == null) {
        break missingId;
      }

      id = R.id.trackButton;
      ImageButton trackButton = rootView.findViewById(id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.trackwebkit;
      WebView trackwebkit = rootView.findViewById(id);
      if (trackwebkit == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout.
      return new TrackLayoutBinding((RelativeLayout) rootView, backButton, progressBarTrack,
          trackButton, trackwebkit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
