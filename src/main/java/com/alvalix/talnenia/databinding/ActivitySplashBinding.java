/*
 * Binds the activity_splash layout: an ImageView and a TextView under a ConstraintLayout root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up the image and
 * then the text, and builds the instance only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of activity_splash: the organisation's logo and name.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, since bind casts the view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id app_logo_image; the field name is camel case while the id is not.
   */
  @NonNull
  public final ImageView appLogoImage;

  /**
   * Filled from the id app_name.
   */
  @NonNull
  public final TextView appName;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogoImage, @NonNull TextView appName) {
    this.rootView = rootView;
    this.appLogoImage = appLogoImage;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent decides below whether to attach.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that a break leaves the name of the failing view.
    missingId: {
      id = R.id.app_logo_image;
      ImageView appLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root has another type.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appLogoImage, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If app_name were missing, the message would end in a name of the form package:id/app_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
