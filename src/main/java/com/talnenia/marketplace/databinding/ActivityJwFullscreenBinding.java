/*
 * Binds the full-screen layout, a FrameLayout root with one required WebView, and throws a
 * NullPointerException naming that WebView's id if it is missing.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/**
 * The JW web player filling the screen.
 */
public final class ActivityJwFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView jwFullScreenWebView;

  private ActivityJwFullscreenBinding(@NonNull FrameLayout rootView, @NonNull WebView jwFullScreenWebView) {
    this.rootView = rootView;
    this.jwFullScreenWebView = jwFullScreenWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_jw_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any error thrown by this method names jwFullScreenWebView.
      id = R.id.jwFullScreenWebView;
      WebView jwFullScreenWebView = ViewBindings.findChildViewById(rootView, id);
      if (jwFullScreenWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityJwFullscreenBinding((FrameLayout) rootView, jwFullScreenWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
