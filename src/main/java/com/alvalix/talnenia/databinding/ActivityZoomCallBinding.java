/*
 * Holds typed references to the two required views of the activity_zoom_call layout. The inflate
 * overloads build the tree and pass its root to bind, which finds llMeetingProgress and then
 * tvStatus. If either is missing, bind throws a NullPointerException with that view's resource
 * name.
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
import com.airbnb.lottie.LottieAnimationView;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_zoom_call.xml. */
public final class ActivityZoomCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library. The binding only finds it and does not set or
   * start any animation.
   */
  @NonNull
  public final LottieAnimationView llMeetingProgress;

  @NonNull
  public final TextView tvStatus;

  private ActivityZoomCallBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView llMeetingProgress, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llMeetingProgress = llMeetingProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zoom_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llMeetingProgress;
      // The view under this ID must be a LottieAnimationView, or the generic assignment throws a
      // ClassCastException.
      LottieAnimationView llMeetingProgress = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The LinearLayout cast applies only after both children were found.
      return new ActivityZoomCallBinding((LinearLayout) rootView, llMeetingProgress, tvStatus);
    }
    // When both views are absent, the message names llMeetingProgress, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
