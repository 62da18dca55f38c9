/*
 * Binds the activity_recommendation layout: a close image, a progress bar, a RecyclerView and a
 * TextView under a LinearLayout root. Unlike the labeled-block bindings, bind looks up all four
 * views first and then tests them in one check. On failure the message names the layout but not
 * which view was missing. The single inflate overload inflates without a parent and binds the
 * result.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_recommendation.xml. */
public final class ActivityRecommendationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The field is rvRecommendedVideo but the id looked up is rv_recommended_video.
   */
  @NonNull
  public final RecyclerView rvRecommendedVideo;

  @NonNull
  public final TextView selectSection;

  private ActivityRecommendationBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRecommendedVideo,
      @NonNull TextView selectSection) {
    this.rootView = rootView;
    this.close = close;
    this.progressBar = progressBar;
    this.rvRecommendedVideo = rvRecommendedVideo;
    this.selectSection = selectSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is never
    // attached here.
    return bind(inflater.inflate(R.layout.activity_recommendation, null, false));
  }

  @NonNull
  public static ActivityRecommendationBinding bind(@NonNull View rootView) {
    // Every lookup runs even when an earlier one returns null; a view with the right id but
    // another type fails with ClassCastException at its assignment.
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    RecyclerView rvRecommendedVideo = ViewBindings.findChildViewById(rootView, R.id.rv_recommended_video);
    TextView selectSection = ViewBindings.findChildViewById(rootView, R.id.selectSection);
    // One combined check, so a failure cannot tell which of the four ids was missing.
    if (close == null || progressBar == null || rvRecommendedVideo == null || selectSection == null) {
      throw new NullPointerException("Missing required view in activity_recommendation");
    }
    return new ActivityRecommendationBinding((LinearLayout) rootView, close, progressBar,
        rvRecommendedVideo, selectSection);
  }
}
