/*
 * Binds the item_parent_attendance_list layout. The inflate overloads create the tree and delegate
 * to bind, which resolves one Guideline and nine TextViews by id and returns a binding only when
 * all ten exist. Instances come only from bind through the private constructor, so their fields
 * are complete and fixed once built. The first id not found aborts bind with an exception naming
 * it, so a partly bound instance is never returned.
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

public final class ItemParentAttendanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and shows nothing itself.
   * It is still required, so a layout without it makes bind fail.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final TextView tvAttended;

  @NonNull
  public final TextView tvAttendedLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOnlineAttendedCount;

  @NonNull
  public final TextView tvOnlineAttendedLabel;

  @NonNull
  public final TextView tvOnlineClassCount;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalOnlineClassLabel;

  /**
   * Private, so bind is the only way to get an instance. It stores the references without checking
   * them and relies on bind's null checks.
   */
  private ItemParentAttendanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline8, @NonNull TextView tvAttended,
      @NonNull TextView tvAttendedLabel, @NonNull TextView tvDate,
      @NonNull TextView tvOnlineAttendedCount, @NonNull TextView tvOnlineAttendedLabel,
      @NonNull TextView tvOnlineClassCount, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalOnlineClassLabel) {
    this.rootView = rootView;
    this.guideline8 = guideline8;
    this.tvAttended = tvAttended;
    this.tvAttendedLabel = tvAttendedLabel;
    this.tvDate = tvDate;
    this.tvOnlineAttendedCount = tvOnlineAttendedCount;
    this.tvOnlineAttendedLabel = tvOnlineAttendedLabel;
    this.tvOnlineClassCount = tvOnlineClassCount;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalOnlineClassLabel = tvTotalOnlineClassLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given. addView below attaches it only on request, and bind still searches the
    // right tree.
    View root = inflater.inflate(R.layout.item_parent_attendance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentAttendanceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks follow the field order. Example: in a layout lacking tvDate, guideline8, tvAttended
    // and tvAttendedLabel are found, then the block breaks with id holding tvDate's id, and the
    // exception names tvDate.
    missingId: {
      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOnlineAttendedCount;
      TextView tvOnlineAttendedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineAttendedCount == null) {
        break missingId;
      }

      id = R.id.tvOnlineAttendedLabel;
      TextView tvOnlineAttendedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineAttendedLabel == null) {
        break missingId;
      }

      id = R.id.tvOnlineClassCount;
      TextView tvOnlineClassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineClassCount == null) {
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

      id = R.id.tvTotalOnlineClassLabel;
      TextView tvTotalOnlineClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOnlineClassLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemParentAttendanceListBinding((ConstraintLayout) rootView, guideline8,
          tvAttended, tvAttendedLabel, tvDate, tvOnlineAttendedCount, tvOnlineAttendedLabel,
          tvOnlineClassCount, tvTotal, tvTotalLabel, tvTotalOnlineClassLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resolved name. For example, it ends in id/tvDate
    // when tvDate is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
