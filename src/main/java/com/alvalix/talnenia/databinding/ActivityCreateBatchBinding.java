/*
 * Binds the views of the create-batch screen's layout to typed, final fields so callers can reach
 * each widget without repeated lookups. `inflate` builds the view tree from
 * `R.layout.activity_create_batch`, attaches it to a parent if asked, and passes the root to
 * `bind`. `bind` finds every required child by ID and stops at the first one that is absent. Only
 * when every lookup succeeds does it build the object through the private constructor. An instance
 * holds only these view references and keeps no other state, so it can be used as soon as `bind`
 * returns.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One final reference per looked-up view plus the root; the constructor is private, so instances
 * come only from `bind`, directly or through `inflate`.
 */
public final class ActivityCreateBatchBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to `bind`, narrowed to `NestedScrollView`; it is private
   * and reached through `getRoot`.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout batchLayout;

  @NonNull
  public final TextInputLayout courseLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View dottedDivider;

  @NonNull
  public final TextInputEditText etBatch;

  @NonNull
  public final TextInputEditText etCourse;

  @NonNull
  public final TextInputEditText etFee;

  @NonNull
  public final TextInputEditText etInstallment;

  @NonNull
  public final TextInputEditText etInstallmentFrequency;

  @NonNull
  public final TextInputLayout feeLayout;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextInputLayout installementFrequencyLayout;

  @NonNull
  public final TextInputLayout installmentLayout;

  @NonNull
  public final ProgressBar pb;

  /**
   * Fields prefixed `rb` are of two kinds: `rbAdmission`, `rbAutomaticAdmission`, `rbBatchFee`,
   * `rbBatchType`, `rbPaymentMode` and `rbPaymentOption` are `RadioGroup`s, while the rest are
   * single `RadioButton`s, so check the declared type before calling group methods such as
   * `getCheckedRadioButtonId`.
   */
  @NonNull
  public final RadioGroup rbAdmission;

  @NonNull
  public final RadioGroup rbAutomaticAdmission;

  @NonNull
  public final RadioGroup rbBatchFee;

  @NonNull
  public final RadioGroup rbBatchType;

  @NonNull
  public final RadioButton rbBoth;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbFree;

  @NonNull
  public final RadioButton rbInstallment;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbOffline;

  @NonNull
  public final RadioButton rbOneTime;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final RadioButton rbPaid;

  @NonNull
  public final RadioGroup rbPaymentMode;

  @NonNull
  public final RadioGroup rbPaymentOption;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final RadioButton rbYes;

  /**
   * Only the `RecyclerView` widgets are bound here; no adapter or layout manager is set, so the
   * caller must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvCourseTags;

  @NonNull
  public final View selectCourse;

  @NonNull
  public final View selectInstallment;

  @NonNull
  public final View selectInstallmentFrequency;

  @NonNull
  public final ImageView submitBg;

  @NonNull
  public final CheckBox takeRateCheckbox;

  @NonNull
  public final TextView tvAdmission;

  @NonNull
  public final TextView tvAutomaticAdmission;

  @NonNull
  public final TextView tvBatchFee;

  @NonNull
  public final TextView tvBatchSetting;

  @NonNull
  public final TextView tvBatchType;

  @NonNull
  public final TextView tvCourseDisplay;

  @NonNull
  public final TextView tvCourseDisplayText;

  @NonNull
  public final TextView tvFeeSettings;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView tvPaymentOption;

  @NonNull
  public final TextView tvSelectedCourses;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYouSelect;

  /**
   * Called only from `bind`, with arguments in exactly this order; many parameters share a type
   * (`TextInputLayout`, `RadioButton`, `TextView`), so swapping two would still compile but wire a
   * field to the wrong widget.
   */
  private ActivityCreateBatchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout batchLayout, @NonNull TextInputLayout courseLayout,
      @NonNull View divider, @NonNull View dottedDivider, @NonNull TextInputEditText etBatch,
      @NonNull TextInputEditText etCourse, @NonNull TextInputEditText etFee,
      @NonNull TextInputEditText etInstallment, @NonNull TextInputEditText etInstallmentFrequency,
      @NonNull TextInputLayout feeLayout, @NonNull ImageButton ibBack,
      @NonNull TextInputLayout installementFrequencyLayout,
      @NonNull TextInputLayout installmentLayout, @NonNull ProgressBar pb,
      @NonNull RadioGroup rbAdmission, @NonNull RadioGroup rbAutomaticAdmission,
      @NonNull RadioGroup rbBatchFee, @NonNull RadioGroup rbBatchType, @NonNull RadioButton rbBoth,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbFree,
      @NonNull RadioButton rbInstallment, @NonNull RadioButton rbNo,
      @NonNull RadioButton rbOffline, @NonNull RadioButton rbOneTime,
      @NonNull RadioButton rbOnline, @NonNull RadioButton rbOpen, @NonNull RadioButton rbPaid,
      @NonNull RadioGroup rbPaymentMode, @NonNull RadioGroup rbPaymentOption,
      @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic, @NonNull RadioButton rbYes,
      @NonNull RecyclerView rvCourse, @NonNull RecyclerView rvCourseTags,
      @NonNull View selectCourse, @NonNull View selectInstallment,
      @NonNull View selectInstallmentFrequency, @NonNull ImageView submitBg,
      @NonNull CheckBox takeRateCheckbox, @NonNull TextView tvAdmission,
      @NonNull TextView tvAutomaticAdmission, @NonNull TextView tvBatchFee,
      @NonNull TextView tvBatchSetting, @NonNull TextView tvBatchType,
      @NonNull TextView tvCourseDisplay, @NonNull TextView tvCourseDisplayText,
      @NonNull TextView tvFeeSettings, @NonNull TextView tvPaymentMode,
      @NonNull TextView tvPaymentOption, @NonNull TextView tvSelectedCourses,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvYouSelect) {
    // Each assignment only stores the reference found by `bind`; no lookup or validation happens
    // here, because `bind` has already rejected any null.
    this.rootView = rootView;
    this.batchLayout = batchLayout;
    this.courseLayout = courseLayout;
    this.divider = divider;
    this.dottedDivider = dottedDivider;
    this.etBatch = etBatch;
    this.etCourse = etCourse;
    this.etFee = etFee;
    this.etInstallment = etInstallment;
    this.etInstallmentFrequency = etInstallmentFrequency;
    this.feeLayout = feeLayout;
    this.ibBack = ibBack;
    this.installementFrequencyLayout = installementFrequencyLayout;
    this.installmentLayout = installmentLayout;
    this.pb = pb;
    this.rbAdmission = rbAdmission;
    this.rbAutomaticAdmission = rbAutomaticAdmission;
    this.rbBatchFee = rbBatchFee;
    this.rbBatchType = rbBatchType;
    this.rbBoth = rbBoth;
    this.rbClose = rbClose;
    this.rbFree = rbFree;
    this.rbInstallment = rbInstallment;
    this.rbNo = rbNo;
    this.rbOffline = rbOffline;
    this.rbOneTime = rbOneTime;
    this.rbOnline = rbOnline;
    this.rbOpen = rbOpen;
    this.rbPaid = rbPaid;
    this.rbPaymentMode = rbPaymentMode;
    this.rbPaymentOption = rbPaymentOption;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.rbYes = rbYes;
    this.rvCourse = rvCourse;
    this.rvCourseTags = rvCourseTags;
    this.selectCourse = selectCourse;
    this.selectInstallment = selectInstallment;
    this.selectInstallmentFrequency = selectInstallmentFrequency;
    this.submitBg = submitBg;
    this.takeRateCheckbox = takeRateCheckbox;
    this.tvAdmission = tvAdmission;
    this.tvAutomaticAdmission = tvAutomaticAdmission;
    this.tvBatchFee = tvBatchFee;
    this.tvBatchSetting = tvBatchSetting;
    this.tvBatchType = tvBatchType;
    this.tvCourseDisplay = tvCourseDisplay;
    this.tvCourseDisplayText = tvCourseDisplayText;
    this.tvFeeSettings = tvFeeSettings;
    this.tvPaymentMode = tvPaymentMode;
    this.tvPaymentOption = tvPaymentOption;
    this.tvSelectedCourses = tvSelectedCourses;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvYouSelect = tvYouSelect;
  }

  /**
   * Satisfies `ViewBinding` with the covariant `NestedScrollView` type, so callers get the scroll
   * container without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the root's layout parameters are then not
   * resolved against any container.
   */
  @NonNull
  public static ActivityCreateBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because it is used directly in
   * `addView`; with false, `parent` may be null and only informs inflation.
   */
  @NonNull
  public static ActivityCreateBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes `false` and attaches afterwards. With `attachToRoot` true,
    // `LayoutInflater.inflate` returns the parent rather than the new layout, and that result
    // could not be passed to `bind`.
    View root = inflater.inflate(R.layout.activity_create_batch, parent, false);
    // Adding the view here rather than inside `inflate` keeps `root` pointing at the inflated
    // layout, while the parent still receives it when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attaching, so a failure in `bind` throws with the view already added
    // to `parent`.
    return bind(root);
  }

  /**
   * Requires `rootView` to be the root of this layout: a missing ID throws `NullPointerException`,
   * and a root that is not a `NestedScrollView` fails with `ClassCastException` at the final cast.
   */
  @NonNull
  public static ActivityCreateBatchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block makes each failed lookup jump past the `return` to the error code after
    // the block; `id` still holds the ID that failed, and that is what gets reported.
    missingId: {
      // The order of these lookups decides which ID is reported: if both `et_fee` and `tv_title`
      // were absent, the `et_fee` check runs first and its name appears in the exception.
      id = R.id.batch_layout;
      // `findChildViewById` searches the subtrees of `rootView`'s children, not `rootView` itself,
      // and returns null when nothing matches; the generic result is cast to the declared type on
      // assignment.
      TextInputLayout batchLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchLayout == null) {
        break missingId;
      }

      id = R.id.course_layout;
      TextInputLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      // Plain `View` fields such as this one accept any widget type, so changing the element in
      // the layout cannot cause a cast failure here.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotted_divider;
      View dottedDivider = ViewBindings.findChildViewById(rootView, id);
      if (dottedDivider == null) {
        break missingId;
      }

      // If the layout gives this ID to a widget other than `TextInputEditText`, the assignment
      // throws `ClassCastException` instead of taking the null path, so the error message would
      // not name the ID.
      id = R.id.et_batch;
      TextInputEditText etBatch = ViewBindings.findChildViewById(rootView, id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.et_course;
      TextInputEditText etCourse = ViewBindings.findChildViewById(rootView, id);
      if (etCourse == null) {
        break missingId;
      }

      id = R.id.et_fee;
      TextInputEditText etFee = ViewBindings.findChildViewById(rootView, id);
      if (etFee == null) {
        break missingId;
      }

      id = R.id.et_installment;
      TextInputEditText etInstallment = ViewBindings.findChildViewById(rootView, id);
      if (etInstallment == null) {
        break missingId;
      }

      id = R.id.et_installment_frequency;
      TextInputEditText etInstallmentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (etInstallmentFrequency == null) {
        break missingId;
      }

      id = R.id.fee_layout;
      TextInputLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.installement_frequency_layout;
      TextInputLayout installementFrequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (installementFrequencyLayout == null) {
        break missingId;
      }

      id = R.id.installment_layout;
      TextInputLayout installmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // Group lookups and their buttons' lookups are independent; a button is found from
      // `rootView` at any depth, not through its `RadioGroup`.
      id = R.id.rb_admission;
      RadioGroup rbAdmission = ViewBindings.findChildViewById(rootView, id);
      if (rbAdmission == null) {
        break missingId;
      }

      id = R.id.rb_automatic_admission;
      RadioGroup rbAutomaticAdmission = ViewBindings.findChildViewById(rootView, id);
      if (rbAutomaticAdmission == null) {
        break missingId;
      }

      id = R.id.rb_batch_fee;
      RadioGroup rbBatchFee = ViewBindings.findChildViewById(rootView, id);
      if (rbBatchFee == null) {
        break missingId;
      }

      id = R.id.rb_batch_type;
      RadioGroup rbBatchType = ViewBindings.findChildViewById(rootView, id);
      if (rbBatchType == null) {
        break missingId;
      }

      // Each button is still required even when its group was found, so removing one option from
      // the layout makes `bind` throw.
      id = R.id.rb_both;
      RadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rb_close;
      RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rb_free;
      RadioButton rbFree = ViewBindings.findChildViewById(rootView, id);
      if (rbFree == null) {
        break missingId;
      }

      id = R.id.rb_installment;
      RadioButton rbInstallment = ViewBindings.findChildViewById(rootView, id);
      if (rbInstallment == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_offline;
      RadioButton rbOffline = ViewBindings.findChildViewById(rootView, id);
      if (rbOffline == null) {
        break missingId;
      }

      id = R.id.rb_one_time;
      RadioButton rbOneTime = ViewBindings.findChildViewById(rootView, id);
      if (rbOneTime == null) {
        break missingId;
      }

      id = R.id.rb_online;
      RadioButton rbOnline = ViewBindings.findChildViewById(rootView, id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.rb_open;
      RadioButton rbOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.rb_paid;
      RadioButton rbPaid = ViewBindings.findChildViewById(rootView, id);
      if (rbPaid == null) {
        break missingId;
      }

      id = R.id.rb_payment_mode;
      RadioGroup rbPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (rbPaymentMode == null) {
        break missingId;
      }

      id = R.id.rb_payment_option;
      RadioGroup rbPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (rbPaymentOption == null) {
        break missingId;
      }

      id = R.id.rb_private;
      RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivate == null) {
        break missingId;
      }

      id = R.id.rb_public;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      // Each ID is checked exactly once, and every found reference stays in a local until the
      // constructor call, so nothing is stored before all checks pass.
      id = R.id.rvCourseTags;
      RecyclerView rvCourseTags = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseTags == null) {
        break missingId;
      }

      id = R.id.select_course;
      View selectCourse = ViewBindings.findChildViewById(rootView, id);
      if (selectCourse == null) {
        break missingId;
      }

      id = R.id.select_installment;
      View selectInstallment = ViewBindings.findChildViewById(rootView, id);
      if (selectInstallment == null) {
        break missingId;
      }

      id = R.id.select_installment_frequency;
      View selectInstallmentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (selectInstallmentFrequency == null) {
        break missingId;
      }

      id = R.id.submit_bg;
      ImageView submitBg = ViewBindings.findChildViewById(rootView, id);
      if (submitBg == null) {
        break missingId;
      }

      // The `CheckBox` is looked up like the other views; its checked state is neither read nor
      // set here.
      id = R.id.take_rate_checkbox;
      CheckBox takeRateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (takeRateCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_admission;
      TextView tvAdmission = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmission == null) {
        break missingId;
      }

      id = R.id.tv_automatic_admission;
      TextView tvAutomaticAdmission = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticAdmission == null) {
        break missingId;
      }

      id = R.id.tv_batch_fee;
      TextView tvBatchFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchFee == null) {
        break missingId;
      }

      id = R.id.tv_batch_setting;
      TextView tvBatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSetting == null) {
        break missingId;
      }

      id = R.id.tv_batch_type;
      TextView tvBatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchType == null) {
        break missingId;
      }

      id = R.id.tv_course_display;
      TextView tvCourseDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDisplay == null) {
        break missingId;
      }

      id = R.id.tv_course_display_text;
      TextView tvCourseDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDisplayText == null) {
        break missingId;
      }

      id = R.id.tv_fee_settings;
      TextView tvFeeSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeSettings == null) {
        break missingId;
      }

      id = R.id.tv_payment_mode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tv_payment_option;
      TextView tvPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentOption == null) {
        break missingId;
      }

      id = R.id.tv_selected_courses;
      TextView tvSelectedCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCourses == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last required view; passing this check means every lookup above returned non-null.
      id = R.id.tv_you_select;
      TextView tvYouSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvYouSelect == null) {
        break missingId;
      }

      // Reached only when no `break` fired. The cast here is the point where a root of another
      // type fails, after all child lookups have already succeeded.
      return new ActivityCreateBatchBinding((NestedScrollView) rootView, batchLayout, courseLayout,
          divider, dottedDivider, etBatch, etCourse, etFee, etInstallment, etInstallmentFrequency,
          feeLayout, ibBack, installementFrequencyLayout, installmentLayout, pb, rbAdmission,
          rbAutomaticAdmission, rbBatchFee, rbBatchType, rbBoth, rbClose, rbFree, rbInstallment,
          rbNo, rbOffline, rbOneTime, rbOnline, rbOpen, rbPaid, rbPaymentMode, rbPaymentOption,
          rbPrivate, rbPublic, rbYes, rvCourse, rvCourseTags, selectCourse, selectInstallment,
          selectInstallmentFrequency, submitBg, takeRateCheckbox, tvAdmission, tvAutomaticAdmission,
          tvBatchFee, tvBatchSetting, tvBatchType, tvCourseDisplay, tvCourseDisplayText,
          tvFeeSettings, tvPaymentMode, tvPaymentOption, tvSelectedCourses, tvSubmit, tvTitle,
          tvYouSelect);
    }
    // `getResourceName` turns the numeric ID into its `package:type/entry` form for the message;
    // an ID unknown to these resources would throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as `NullPointerException`, so callers that catch it around `bind` or
    // `inflate` must expect that type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
