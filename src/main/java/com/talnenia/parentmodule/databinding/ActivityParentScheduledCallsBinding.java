/*
 * Holds typed references to the views of the activity_parent_scheduled_calls layout: two buttons,
 * an empty-state container, a text view, two progress bars, a RecyclerView and an included toolbar
 * wrapped in ParentToolbarBinding. Both inflate overloads end in bind, which resolves each
 * required id under the root in constructor-parameter order and stops at the first one that is
 * absent. Only a fully resolved set of views reaches the private constructor, so every public
 * field refers to a view in the same tree.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class ActivityParentScheduledCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRequestCall;

  @NonNull
  public final MaterialButton btnUpcomingCalls;

  @NonNull
  public final LinearLayout llNoItemError;

  @NonNull
  public final TextView materialTextView;

  /**
   * Nested binding for the included toolbar rather than a View, so the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar pbResponse;

  @NonNull
  public final RecyclerView rvScheduledCalls;

  /**
   * Private; bind is the only caller and passes references it has already null-checked.
   */
  private ActivityParentScheduledCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRequestCall, @NonNull MaterialButton btnUpcomingCalls,
      @NonNull LinearLayout llNoItemError, @NonNull TextView materialTextView,
      @NonNull ParentToolbarBinding parentToolbar, @NonNull ProgressBar pb,
      @NonNull ProgressBar pbResponse, @NonNull RecyclerView rvScheduledCalls) {
    this.rootView = rootView;
    this.btnRequestCall = btnRequestCall;
    this.btnUpcomingCalls = btnUpcomingCalls;
    this.llNoItemError = llNoItemError;
    this.materialTextView = materialTextView;
    this.parentToolbar = parentToolbar;
    this.pb = pb;
    this.pbResponse = pbResponse;
    this.rvScheduledCalls = rvScheduledCalls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentScheduledCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentScheduledCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind rather than parent,
    // while parent still supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_parent_scheduled_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentScheduledCallsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnRequestCall;
      MaterialButton btnRequestCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCall == null) {
        break missingId;
      }

      id = R.id.btnUpcomingCalls;
      MaterialButton btnUpcomingCalls = ViewBindings.findChildViewById(rootView, id);
      if (btnUpcomingCalls == null) {
        break missingId;
      }

      id = R.id.llNoItemError;
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      // The generic lookup casts at this assignment, so the view under R.id.materialTextView must
      // be a TextView or a subclass. Any other type fails with ClassCastException instead of the
      // missing-view message.
      TextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      // Found as a plain View, then wrapped by ParentToolbarBinding.bind so callers reach the
      // toolbar's children through parentToolbar.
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

      id = R.id.pbResponse;
      ProgressBar pbResponse = ViewBindings.findChildViewById(rootView, id);
      if (pbResponse == null) {
        break missingId;
      }

      id = R.id.rvScheduledCalls;
      RecyclerView rvScheduledCalls = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduledCalls == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityParentScheduledCallsBinding((ConstraintLayout) rootView, btnRequestCall,
          btnUpcomingCalls, llNoItemError, materialTextView, binding_parentToolbar, pb, pbResponse,
          rvScheduledCalls);
    }
    // id still holds the lookup that failed. If btnUpcomingCalls were absent, the checks would
    // stop after btnRequestCall succeeds and the message would name the resource of
    // R.id.btnUpcomingCalls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
