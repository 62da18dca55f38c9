/*
 * Inflates the quiz auto-generate layout and exposes its two buttons alongside the LinearLayout
 * root. bind finds each button by id, checking btGenerateManually before btUpload, and throws a
 * NullPointerException naming whichever is found missing first. Both inflate overloads go through
 * bind, so a binding only exists once both buttons are found.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class ActivityQuizAutoGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGenerateManually;

  @NonNull
  public final Button btUpload;

  /**
   * Private: instances exist only after bind has found both buttons.
   */
  private ActivityQuizAutoGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGenerateManually, @NonNull Button btUpload) {
    this.rootView = rootView;
    this.btGenerateManually = btGenerateManually;
    this.btUpload = btUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizAutoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizAutoGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the check below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_quiz_auto_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizAutoGenerateBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.btGenerateManually;
      Button btGenerateManually = ViewBindings.findChildViewById(rootView, id);
      if (btGenerateManually == null) {
        break missingId;
      }

      id = R.id.btUpload;
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityQuizAutoGenerateBinding((LinearLayout) rootView, btGenerateManually,
          btUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
