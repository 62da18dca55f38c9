/*
 * Binds the activity_parent_attempted_quizzes layout to typed fields: a button, a search EditText,
 * a LinearLayout, a ProgressBar, a RecyclerView and an included toolbar wrapped in its own
 * ParentToolbarBinding. Both inflate overloads lead into bind. bind looks up the six views in
 * field order and throws a NullPointerException naming the first missing id. Otherwise it passes
 * them, with the ConstraintLayout root, to the private constructor.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class ActivityParentAttemptedQuizzesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpcomingQuizzes;

  @NonNull
  public final EditText etSearchQuizzes;

  @NonNull
  public final LinearLayout llNoItemError;

  /**
   * Holds the nested binding that bind built from the view under parent_toolbar, not that view
   * itself.
   */
  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvAttemptedQuizzes;

  /**
   * Callable only from bind, which has already null-checked every argument.
   */
  private ActivityParentAttemptedQuizzesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpcomingQuizzes, @NonNull EditText etSearchQuizzes,
      @NonNull LinearLayout llNoItemError, @NonNull ParentToolbarBinding parentToolbar,
      @NonNull ProgressBar pb, @NonNull RecyclerView rvAttemptedQuizzes) {
    this.rootView = rootView;
    this.btnUpcomingQuizzes = btnUpcomingQuizzes;
    this.etSearchQuizzes = etSearchQuizzes;
    this.llNoItemError = llNoItemError;
    this.parentToolbar = parentToolbar;
    this.pb = pb;
    this.rvAttemptedQuizzes = rvAttemptedQuizzes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentAttemptedQuizzesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentAttemptedQuizzesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The optional addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parent_attempted_quizzes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentAttemptedQuizzesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnUpcomingQuizzes;
      MaterialButton btnUpcomingQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (btnUpcomingQuizzes == null) {
        break missingId;
      }

      id = R.id.etSearchQuizzes;
      EditText etSearchQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuizzes == null) {
        break missingId;
      }

      id = R.id.llNoItemError;
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      // Looked up as a plain View, then handed to ParentToolbarBinding.bind. Any exception that
      // call throws propagates out of this method.
      id = R.id.parent_toolbar;
      View parentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvAttemptedQuizzes;
      RecyclerView rvAttemptedQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (rvAttemptedQuizzes == null) {
        break missingId;
      }

      // Casting rootView here means a root of another type fails with a ClassCastException even
      // after every child was found.
      return new ActivityParentAttemptedQuizzesBinding((ConstraintLayout) rootView,
          btnUpcomingQuizzes, etSearchQuizzes, llNoItemError, binding_parentToolbar, pb,
          rvAttemptedQuizzes);
    }
    // For a missing search field, id is R.id.etSearchQuizzes and the message ends in
    // id/etSearchQuizzes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
