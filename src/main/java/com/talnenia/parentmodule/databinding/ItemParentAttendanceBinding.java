/*
 * Gives typed access to the views of the item_parent_attendance layout without repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind, which can also
 * take a tree inflated elsewhere. bind finds eleven child views in a fixed order and only then
 * calls the private constructor. That constructor is reached only after every lookup succeeds, so
 * every public field of an instance is non-null and never reassigned.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talnenia.parentmodule.R;

public final class ItemParentAttendanceBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is typed ConstraintLayout because bind casts the root it
   * receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpi;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout llAttendedContainer;

  @NonNull
  public final LinearLayout llTotalContainer;

  @NonNull
  public final TextView tvAttended;

  @NonNull
  public final TextView tvAttendedLabel;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  private ItemParentAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator cpi, @NonNull ImageView imageView9,
      @NonNull LinearLayout llAttendedContainer, @NonNull LinearLayout llTotalContainer,
      @NonNull TextView tvAttended, @NonNull TextView tvAttendedLabel, @NonNull TextView tvBatch,
      @NonNull TextView tvDate, @NonNull TextView tvPercent, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.cpi = cpi;
    this.imageView9 = imageView9;
    this.llAttendedContainer = llAttendedContainer;
    this.llTotalContainer = llTotalContainer;
    this.tvAttended = tvAttended;
    this.tvAttendedLabel = tvAttendedLabel;
    this.tvBatch = tvBatch;
    this.tvDate = tvDate;
    this.tvPercent = tvPercent;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemParentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the layout root, and bind would search the wrong tree. The parent only supplies layout
    // params, and attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.item_parent_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentAttendanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it names exactly the view that was absent, and
    // lookups stop at the first gap. Example: if tvBatch is missing, the six earlier lookups
    // succeed, id is set to tvBatch's id, the block breaks, and tvDate through tvTotalLabel are
    // never searched.
    missingId: {
      id = R.id.cpi;
      // Searches the views below rootView, not rootView itself, and yields null when none has the
      // id.
      CircularProgressIndicator cpi = ViewBindings.findChildViewById(rootView, id);
      if (cpi == null) {
        break missingId;
      }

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

      id = R.id.llTotalContainer;
      LinearLayout llTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalContainer == null) {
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

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // A root of a class other than ConstraintLayout fails this cast with ClassCastException, not
      // with the missing-view error below.
      return new ItemParentAttendanceBinding((ConstraintLayout) rootView, cpi, imageView9,
          llAttendedContainer, llTotalContainer, tvAttended, tvAttendedLabel, tvBatch, tvDate,
          tvPercent, tvTotal, tvTotalLabel);
    }
    // Reachable only by a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
