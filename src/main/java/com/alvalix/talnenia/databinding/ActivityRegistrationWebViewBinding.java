/*
 * Binds the activity_registration_web_view layout: a WebView and a ProgressBar under a FrameLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * progress bar and then the WebView, building the instance only when both exist. Otherwise it
 * throws a NullPointerException naming the first id that was missing.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of activity_registration_web_view: the admission page and its loading bar.
 */
public final class ActivityRegistrationWebViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, because bind casts the view it is given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbPIPExpand;

  @NonNull
  public final WebView webview;

  private ActivityRegistrationWebViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbPIPExpand, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pbPIPExpand = pbPIPExpand;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registration_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a failure here leaves the view already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that after a break it names the view that was missing.
    missingId: {
      id = R.id.pbPIPExpand;
      ProgressBar pbPIPExpand = ViewBindings.findChildViewById(rootView, id);
      if (pbPIPExpand == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the root is of another type.
      return new ActivityRegistrationWebViewBinding((FrameLayout) rootView, pbPIPExpand, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the WebView were missing, the message would end in a name of the form package:id/webview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
