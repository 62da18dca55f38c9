/*
 * Binds item_parent_attempted_quiz: a ConstraintLayout root with a Guideline and five TextViews.
 * Both inflate overloads reach bind, which resolves the six ids in field order and returns a
 * binding only once all are found. The first miss ends the lookup and is reported by name in a
 * NullPointerException. Every view is fixed in a final field at construction.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class ItemParentAttemptedQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound and exposed like the TextViews, so a missing guideline10 fails bind just as a missing
   * label would.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvMarks;

  @NonNull
  public final TextView tvMarksLabel;

  @NonNull
  public final TextView tvQuizName;

  @NonNull
  public final TextView tvViewAnalysis;

  /**
   * Private, so bind's checked lookups are the only way to create a binding and no field ends up
   * null.
   */
  private ItemParentAttemptedQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline10, @NonNull TextView tvCourseName, @NonNull TextView tvMarks,
      @NonNull TextView tvMarksLabel, @NonNull TextView tvQuizName,
      @NonNull TextView tvViewAnalysis) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.tvCourseName = tvCourseName;
    this.tvMarks = tvMarks;
    this.tvMarksLabel = tvMarksLabel;
    this.tvQuizName = tvQuizName;
    this.tvViewAnalysis = tvViewAnalysis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentAttemptedQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentAttemptedQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached yet; it is added to parent only if attachToParent is true,
    // and bind runs in either case.
    View root = inflater.inflate(R.layout.item_parent_attempted_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentAttemptedQuizBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The ids come from the imported com.talnenia.parentmodule.R, so each view must carry the
      // id from that class.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // tvMarks and tvMarksLabel are separate ids and each must exist, so a layout with only one
      // of them fails bind.
      id = R.id.tvMarks;
      TextView tvMarks = ViewBindings.findChildViewById(rootView, id);
      if (tvMarks == null) {
        break missingId;
      }

      id = R.id.tvMarksLabel;
      TextView tvMarksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksLabel == null) {
        break missingId;
      }

      id = R.id.tvQuizName;
      TextView tvQuizName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizName == null) {
        break missingId;
      }

      id = R.id.tvViewAnalysis;
      TextView tvViewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAnalysis == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; two TextViews swapped here would still
      // compile but bind the wrong views.
      return new ItemParentAttemptedQuizBinding((ConstraintLayout) rootView, guideline10,
          tvCourseName, tvMarks, tvMarksLabel, tvQuizName, tvViewAnalysis);
    }
    // If the first four lookups succeed and tvQuizName is absent, id holds tvQuizName's id and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
