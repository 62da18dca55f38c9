/*
 * Binds the views of the activity_parent_dashboard layout to typed final fields, so callers reach
 * each one without their own findViewById calls. A caller gets an instance from inflate, which
 * builds the view tree and hands its root to bind, or calls bind directly on a tree it built some
 * other way. bind resolves 55 child ids in a fixed order, stops at the first one it cannot find,
 * and throws with that id's resource name. It calls the private constructor only when every lookup
 * has succeeded. The constructor stores each view once; nothing changes afterwards and no state is
 * shared between instances.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

/**
 * Final with a private constructor, so the static inflate and bind methods are the only way to
 * obtain an instance and no subclass can add fields.
 */
public final class ActivityParentDashboardBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires; bind puts the same object here and in bottomSheetParentDashboard.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself and passes it for this field as well, so this
   * is always the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomSheetParentDashboard;

  /**
   * The fee views come in two sets that share name stems with the suffixes Block and Reminder,
   * such as btnPayNowBlock and btnPayNowReminder; each is still a separate view with its own id
   * and its own lookup in bind.
   */
  @NonNull
  public final MaterialButton btnPayNowBlock;

  @NonNull
  public final MaterialButton btnPayNowReminder;

  @NonNull
  public final ConstraintLayout clAnnouncementContainer;

  @NonNull
  public final ConstraintLayout clFeesReminder;

  /**
   * Like every field here, these buttons get no listeners, text or visibility from this class; it
   * only finds the views, and all behavior comes from the code holding the binding.
   */
  @NonNull
  public final ImageButton ibNextAnnouncement;

  @NonNull
  public final ImageButton ibPreviousAnnouncement;

  /**
   * Fields such as this one carry the layout's generic ids unchanged; bind requires them like any
   * other, so deleting one of these ids from the layout breaks bind even if no code reads the
   * field.
   */
  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView ivCloseReminder;

  /**
   * Typed as the LineChart class of the MPAndroidChart library, so the view declared under lcQuiz
   * in the layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final LineChart lcQuiz;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llAttendanceContainer;

  @NonNull
  public final LinearLayout llFeesBlock;

  @NonNull
  public final LinearLayout llHomeworkContainer;

  @NonNull
  public final LinearLayout llInterestingReads;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final LinearLayout llQuizContainer;

  @NonNull
  public final LinearLayout llRecommendedContainer;

  @NonNull
  public final LinearLayout llTutorsContainer;

  @NonNull
  public final NestedScrollView nsvMainContainer;

  @NonNull
  public final ProgressBar pbBlock;

  @NonNull
  public final ProgressBar pbReminder;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout rlBlock;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlReminder;

  /**
   * These RecyclerViews get no adapter or layout manager from this class, so they hold only what
   * the layout declares until the caller configures them.
   */
  @NonNull
  public final RecyclerView rvAnnouncements;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final RecyclerView rvHomeworks;

  @NonNull
  public final RecyclerView rvInterestingReads;

  @NonNull
  public final RecyclerView rvRecommendedProducts;

  @NonNull
  public final RecyclerView rvTutors;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView tvDueDateBlock;

  @NonNull
  public final TextView tvDueDateReminder;

  @NonNull
  public final TextView tvFeesBlock;

  @NonNull
  public final TextView tvFeesReminder;

  @NonNull
  public final TextView tvNameDisabled;

  @NonNull
  public final TextView tvNameReminder;

  @NonNull
  public final TextView tvNoAnnouncements;

  /**
   * The six tvQa fields are typed as TextView, so a layout may declare any TextView subclass at
   * these ids, such as a Button, and the cast in bind still succeeds.
   */
  @NonNull
  public final TextView tvQaAttendance;

  @NonNull
  public final TextView tvQaCalls;

  @NonNull
  public final TextView tvQaFees;

  @NonNull
  public final TextView tvQaHomework;

  @NonNull
  public final TextView tvQaQuiz;

  @NonNull
  public final TextView tvQaReports;

  @NonNull
  public final TextView tvShowAllAnnouncements;

  @NonNull
  public final TextView tvShowAllAttendance;

  @NonNull
  public final TextView tvShowAllHomeworks;

  @NonNull
  public final TextView tvShowAllInterestingReads;

  @NonNull
  public final TextView tvShowAllQuizzes;

  @NonNull
  public final TextView tvShowAllRecommendedCourses;

  @NonNull
  public final TextView tvShowAllTutors;

  @NonNull
  public final TextView tvWelcomeText;

  private ActivityParentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetParentDashboard, @NonNull MaterialButton btnPayNowBlock,
      @NonNull MaterialButton btnPayNowReminder, @NonNull ConstraintLayout clAnnouncementContainer,
      @NonNull ConstraintLayout clFeesReminder, @NonNull ImageButton ibNextAnnouncement,
      @NonNull ImageButton ibPreviousAnnouncement, @NonNull ImageView imageView11,
      @NonNull ImageView ivCloseReminder, @NonNull LineChart lcQuiz,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llAttendanceContainer, @NonNull LinearLayout llFeesBlock,
      @NonNull LinearLayout llHomeworkContainer, @NonNull LinearLayout llInterestingReads,
      @NonNull LinearLayout llMainContainer, @NonNull LinearLayout llQuizContainer,
      @NonNull LinearLayout llRecommendedContainer, @NonNull LinearLayout llTutorsContainer,
      @NonNull NestedScrollView nsvMainContainer, @NonNull ProgressBar pbBlock,
      @NonNull ProgressBar pbReminder, @NonNull RelativeLayout relativeLayout7,
      @NonNull RelativeLayout rlBlock, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlReminder, @NonNull RecyclerView rvAnnouncements,
      @NonNull RecyclerView rvAttendance, @NonNull RecyclerView rvHomeworks,
      @NonNull RecyclerView rvInterestingReads, @NonNull RecyclerView rvRecommendedProducts,
      @NonNull RecyclerView rvTutors, @NonNull TextView textView47, @NonNull TextView textView62,
      @NonNull TextView tvDueDateBlock, @NonNull TextView tvDueDateReminder,
      @NonNull TextView tvFeesBlock, @NonNull TextView tvFeesReminder,
      @NonNull TextView tvNameDisabled, @NonNull TextView tvNameReminder,
      @NonNull TextView tvNoAnnouncements, @NonNull TextView tvQaAttendance,
      @NonNull TextView tvQaCalls, @NonNull TextView tvQaFees, @NonNull TextView tvQaHomework,
      @NonNull TextView tvQaQuiz, @NonNull TextView tvQaReports,
      @NonNull TextView tvShowAllAnnouncements, @NonNull TextView tvShowAllAttendance,
      @NonNull TextView tvShowAllHomeworks, @NonNull TextView tvShowAllInterestingReads,
      @NonNull TextView tvShowAllQuizzes, @NonNull TextView tvShowAllRecommendedCourses,
      @NonNull TextView tvShowAllTutors, @NonNull TextView tvWelcomeText) {
    // Plain reference assignments: the binding points at the live views, so it keeps the whole
    // view tree reachable for as long as the binding itself is referenced.
    this.rootView = rootView;
    this.bottomSheetParentDashboard = bottomSheetParentDashboard;
    this.btnPayNowBlock = btnPayNowBlock;
    this.btnPayNowReminder = btnPayNowReminder;
    this.clAnnouncementContainer = clAnnouncementContainer;
    this.clFeesReminder = clFeesReminder;
    this.ibNextAnnouncement = ibNextAnnouncement;
    this.ibPreviousAnnouncement = ibPreviousAnnouncement;
    this.imageView11 = imageView11;
    this.ivCloseReminder = ivCloseReminder;
    this.lcQuiz = lcQuiz;
    this.linearLayout2 = linearLayout2;
    this.linearLayout5 = linearLayout5;
    this.llAttendanceContainer = llAttendanceContainer;
    this.llFeesBlock = llFeesBlock;
    this.llHomeworkContainer = llHomeworkContainer;
    this.llInterestingReads = llInterestingReads;
    this.llMainContainer = llMainContainer;
    this.llQuizContainer = llQuizContainer;
    this.llRecommendedContainer = llRecommendedContainer;
    this.llTutorsContainer = llTutorsContainer;
    this.nsvMainContainer = nsvMainContainer;
    this.pbBlock = pbBlock;
    this.pbReminder = pbReminder;
    this.relativeLayout7 = relativeLayout7;
    this.rlBlock = rlBlock;
    this.rlProgress = rlProgress;
    this.rlReminder = rlReminder;
    this.rvAnnouncements = rvAnnouncements;
    this.rvAttendance = rvAttendance;
    this.rvHomeworks = rvHomeworks;
    this.rvInterestingReads = rvInterestingReads;
    this.rvRecommendedProducts = rvRecommendedProducts;
    this.rvTutors = rvTutors;
    this.textView47 = textView47;
    this.textView62 = textView62;
    this.tvDueDateBlock = tvDueDateBlock;
    this.tvDueDateReminder = tvDueDateReminder;
    this.tvFeesBlock = tvFeesBlock;
    this.tvFeesReminder = tvFeesReminder;
    this.tvNameDisabled = tvNameDisabled;
    this.tvNameReminder = tvNameReminder;
    this.tvNoAnnouncements = tvNoAnnouncements;
    this.tvQaAttendance = tvQaAttendance;
    this.tvQaCalls = tvQaCalls;
    this.tvQaFees = tvQaFees;
    this.tvQaHomework = tvQaHomework;
    this.tvQaQuiz = tvQaQuiz;
    this.tvQaReports = tvQaReports;
    this.tvShowAllAnnouncements = tvShowAllAnnouncements;
    this.tvShowAllAttendance = tvShowAllAttendance;
    this.tvShowAllHomeworks = tvShowAllHomeworks;
    this.tvShowAllInterestingReads = tvShowAllInterestingReads;
    this.tvShowAllQuizzes = tvShowAllQuizzes;
    this.tvShowAllRecommendedCourses = tvShowAllRecommendedCourses;
    this.tvShowAllTutors = tvShowAllTutors;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received; after the one-argument inflate it has no parent until the
    // caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static ActivityParentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent with false, so the addView branch below is never taken from this
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static ActivityParentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false for attachToRoot lets LayoutInflater build the root's
    // layout params from the parent's type, yet return the inflated root itself rather than the
    // parent; with a null parent, the root's layout_ attributes from the XML get no params built
    // from them.
    View root = inflater.inflate(R.layout.activity_parent_dashboard, parent, false);
    if (attachToParent) {
      // Attaching happens here, separately, so root still refers to the inflated view that bind
      // must receive.
      parent.addView(root);
    }
    // Inflation and lookup are split so callers who inflate the layout some other way can call
    // bind directly.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout; the id search covers its
   * descendants, because findChildViewById checks each child and that child's subtree, not
   * rootView itself.
   */
  @NonNull
  public static ActivityParentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block, not a loop: break missingId jumps past the return to the error path, which
    // reads whatever id was assigned last. For example, if clFeesReminder is absent, the first
    // three lookups succeed, id holds R.id.clFeesReminder, the break skips every later lookup, and
    // the message names clFeesReminder. Only the first missing view is reported even when later
    // ones are also missing.
    missingId: {
      // No lookup here: if the root is not a LinearLayout this cast throws ClassCastException,
      // before any id is tried and without the missing-view message.
      LinearLayout bottomSheetParentDashboard = (LinearLayout) rootView;

      // The ids come from this module's R. Each must equal the id actually set in the inflated
      // layout, or the lookup returns null and bind throws.
      id = R.id.btnPayNowBlock;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment; a
      // view of another class under this id throws ClassCastException here instead of producing
      // null. The same holds for each typed lookup below.
      MaterialButton btnPayNowBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNowBlock == null) {
        break missingId;
      }

      id = R.id.btnPayNowReminder;
      MaterialButton btnPayNowReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNowReminder == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields; reordering them changes only which id gets
      // reported when several are missing at once.
      id = R.id.clAnnouncementContainer;
      ConstraintLayout clAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.clFeesReminder;
      ConstraintLayout clFeesReminder = ViewBindings.findChildViewById(rootView, id);
      if (clFeesReminder == null) {
        break missingId;
      }

      id = R.id.ibNextAnnouncement;
      ImageButton ibNextAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ibNextAnnouncement == null) {
        break missingId;
      }

      id = R.id.ibPreviousAnnouncement;
      ImageButton ibPreviousAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ibPreviousAnnouncement == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.ivCloseReminder;
      ImageView ivCloseReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReminder == null) {
        break missingId;
      }

      id = R.id.lcQuiz;
      LineChart lcQuiz = ViewBindings.findChildViewById(rootView, id);
      if (lcQuiz == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llAttendanceContainer;
      LinearLayout llAttendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAttendanceContainer == null) {
        break missingId;
      }

      id = R.id.llFeesBlock;
      LinearLayout llFeesBlock = ViewBindings.findChildViewById(rootView, id);
      if (llFeesBlock == null) {
        break missingId;
      }

      id = R.id.llHomeworkContainer;
      LinearLayout llHomeworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeworkContainer == null) {
        break missingId;
      }

      id = R.id.llInterestingReads;
      LinearLayout llInterestingReads = ViewBindings.findChildViewById(rootView, id);
      if (llInterestingReads == null) {
        break missingId;
      }

      id = R.id.llMainContainer;
      LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.llQuizContainer;
      LinearLayout llQuizContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQuizContainer == null) {
        break missingId;
      }

      id = R.id.llRecommendedContainer;
      LinearLayout llRecommendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendedContainer == null) {
        break missingId;
      }

      id = R.id.llTutorsContainer;
      LinearLayout llTutorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTutorsContainer == null) {
        break missingId;
      }

      id = R.id.nsvMainContainer;
      // Views nested inside this scroll view are still found by the later lookups, because the
      // search descends through each child's whole subtree.
      NestedScrollView nsvMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvMainContainer == null) {
        break missingId;
      }

      id = R.id.pbBlock;
      ProgressBar pbBlock = ViewBindings.findChildViewById(rootView, id);
      if (pbBlock == null) {
        break missingId;
      }

      id = R.id.pbReminder;
      ProgressBar pbReminder = ViewBindings.findChildViewById(rootView, id);
      if (pbReminder == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = R.id.rlBlock;
      RelativeLayout rlBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlBlock == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rlReminder;
      RelativeLayout rlReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlReminder == null) {
        break missingId;
      }

      id = R.id.rvAnnouncements;
      // If two views in the tree share an id, the search returns the first match in child order,
      // so only that one is bound and the other stays unreachable through this class.
      RecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      id = R.id.rvAttendance;
      RecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.rvHomeworks;
      RecyclerView rvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeworks == null) {
        break missingId;
      }

      id = R.id.rvInterestingReads;
      RecyclerView rvInterestingReads = ViewBindings.findChildViewById(rootView, id);
      if (rvInterestingReads == null) {
        break missingId;
      }

      id = R.id.rvRecommendedProducts;
      RecyclerView rvRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.rvTutors;
      RecyclerView rvTutors = ViewBindings.findChildViewById(rootView, id);
      if (rvTutors == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.tvDueDateBlock;
      TextView tvDueDateBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateBlock == null) {
        break missingId;
      }

      id = R.id.tvDueDateReminder;
      TextView tvDueDateReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateReminder == null) {
        break missingId;
      }

      id = R.id.tvFeesBlock;
      TextView tvFeesBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvFeesBlock == null) {
        break missingId;
      }

      id = R.id.tvFeesReminder;
      TextView tvFeesReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvFeesReminder == null) {
        break missingId;
      }

      id = R.id.tvNameDisabled;
      TextView tvNameDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDisabled == null) {
        break missingId;
      }

      id = R.id.tvNameReminder;
      TextView tvNameReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvNameReminder == null) {
        break missingId;
      }

      id = R.id.tvNoAnnouncements;
      TextView tvNoAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnnouncements == null) {
        break missingId;
      }

      id = R.id.tvQaAttendance;
      TextView tvQaAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvQaAttendance == null) {
        break missingId;
      }

      id = R.id.tvQaCalls;
      TextView tvQaCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvQaCalls == null) {
        break missingId;
      }

      id = R.id.tvQaFees;
      TextView tvQaFees = ViewBindings.findChildViewById(rootView, id);
      if (tvQaFees == null) {
        break missingId;
      }

      id = R.id.tvQaHomework;
      TextView tvQaHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvQaHomework == null) {
        break missingId;
      }

      id = R.id.tvQaQuiz;
      TextView tvQaQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvQaQuiz == null) {
        break missingId;
      }

      id = R.id.tvQaReports;
      TextView tvQaReports = ViewBindings.findChildViewById(rootView, id);
      if (tvQaReports == null) {
        break missingId;
      }

      id = R.id.tvShowAllAnnouncements;
      TextView tvShowAllAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllAnnouncements == null) {
        break missingId;
      }

      id = R.id.tvShowAllAttendance;
      TextView tvShowAllAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllAttendance == null) {
        break missingId;
      }

      id = R.id.tvShowAllHomeworks;
      TextView tvShowAllHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllHomeworks == null) {
        break missingId;
      }

      id = R.id.tvShowAllInterestingReads;
      TextView tvShowAllInterestingReads = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllInterestingReads == null) {
        break missingId;
      }

      id = R.id.tvShowAllQuizzes;
      TextView tvShowAllQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllQuizzes == null) {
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

      id = R.id.tvWelcomeText;
      // Last lookup; reaching the return below means all 55 ids resolved, so no argument to the
      // constructor is null.
      TextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // The cast root goes in twice, as rootView and as bottomSheetParentDashboard; the rest must
      // follow the constructor's parameter order exactly, since a swap between two arguments of
      // the same type, such as two TextViews, would still compile.
      return new ActivityParentDashboardBinding((LinearLayout) rootView,
          bottomSheetParentDashboard, btnPayNowBlock, btnPayNowReminder, clAnnouncementContainer,
          clFeesReminder, ibNextAnnouncement, ibPreviousAnnouncement, imageView11, ivCloseReminder,
          lcQuiz, linearLayout2, linearLayout5, llAttendanceContainer, llFeesBlock,
          llHomeworkContainer, llInterestingReads, llMainContainer, llQuizContainer,
          llRecommendedContainer, llTutorsContainer, nsvMainContainer, pbBlock, pbReminder,
          relativeLayout7, rlBlock, rlProgress, rlReminder, rvAnnouncements, rvAttendance,
          rvHomeworks, rvInterestingReads, rvRecommendedProducts, rvTutors, textView47, textView62,
          tvDueDateBlock, tvDueDateReminder, tvFeesBlock, tvFeesReminder, tvNameDisabled,
          tvNameReminder, tvNoAnnouncements, tvQaAttendance, tvQaCalls, tvQaFees, tvQaHomework,
          tvQaQuiz, tvQaReports, tvShowAllAnnouncements, tvShowAllAttendance, tvShowAllHomeworks,
          tvShowAllInterestingReads, tvShowAllQuizzes, tvShowAllRecommendedCourses, tvShowAllTutors,
          tvWelcomeText);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName returns
    // the full name in package:type/entry form, so a failed tvWelcomeText lookup yields a name
    // ending in id/tvWelcomeText.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding; nothing here catches it, so it also escapes from inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
