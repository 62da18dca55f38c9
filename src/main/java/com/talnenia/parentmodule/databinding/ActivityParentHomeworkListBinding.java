/*
 * Binds the homework list screen layout to typed fields. The inflate overloads always end in bind,
 * which checks four required views in order and wraps the included toolbar in a nested binding. It
 * builds the binding only when all four are present, and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityParentHomeworkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoItemError;

  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvHomeworks;

  /**
   * Private; bind calls it only after every lookup has succeeded, so no field of a built binding
   * is null.
   */
  private ActivityParentHomeworkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoItemError, @NonNull ParentToolbarBinding parentToolbar,
      @NonNull ProgressBar pb, @NonNull RecyclerView rvHomeworks) {
    this.rootView = rootView;
    this.llNoItemError = llNoItemError;
    this.parentToolbar = parentToolbar;
    this.pb = pb;
    this.rvHomeworks = rvHomeworks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a null parent with attachToParent set to true fails at the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_parent_homework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentHomeworkListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order decides the reported id: with both pb and rvHomeworks missing, the message names pb.
    missingId: {
      id = R.id.llNoItemError;
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      View parent_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (parent_toolbar == null) {
        break missingId;
      }
      // The toolbar View becomes a nested binding only once it is known to be non-null.
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parent_toolbar);

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvHomeworks;
      RecyclerView rvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeworks == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
      return new ActivityParentHomeworkListBinding((ConstraintLayout) rootView, llNoItemError,
          binding_parentToolbar, pb, rvHomeworks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
