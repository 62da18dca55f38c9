/*
 * Gives typed access to a toolbar layout: a LinearLayout root holding a back-button container,
 * itself a LinearLayout, and a heading TextView. inflate produces the view tree and hands it to
 * bind. bind requires both children and throws, naming the first absent id, if either is missing.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of toolbar: a back button and the screen's heading.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than an image or button, so anything set on it applies to the whole
   * container.
   */
  @NonNull
  public final LinearLayout buttonBackToolbar;

  @NonNull
  public final TextView tvAdminToolbarHeading;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonBackToolbar, @NonNull TextView tvAdminToolbarHeading) {
    this.rootView = rootView;
    this.buttonBackToolbar = buttonBackToolbar;
    this.tvAdminToolbarHeading = tvAdminToolbarHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the toolbar root itself. Attaching, when
    // attachToParent is true, is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null, and id then names that view. For example,
    // id is R.id.buttonBackToolbar when the back container is absent.
    missingId: {
      id = R.id.buttonBackToolbar;
      LinearLayout buttonBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToolbar == null) {
        break missingId;
      }

      id = R.id.tvAdminToolbarHeading;
      TextView tvAdminToolbarHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminToolbarHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, buttonBackToolbar, tvAdminToolbarHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
