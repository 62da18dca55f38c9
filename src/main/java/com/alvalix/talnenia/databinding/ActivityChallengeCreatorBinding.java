/*
 * Gives the challenge-creator screen typed fields for its views, with a RelativeLayout as root.
 * inflate builds the tree and passes it to bind. bind finds six views in field order and stops at
 * the first missing one, naming it in the exception. The root is exposed twice, through getRoot
 * and the rl field, and both point at the same object.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.slider.Slider;

/**
 * Views of activity_challenge_creator: back and create, the question-count slider, the find-friends
 * button and the list of people the user follows.
 */
public final class ActivityChallengeCreatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  /**
   * Not looked up by id: the constructor sets it to the root view, so rl and getRoot() always
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rl;
  @NonNull
  public final TextView tvBack;
  @NonNull
  public final TextView tvCreate;
  @NonNull
  public final Slider fluidSlider;
  @NonNull
  public final Button btFollow;
  @NonNull
  public final TextView noFollowing;
  @NonNull
  public final RecyclerView rvMyFollowersList;

  /**
   * Takes no separate argument for rl; that field is filled from rootView below.
   */
  private ActivityChallengeCreatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBack,
      @NonNull TextView tvCreate, @NonNull Slider fluidSlider, @NonNull Button btFollow,
      @NonNull TextView noFollowing, @NonNull RecyclerView rvMyFollowersList) {
    this.rootView = rootView;
    this.rl = rootView;
    this.tvBack = tvBack;
    this.tvCreate = tvCreate;
    this.fluidSlider = fluidSlider;
    this.btFollow = btFollow;
    this.noFollowing = noFollowing;
    this.rvMyFollowersList = rvMyFollowersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines the root's layout params. Attaching is done by the next branch on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_challenge_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeCreatorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }
      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }
      // Slider is the Material Components widget. The assignment casts unchecked, so another
      // widget type under this id throws ClassCastException here instead of the missing-view
      // exception.
      id = R.id.fluidSlider;
      Slider fluidSlider = ViewBindings.findChildViewById(rootView, id);
      if (fluidSlider == null) {
        break missingId;
      }
      id = R.id.btFollow;
      Button btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }
      id = R.id.noFollowing;
      TextView noFollowing = ViewBindings.findChildViewById(rootView, id);
      if (noFollowing == null) {
        break missingId;
      }
      id = R.id.rvMyFollowersList;
      RecyclerView rvMyFollowersList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyFollowersList == null) {
        break missingId;
      }
      // Cast to RelativeLayout, matching getRoot's return type; a layout with another top view
      // type fails here.
      return new ActivityChallengeCreatorBinding((RelativeLayout) rootView, tvBack, tvCreate,
          fluidSlider, btFollow, noFollowing, rvMyFollowersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
