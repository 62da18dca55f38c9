/*
 * Inflates the quiz analysis layout and holds typed references to its toolbar, charts, progress
 * bars, scroll view and text views. Both inflate overloads end in bind. bind looks each view up by
 * id in a fixed order, stops at the first one it cannot find and throws a NullPointerException
 * naming that id. Only bind calls the private constructor, so a returned instance has every view
 * field set. The layout root must be a RelativeLayout, because bind casts to it before building
 * the binding.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textview.MaterialTextView;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

public final class ActivityQuizAnalysisBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View: bind wraps the view found under R.id.admin_toolbar with
   * ToolbarQuizBinding.bind, so the toolbar's own children are reached through this field. The
   * layout id is spelled differently from the field name, so search the layout for admin_toolbar.
   */
  @NonNull
  public final ToolbarQuizBinding adminToolbar;

  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final LinearLayout llNoAnalysis;

  @NonNull
  public final NestedScrollView nsvAnalysis;

  @NonNull
  public final RoundedHorizontalProgressBar pbEasy;

  @NonNull
  public final RoundedHorizontalProgressBar pbHard;

  @NonNull
  public final RoundedHorizontalProgressBar pbMedium;

  @NonNull
  public final PieChart pieChartOne;

  @NonNull
  public final MaterialTextView tvCategoryWiseAnalysis;

  @NonNull
  public final MaterialTextView tvCorrectAnswers;

  @NonNull
  public final MaterialTextView tvDownloadSolution;

  @NonNull
  public final MaterialTextView tvErrorMsg;

  @NonNull
  public final MaterialTextView tvInCorrectAnswers;

  @NonNull
  public final MaterialTextView tvMarksScored;

  @NonNull
  public final MaterialTextView tvQuizName;

  @NonNull
  public final MaterialTextView tvSectionWiseAnalysis;

  @NonNull
  public final MaterialTextView tvTimeTaken;

  @NonNull
  public final MaterialTextView tvUnattemptedAnswers;

  @NonNull
  public final MaterialTextView tvViewSolutions;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check; the
   * constructor only stores the references.
   */
  private ActivityQuizAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarQuizBinding adminToolbar, @NonNull HorizontalBarChart horizontalBarChart,
      @NonNull LinearLayout llNoAnalysis, @NonNull NestedScrollView nsvAnalysis,
      @NonNull RoundedHorizontalProgressBar pbEasy, @NonNull RoundedHorizontalProgressBar pbHard,
      @NonNull RoundedHorizontalProgressBar pbMedium, @NonNull PieChart pieChartOne,
      @NonNull MaterialTextView tvCategoryWiseAnalysis, @NonNull MaterialTextView tvCorrectAnswers,
      @NonNull MaterialTextView tvDownloadSolution, @NonNull MaterialTextView tvErrorMsg,
      @NonNull MaterialTextView tvInCorrectAnswers, @NonNull MaterialTextView tvMarksScored,
      @NonNull MaterialTextView tvQuizName, @NonNull MaterialTextView tvSectionWiseAnalysis,
      @NonNull MaterialTextView tvTimeTaken, @NonNull MaterialTextView tvUnattemptedAnswers,
      @NonNull MaterialTextView tvViewSolutions) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.horizontalBarChart = horizontalBarChart;
    this.llNoAnalysis = llNoAnalysis;
    this.nsvAnalysis = nsvAnalysis;
    this.pbEasy = pbEasy;
    this.pbHard = pbHard;
    this.pbMedium = pbMedium;
    this.pieChartOne = pieChartOne;
    this.tvCategoryWiseAnalysis = tvCategoryWiseAnalysis;
    this.tvCorrectAnswers = tvCorrectAnswers;
    this.tvDownloadSolution = tvDownloadSolution;
    this.tvErrorMsg = tvErrorMsg;
    this.tvInCorrectAnswers = tvInCorrectAnswers;
    this.tvMarksScored = tvMarksScored;
    this.tvQuizName = tvQuizName;
    this.tvSectionWiseAnalysis = tvSectionWiseAnalysis;
    this.tvTimeTaken = tvTimeTaken;
    this.tvUnattemptedAnswers = tvUnattemptedAnswers;
    this.tvViewSolutions = tvViewSolutions;
  }

  /**
   * Returns the exact view that bind received and cast; the binding keeps no other state beside
   * its view fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ActivityQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for the root from the
    // parent while still returning the inflated root itself; inflating with true would return the
    // parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_quiz_analysis, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizAnalysisBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // The lookups run in this order, starting with the toolbar, so when several views are
      // missing only the first one in this sequence appears in the exception.
      id = R.id.admin_toolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped right after it is found, before any of the later views are
      // checked.
      ToolbarQuizBinding binding_adminToolbar = ToolbarQuizBinding.bind(adminToolbar);

      id = R.id.horizontalBarChart;
      // findChildViewById is generic, so the found view is cast to HorizontalBarChart at this
      // assignment; a view of another class under this id would throw ClassCastException instead
      // of reaching the null check.
      HorizontalBarChart horizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarChart == null) {
        break missingId;
      }

      id = R.id.llNoAnalysis;
      LinearLayout llNoAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llNoAnalysis == null) {
        break missingId;
      }

      id = R.id.nsvAnalysis;
      NestedScrollView nsvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (nsvAnalysis == null) {
        break missingId;
      }

      id = R.id.pbEasy;
      RoundedHorizontalProgressBar pbEasy = ViewBindings.findChildViewById(rootView, id);
      if (pbEasy == null) {
        break missingId;
      }

      id = R.id.pbHard;
      RoundedHorizontalProgressBar pbHard = ViewBindings.findChildViewById(rootView, id);
      if (pbHard == null) {
        break missingId;
      }

      id = R.id.pbMedium;
      RoundedHorizontalProgressBar pbMedium = ViewBindings.findChildViewById(rootView, id);
      if (pbMedium == null) {
        break missingId;
      }

      id = R.id.pieChartOne;
      PieChart pieChartOne = ViewBindings.findChildViewById(rootView, id);
      if (pieChartOne == null) {
        break missingId;
      }

      id = R.id.tvCategoryWiseAnalysis;
      MaterialTextView tvCategoryWiseAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryWiseAnalysis == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswers;
      MaterialTextView tvCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.tvDownloadSolution;
      MaterialTextView tvDownloadSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSolution == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      MaterialTextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvInCorrectAnswers;
      MaterialTextView tvInCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvInCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.tvMarksScored;
      MaterialTextView tvMarksScored = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksScored == null) {
        break missingId;
      }

      id = R.id.tvQuizName;
      MaterialTextView tvQuizName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizName == null) {
        break missingId;
      }

      id = R.id.tvSectionWiseAnalysis;
      MaterialTextView tvSectionWiseAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionWiseAnalysis == null) {
        break missingId;
      }

      id = R.id.tvTimeTaken;
      MaterialTextView tvTimeTaken = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTaken == null) {
        break missingId;
      }

      id = R.id.tvUnattemptedAnswers;
      MaterialTextView tvUnattemptedAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvUnattemptedAnswers == null) {
        break missingId;
      }

      id = R.id.tvViewSolutions;
      MaterialTextView tvViewSolutions = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSolutions == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here even though every view was found. Arguments follow the
      // constructor's parameter order, which puts pbHard before pbMedium.
      return new ActivityQuizAnalysisBinding((RelativeLayout) rootView, binding_adminToolbar,
          horizontalBarChart, llNoAnalysis, nsvAnalysis, pbEasy, pbHard, pbMedium, pieChartOne,
          tvCategoryWiseAnalysis, tvCorrectAnswers, tvDownloadSolution, tvErrorMsg,
          tvInCorrectAnswers, tvMarksScored, tvQuizName, tvSectionWiseAnalysis, tvTimeTaken,
          tvUnattemptedAnswers, tvViewSolutions);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable name, for example one ending in id/pbEasy when that bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
