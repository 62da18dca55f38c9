/*
 * Inflates the main quiz layout and binds a frame container, two progress bars, a RelativeLayout
 * and a CustomViewPager beneath a RelativeLayout root. Both inflate overloads delegate to bind.
 * bind checks each id in turn and throws a NullPointerException with the resource name of the
 * first view it cannot find, so each view field of a returned binding is non-null.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.talnenia.connect.customviews.CustomViewPager;

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar finishProgress;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound from R.id.rl_internet; the layout id uses an underscore that the field name drops.
   */
  @NonNull
  public final RelativeLayout rlInternet;

  /**
   * Typed as CustomViewPager, so the lookup at R.id.vpPager is cast to that class on assignment; a
   * view of another class there throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager vpPager;

  private ActivityQuizBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar finishProgress, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlInternet, @NonNull CustomViewPager vpPager) {
    this.rootView = rootView;
    this.container = container;
    this.finishProgress = finishProgress;
    this.progress = progress;
    this.rlInternet = rlInternet;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so the inflated root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // The container is checked first, so if it and later views are both missing, only container
      // is reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.finishProgress;
      ProgressBar finishProgress = ViewBindings.findChildViewById(rootView, id);
      if (finishProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_internet;
      RelativeLayout rlInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlInternet == null) {
        break missingId;
      }

      id = R.id.vpPager;
      CustomViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Needs a RelativeLayout root for the cast; the found views go in the constructor's
      // parameter order.
      return new ActivityQuizBinding((RelativeLayout) rootView, container, finishProgress, progress,
          rlInternet, vpPager);
    }
    // Only reached after a break, so id names the view that was missing, for example one ending in
    // id/vpPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
