/*
 * Binds the activity_profile_view layout: a toolbar include and a FrameLayout container. Both
 * inflate overloads inflate the layout and hand the root to bind. bind finds the container, then
 * finds the toolbar and wraps it in a ToolbarBinding, and builds the instance only when both are
 * present. Otherwise the name of the first id not found goes into a NullPointerException.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of activity_profile_view: a toolbar above the container that holds the profile fragment.
 */
public final class ActivityProfileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container is held here; whatever is placed inside it is managed by the caller.
   */
  @NonNull
  public final FrameLayout FramefragmentProfile;

  /**
   * A ToolbarBinding over the included toolbar, created from the view found by id.
   */
  @NonNull
  public final ToolbarBinding toolbarViewProfile;

  private ActivityProfileViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FramefragmentProfile, @NonNull ToolbarBinding toolbarViewProfile) {
    this.rootView = rootView;
    this.FramefragmentProfile = FramefragmentProfile;
    this.toolbarViewProfile = toolbarViewProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.activity_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that a break leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.FramefragmentProfile;
      FrameLayout FramefragmentProfile = ViewBindings.findChildViewById(rootView, id);
      if (FramefragmentProfile == null) {
        break missingId;
      }

      id = R.id.toolbarViewProfile;
      View toolbarViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewProfile == null) {
        break missingId;
      }
      // Built only after the null check above, so ToolbarBinding.bind gets a found view.
      ToolbarBinding binding_toolbarViewProfile = ToolbarBinding.bind(toolbarViewProfile);

      // The cast requires the root to be a LinearLayout; any other type fails with
      // ClassCastException here.
      return new ActivityProfileViewBinding((LinearLayout) rootView, FramefragmentProfile, binding_toolbarViewProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing container gives a message ending in a name of the form
    // package:id/FramefragmentProfile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
