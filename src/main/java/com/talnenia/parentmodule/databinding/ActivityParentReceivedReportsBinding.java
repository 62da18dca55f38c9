/*
 * Holds typed references to the views of the activity_parent_received_reports layout: an
 * empty-state container, a progress bar, a RecyclerView and an included toolbar wrapped in
 * ParentToolbarBinding. Both inflate overloads end in bind, which resolves each required id under
 * the root in order. bind constructs the binding only when no id is absent.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class ActivityParentReceivedReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoItemError;

  /**
   * Nested binding for the included toolbar; its root is the view found under R.id.parent_toolbar.
   */
  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pbReports;

  @NonNull
  public final RecyclerView rvReports;

  private ActivityParentReceivedReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoItemError, @NonNull ParentToolbarBinding parentToolbar,
      @NonNull ProgressBar pbReports, @NonNull RecyclerView rvReports) {
    this.rootView = rootView;
    this.llNoItemError = llNoItemError;
    this.parentToolbar = parentToolbar;
    this.pbReports = pbReports;
    this.rvReports = rvReports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentReceivedReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentReceivedReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, while parent
    // still shapes its layout params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_parent_received_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentReceivedReportsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.llNoItemError;
      // The generic lookup casts to LinearLayout at this assignment, so a view of another type
      // under this id fails with ClassCastException, not the missing-view message.
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      View parentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

      id = R.id.pbReports;
      ProgressBar pbReports = ViewBindings.findChildViewById(rootView, id);
      if (pbReports == null) {
        break missingId;
      }

      id = R.id.rvReports;
      RecyclerView rvReports = ViewBindings.findChildViewById(rootView, id);
      if (rvReports == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new ActivityParentReceivedReportsBinding((ConstraintLayout) rootView, llNoItemError,
          binding_parentToolbar, pbReports, rvReports);
    }
    // id still holds the failed lookup; if pbReports were absent, the message would carry the
    // resource name of R.id.pbReports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
