/*
 * Inflates the quiz attempt layout, whose root is a LinearLayout, and binds a LinearLayout, a
 * ProgressBar and a RecyclerView from it. Both inflate overloads hand the new root to bind, which
 * looks up the views in order and throws a NullPointerException naming the first id it cannot
 * find. Only bind constructs the binding, so each view field is non-null.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class ActivityQuizAttemptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.ll_noQuizAttempt, so the layout id carries an underscore that the field name
   * lacks.
   */
  @NonNull
  public final LinearLayout llNoQuizAttempt;

  @NonNull
  public final ProgressBar pbQuizScoreList;

  @NonNull
  public final RecyclerView rvQuizScoreList;

  private ActivityQuizAttemptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoQuizAttempt, @NonNull ProgressBar pbQuizScoreList,
      @NonNull RecyclerView rvQuizScoreList) {
    this.rootView = rootView;
    this.llNoQuizAttempt = llNoQuizAttempt;
    this.pbQuizScoreList = pbQuizScoreList;
    this.rvQuizScoreList = rvQuizScoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizAttemptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizAttemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but attaches only below, so the returned root
    // is the inflated view, not parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz_attempt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizAttemptBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.ll_noQuizAttempt;
      LinearLayout llNoQuizAttempt = ViewBindings.findChildViewById(rootView, id);
      if (llNoQuizAttempt == null) {
        break missingId;
      }

      id = R.id.pbQuizScoreList;
      ProgressBar pbQuizScoreList = ViewBindings.findChildViewById(rootView, id);
      if (pbQuizScoreList == null) {
        break missingId;
      }

      id = R.id.rvQuizScoreList;
      RecyclerView rvQuizScoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuizScoreList == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be that type; otherwise this throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityQuizAttemptBinding((LinearLayout) rootView, llNoQuizAttempt,
          pbQuizScoreList, rvQuizScoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
