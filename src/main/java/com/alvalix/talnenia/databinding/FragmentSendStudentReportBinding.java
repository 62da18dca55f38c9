/*
 * Wraps the report-sending layout so callers reach six required child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.fragment_send_student_report and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds every child before the private constructor runs, so a returned
 * instance never holds a null field, and a missing child makes it throw instead.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSendStudentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendReport;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbReport;

  @NonNull
  public final Spinner spParent;

  @NonNull
  public final TextView textView4;

  private FragmentSendStudentReportBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendReport, @NonNull EditText etRemarks,
      @NonNull ImageView ivClose, @NonNull ProgressBar pbReport, @NonNull Spinner spParent,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnSendReport = btnSendReport;
    this.etRemarks = etRemarks;
    this.ivClose = ivClose;
    this.pbReport = pbReport;
    this.spParent = spParent;
    this.textView4 = textView4;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use layout-specific methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendStudentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout parameters be resolved against it, while
   * false keeps attachment under this method's control. When attachToParent is true, parent must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSendStudentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_student_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendStudentReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labelled block leaves id
    // holding the first child that was not found, and later children are not checked. Example: if
    // etRemarks is absent, id stays R.id.etRemarks and the exception names it.
    missingId: {
      id = R.id.btnSendReport;
      MaterialButton btnSendReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbReport;
      ProgressBar pbReport = ViewBindings.findChildViewById(rootView, id);
      if (pbReport == null) {
        break missingId;
      }

      id = R.id.spParent;
      Spinner spParent = ViewBindings.findChildViewById(rootView, id);
      if (spParent == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSendStudentReportBinding((LinearLayout) rootView, btnSendReport, etRemarks,
          ivClose, pbReport, spParent, textView4);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
