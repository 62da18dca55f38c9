/*
 * Wraps an existing toolbar_quiz view tree: a LinearLayout root with a back ImageView and a
 * heading TextView. Only bind is offered, so a caller must already hold the inflated tree. bind
 * requires both views and throws, naming the first absent id, if either is missing.
 */
package com.alvalix.talnenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of toolbar_quiz.xml: the heading and the back button. */
public final class ToolbarQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView tvHeading;

  private ToolbarQuizBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarQuizBinding bind(@NonNull View rootView) {
    int id;
    // bt_back is checked first. If it is absent, the block is left with id equal to R.id.bt_back
    // and tvHeading is not searched.
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ToolbarQuizBinding((LinearLayout) rootView, btBack, tvHeading);
    }
    // The resource name of the missing id, for example one ending in id/tvHeading, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
