/*
 * Wraps the root FrameLayout of the activity_video_player layout and looks up no children, so bind
 * cannot report a missing view; it only requires the root to be a FrameLayout.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_video_player.xml (the root only). */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the only inflate overload. It always inflates without a parent and never attaches.
    return bind(inflater.inflate(R.layout.activity_video_player, null, false));
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // A root of any other type throws a ClassCastException here.
    return new ActivityVideoPlayerBinding((FrameLayout) rootView);
  }
}
