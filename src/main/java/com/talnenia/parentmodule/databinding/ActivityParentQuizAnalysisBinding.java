/*
 * Holds typed references to the views of the activity_parent_quiz_analysis layout: containers,
 * lists, text views, a scroll view, a progress frame and an included toolbar wrapped in
 * ParentToolbarBinding. Both inflate overloads delegate to bind, which resolves each required id
 * under the given root in the same order as the constructor parameters. bind throws on the first
 * id that is absent. The constructor runs only after every lookup has returned a view, and the
 * fields are final, so callers can use any field without null checks once an instance exists.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class ActivityParentQuizAnalysisBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout
   * from the View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final LinearLayout llOverviewContainer;

  @NonNull
  public final LinearLayout llRecommendedContainer;

  @NonNull
  public final LinearLayout llSubjectsContainer;

  @NonNull
  public final LinearLayout llTutorsContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * A nested binding rather than a View; the toolbar's own children are reached through it, and
   * its root is the view found under R.id.parent_toolbar.
   */
  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final RecyclerView rvRecommendedProducts;

  @NonNull
  public final RecyclerView rvSections;

  @NonNull
  public final RecyclerView rvTutors;

  @NonNull
  public final TextView tvCorrectAnswers;

  @NonNull
  public final TextView tvIncorrectAnswers;

  @NonNull
  public final TextView tvQuizName;

  @NonNull
  public final TextView tvShowAllRecommendedCourses;

  @NonNull
  public final TextView tvShowAllTutors;

  @NonNull
  public final TextView tvTotalMarksScored;

  @NonNull
  public final TextView tvUnattemptedQuestions;

  /**
   * Private so that instances come only from bind after all lookups have succeeded; it copies
   * references and performs no checks of its own.
   */
  private ActivityParentQuizAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull LinearLayout llOverviewContainer,
      @NonNull LinearLayout llRecommendedContainer, @NonNull LinearLayout llSubjectsContainer,
      @NonNull LinearLayout llTutorsContainer, @NonNull NestedScrollView nsvContainer,
      @NonNull ParentToolbarBinding parentToolbar,
      @NonNull RecyclerView rvRecommendedProducts, @NonNull RecyclerView rvSections,
      @NonNull RecyclerView rvTutors, @NonNull TextView tvCorrectAnswers,
      @NonNull TextView tvIncorrectAnswers, @NonNull TextView tvQuizName,
      @NonNull TextView tvShowAllRecommendedCourses, @NonNull TextView tvShowAllTutors,
      @NonNull TextView tvTotalMarksScored, @NonNull TextView tvUnattemptedQuestions) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.llOverviewContainer = llOverviewContainer;
    this.llRecommendedContainer = llRecommendedContainer;
    this.llSubjectsContainer = llSubjectsContainer;
    this.llTutorsContainer = llTutorsContainer;
    this.nsvContainer = nsvContainer;
    this.parentToolbar = parentToolbar;
    this.rvRecommendedProducts = rvRecommendedProducts;
    this.rvSections = rvSections;
    this.rvTutors = rvTutors;
    this.tvCorrectAnswers = tvCorrectAnswers;
    this.tvIncorrectAnswers = tvIncorrectAnswers;
    this.tvQuizName = tvQuizName;
    this.tvShowAllRecommendedCourses = tvShowAllRecommendedCourses;
    this.tvShowAllTutors = tvShowAllTutors;
    this.tvTotalMarksScored = tvTotalMarksScored;
    this.tvUnattemptedQuestions = tvUnattemptedQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so this is the view to place on screen or
    // into a container.
    return rootView;
  }

  @NonNull
  public static ActivityParentQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is not attached and receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's root. With attachToRoot true it would return
    // parent instead, and bind would search the wrong tree. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parent_quiz_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found under rootView; otherwise
   * returns a binding whose fields all refer to views in that tree.
   */
  @NonNull
  public static ActivityParentQuizAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup goes into a local first and nothing is stored on an instance until the return
    // statement, so a failure partway leaves no half-built binding.
    missingId: {
      id = R.id.flProgress;
      // The generic lookup casts to the local's declared type at this assignment, so a view with
      // this id of another type would raise ClassCastException rather than the missing-view error.
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.llOverviewContainer;
      LinearLayout llOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOverviewContainer == null) {
        break missingId;
      }

      id = R.id.llRecommendedContainer;
      LinearLayout llRecommendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendedContainer == null) {
        break missingId;
      }

      id = R.id.llSubjectsContainer;
      LinearLayout llSubjectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectsContainer == null) {
        break missingId;
      }

      id = R.id.llTutorsContainer;
      LinearLayout llTutorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTutorsContainer == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      // The included toolbar is looked up as a plain View and then handed to
      // ParentToolbarBinding.bind, which wraps it in its own binding.
      View parentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

      id = R.id.rvRecommendedProducts;
      RecyclerView rvRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.rvSections;
      RecyclerView rvSections = ViewBindings.findChildViewById(rootView, id);
      if (rvSections == null) {
        break missingId;
      }

      id = R.id.rvTutors;
      RecyclerView rvTutors = ViewBindings.findChildViewById(rootView, id);
      if (rvTutors == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswers;
      TextView tvCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.tvIncorrectAnswers;
      TextView tvIncorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectAnswers == null) {
        break missingId;
      }

      id = R.id.tvQuizName;
      TextView tvQuizName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizName == null) {
        break missingId;
      }

      id = R.id.tvShowAllRecommendedCourses;
      TextView tvShowAllRecommendedCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllRecommendedCourses == null) {
        break missingId;
      }

      id = R.id.tvShowAllTutors;
      TextView tvShowAllTutors = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllTutors == null) {
        break missingId;
      }

      id = R.id.tvTotalMarksScored;
      TextView tvTotalMarksScored = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarksScored == null) {
        break missingId;
      }

      id = R.id.tvUnattemptedQuestions;
      TextView tvUnattemptedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvUnattemptedQuestions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityParentQuizAnalysisBinding((ConstraintLayout) rootView, flProgress,
          llOverviewContainer, llRecommendedContainer, llSubjectsContainer, llTutorsContainer,
          nsvContainer, binding_parentToolbar, rvRecommendedProducts, rvSections, rvTutors,
          tvCorrectAnswers, tvIncorrectAnswers, tvQuizName, tvShowAllRecommendedCourses,
          tvShowAllTutors, tvTotalMarksScored, tvUnattemptedQuestions);
    }
    // Reached only through a break, with id left at the lookup that failed. For instance, if
    // tvQuizName were absent, the checks would stop there and the message would carry the resource
    // name of R.id.tvQuizName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
