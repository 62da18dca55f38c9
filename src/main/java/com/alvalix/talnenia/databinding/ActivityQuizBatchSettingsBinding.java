/*
 * Inflates the quiz batch settings layout and binds its buttons, toggle group, RecyclerView,
 * layouts and text views under a RelativeLayout root. Both inflate overloads pass the inflated
 * root to bind. bind resolves the ids in field order, stops at the first missing one and throws a
 * NullPointerException carrying its resource name. The constructor is private, so any instance
 * handed out has already passed every lookup. Fields are final and set once, so the binding stays
 * tied to the views it was built with.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityQuizBatchSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, not a button, so listeners on it are set as on any plain View.
   */
  @NonNull
  public final LinearLayout btAddOption;

  @NonNull
  public final MaterialButton btFinalStep;

  @NonNull
  public final MaterialButton btOne;

  @NonNull
  public final MaterialButton btTwo;

  /**
   * The field keeps the spelling of its layout id, R.id.llAllBatchTimimg, which bind uses for the
   * lookup.
   */
  @NonNull
  public final LinearLayout llAllBatchTimimg;

  @NonNull
  public final RecyclerView rvBatchTiming;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialTextView tvInfo;

  @NonNull
  public final MaterialTextView tvSettingsEndDate;

  @NonNull
  public final MaterialTextView tvSettingsStartDate;

  /**
   * Private, so callers cannot build a binding from unchecked views; bind is the only caller.
   */
  private ActivityQuizBatchSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btAddOption, @NonNull MaterialButton btFinalStep,
      @NonNull MaterialButton btOne, @NonNull MaterialButton btTwo,
      @NonNull LinearLayout llAllBatchTimimg, @NonNull RecyclerView rvBatchTiming,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialTextView tvInfo,
      @NonNull MaterialTextView tvSettingsEndDate, @NonNull MaterialTextView tvSettingsStartDate) {
    this.rootView = rootView;
    this.btAddOption = btAddOption;
    this.btFinalStep = btFinalStep;
    this.btOne = btOne;
    this.btTwo = btTwo;
    this.llAllBatchTimimg = llAllBatchTimimg;
    this.rvBatchTiming = rvBatchTiming;
    this.toggleGroup = toggleGroup;
    this.tvInfo = tvInfo;
    this.tvSettingsEndDate = tvSettingsEndDate;
    this.tvSettingsStartDate = tvSettingsStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params from it, yet returns the inflated
    // root itself because attaching happens separately.
    View root = inflater.inflate(R.layout.activity_quiz_batch_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBatchSettingsBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // Lookups follow the field order, so btAddOption is checked first and its absence hides any
      // later missing ids.
      id = R.id.btAddOption;
      LinearLayout btAddOption = ViewBindings.findChildViewById(rootView, id);
      if (btAddOption == null) {
        break missingId;
      }

      id = R.id.btFinalStep;
      MaterialButton btFinalStep = ViewBindings.findChildViewById(rootView, id);
      if (btFinalStep == null) {
        break missingId;
      }

      id = R.id.btOne;
      MaterialButton btOne = ViewBindings.findChildViewById(rootView, id);
      if (btOne == null) {
        break missingId;
      }

      id = R.id.btTwo;
      MaterialButton btTwo = ViewBindings.findChildViewById(rootView, id);
      if (btTwo == null) {
        break missingId;
      }

      id = R.id.llAllBatchTimimg;
      LinearLayout llAllBatchTimimg = ViewBindings.findChildViewById(rootView, id);
      if (llAllBatchTimimg == null) {
        break missingId;
      }

      id = R.id.rvBatchTiming;
      RecyclerView rvBatchTiming = ViewBindings.findChildViewById(rootView, id);
      if (rvBatchTiming == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      // The generic lookup is cast to MaterialButtonToggleGroup on assignment, so a view of
      // another class under this id throws ClassCastException before the null check.
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSettingsEndDate;
      MaterialTextView tvSettingsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsEndDate == null) {
        break missingId;
      }

      id = R.id.tvSettingsStartDate;
      MaterialTextView tvSettingsStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsStartDate == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; the found views are passed in the constructor's
      // parameter order.
      return new ActivityQuizBatchSettingsBinding((RelativeLayout) rootView, btAddOption,
          btFinalStep, btOne, btTwo, llAllBatchTimimg, rvBatchTiming, toggleGroup, tvInfo,
          tvSettingsEndDate, tvSettingsStartDate);
    }
    // id still holds the failed lookup's value here; for instance a missing start date view gives
    // a name ending in id/tvSettingsStartDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
