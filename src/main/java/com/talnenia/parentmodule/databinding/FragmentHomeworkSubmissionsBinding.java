/*
 * Builds the homework-submissions screen from R.layout.fragment_homework_submissions and exposes
 * five required child views, among them a RecyclerView for the list and a ProgressBar. Both
 * inflate overloads create the tree and pass its root to bind, which looks up each child in order
 * and builds the instance only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class FragmentHomeworkSubmissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from rootView, which is also a ConstraintLayout; the two
   * must not be confused when changing constraints.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbSubmission;

  /**
   * Only the view itself is bound here; its adapter and layout manager must be set by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvSubmissions;

  @NonNull
  public final TextView textView4;

  private FragmentHomeworkSubmissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivClose,
      @NonNull ProgressBar pbSubmission, @NonNull RecyclerView rvSubmissions,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivClose = ivClose;
    this.pbSubmission = pbSubmission;
    this.rvSubmissions = rvSubmissions;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkSubmissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkSubmissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not parent, is returned, while
    // parent still provides layout params; attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_homework_submissions, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkSubmissionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call, and id then holds
    // the id that failed.
    missingId: {
      id = R.id.constraintLayout;
      // Searches only the descendants of rootView, so this matches the inner constraintLayout and
      // never the root itself.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbSubmission;
      ProgressBar pbSubmission = ViewBindings.findChildViewById(rootView, id);
      if (pbSubmission == null) {
        break missingId;
      }

      id = R.id.rvSubmissions;
      RecyclerView rvSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (rvSubmissions == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's top element
      // is of another type.
      return new FragmentHomeworkSubmissionsBinding((ConstraintLayout) rootView, constraintLayout,
          ivClose, pbSubmission, rvSubmissions, textView4);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
