/*
 * Binds the attendance list screen layout to typed fields so callers reach each view without
 * repeated id lookups. Both inflate overloads end in bind, and a caller may also pass an already
 * inflated root to bind directly. bind finds every required view under the root in a fixed order
 * and wraps the included toolbar in a nested binding. Only after all of that succeeds does it call
 * the private constructor. The first absent id stops the work and is reported by name in a
 * NullPointerException.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talnenia.parentmodule.R;

/**
 * Keeps one final reference per required view, set once in the constructor; callers may change
 * what a view shows but not which view a field points to.
 */
public final class ActivityParentAttendanceListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOverallContainer;

  @NonNull
  public final CircularProgressIndicator cpi;

  @NonNull
  public final View datePickerOverlay;

  @NonNull
  public final EditText etSearchDate;

  @NonNull
  public final ImageButton ibClearSearch;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout llAttendedContainer;

  @NonNull
  public final LinearLayout llNoItemError;

  @NonNull
  public final LinearLayout llTotalContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Holds a nested binding for the included toolbar rather than a View; the toolbar's own child
   * views are reached through this object.
   */
  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView tvAttended;

  @NonNull
  public final TextView tvAttendedLabel;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityParentAttendanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOverallContainer, @NonNull CircularProgressIndicator cpi,
      @NonNull View datePickerOverlay, @NonNull EditText etSearchDate,
      @NonNull ImageButton ibClearSearch, @NonNull ImageView imageView9,
      @NonNull LinearLayout llAttendedContainer, @NonNull LinearLayout llNoItemError,
      @NonNull LinearLayout llTotalContainer, @NonNull NestedScrollView nsvContainer,
      @NonNull ParentToolbarBinding parentToolbar, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rlDate, @NonNull RecyclerView rvAttendance,
      @NonNull TextView textView49, @NonNull TextView tvAttended,
      @NonNull TextView tvAttendedLabel, @NonNull TextView tvPercent, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.clOverallContainer = clOverallContainer;
    this.cpi = cpi;
    this.datePickerOverlay = datePickerOverlay;
    this.etSearchDate = etSearchDate;
    this.ibClearSearch = ibClearSearch;
    this.imageView9 = imageView9;
    this.llAttendedContainer = llAttendedContainer;
    this.llNoItemError = llNoItemError;
    this.llTotalContainer = llTotalContainer;
    this.nsvContainer = nsvContainer;
    this.parentToolbar = parentToolbar;
    this.pb = pb;
    this.rlDate = rlDate;
    this.rvAttendance = rvAttendance;
    this.textView49 = textView49;
    this.tvAttended = tvAttended;
    this.tvAttendedLabel = tvAttendedLabel;
    this.tvPercent = tvPercent;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // false, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_parent_attendance_list, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated root goes through the same checks as a root passed straight to bind, so both
    // paths fail alike on a layout lacking a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityParentAttendanceListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in this fixed order, and the first missing one ends the search; if both pb
    // and rvAttendance were absent, the exception would name pb, because pb is checked first.
    missingId: {
      id = R.id.clOverallContainer;
      // findChildViewById searches below rootView and returns null when nothing matches, which the
      // check below turns into a break.
      ConstraintLayout clOverallContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOverallContainer == null) {
        break missingId;
      }

      id = R.id.cpi;
      CircularProgressIndicator cpi = ViewBindings.findChildViewById(rootView, id);
      if (cpi == null) {
        break missingId;
      }

      id = R.id.datePickerOverlay;
      View datePickerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (datePickerOverlay == null) {
        break missingId;
      }

      id = R.id.etSearchDate;
      EditText etSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDate == null) {
        break missingId;
      }

      id = R.id.ibClearSearch;
      ImageButton ibClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibClearSearch == null) {
        break missingId;
      }

      // The ids come from the module's own R class; the value must equal the id in the
      // inflated layout or this lookup fails.
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.llAttendedContainer;
      LinearLayout llAttendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAttendedContainer == null) {
        break missingId;
      }

      id = R.id.llNoItemError;
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      id = R.id.llTotalContainer;
      LinearLayout llTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalContainer == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and then wrapped by ParentToolbarBinding.bind, which
      // gives the parentToolbar field its binding type.
      id = R.id.parent_toolbar;
      View parent_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (parent_toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ParentToolbarBinding.bind is never handed a
      // null view.
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parent_toolbar);

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rlDate;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rvAttendance;
      RecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.tvAttended;
      TextView tvAttended = ViewBindings.findChildViewById(rootView, id);
      if (tvAttended == null) {
        break missingId;
      }

      id = R.id.tvAttendedLabel;
      TextView tvAttendedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendedLabel == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws a
      // ClassCastException here even when every child was found.
      return new ActivityParentAttendanceListBinding((ConstraintLayout) rootView, clOverallContainer,
          cpi, datePickerOverlay, etSearchDate, ibClearSearch, imageView9, llAttendedContainer,
          llNoItemError, llTotalContainer, nsvContainer, binding_parentToolbar, pb, rlDate,
          rvAttendance, textView49, tvAttended, tvAttendedLabel, tvPercent, tvTotal, tvTotalLabel);
    }
    // Reached only through a break; getResourceName turns the saved id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
