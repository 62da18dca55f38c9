/*
 * Binds the pending-requests layout to eight typed child views under a ConstraintLayout root: two
 * MaterialButtons, a TextInputEditText, an ImageButton, a LinearLayout, a ProgressBar, a
 * RecyclerView and a TextInputLayout. inflate builds R.layout.fragment_student_pending_requests
 * and hands the tree to bind, and bind can also be called directly on a tree inflated elsewhere.
 * The private constructor runs only after all eight lookups succeed, so every public field is
 * non-null. A missing child ends binding with a NullPointerException naming it.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStudentPendingRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApproveAll;

  @NonNull
  public final MaterialButton btnRejectAll;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageButton ibFilter;

  @NonNull
  public final LinearLayout llNoItemError;

  @NonNull
  public final ProgressBar pbRequests;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final TextInputLayout tilSearch;

  /**
   * Each field is assigned once here and is final, so the references stay fixed to the views found
   * by bind.
   */
  private FragmentStudentPendingRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnApproveAll, @NonNull MaterialButton btnRejectAll,
      @NonNull TextInputEditText etSearch, @NonNull ImageButton ibFilter,
      @NonNull LinearLayout llNoItemError, @NonNull ProgressBar pbRequests,
      @NonNull RecyclerView rvRequests, @NonNull TextInputLayout tilSearch) {
    this.rootView = rootView;
    this.btnApproveAll = btnApproveAll;
    this.btnRejectAll = btnRejectAll;
    this.etSearch = etSearch;
    this.ibFilter = ibFilter;
    this.llNoItemError = llNoItemError;
    this.pbRequests = pbRequests;
    this.rvRequests = rvRequests;
    this.tilSearch = tilSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentPendingRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentPendingRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_pending_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentPendingRequestsBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the fields' declaration order, and the first null ends the block with
    // its id kept in id. Example: if rvRequests is missing, the six earlier lookups succeed,
    // tilSearch is never searched, and the message names rvRequests.
    missingId: {
      id = R.id.btnApproveAll;
      // The found view is assigned to MaterialButton through generic inference, so a view with
      // this id but of another type throws ClassCastException here rather than yielding null.
      MaterialButton btnApproveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveAll == null) {
        break missingId;
      }

      id = R.id.btnRejectAll;
      MaterialButton btnRejectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectAll == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ibFilter;
      ImageButton ibFilter = ViewBindings.findChildViewById(rootView, id);
      if (ibFilter == null) {
        break missingId;
      }

      id = R.id.llNoItemError;
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      id = R.id.pbRequests;
      ProgressBar pbRequests = ViewBindings.findChildViewById(rootView, id);
      if (pbRequests == null) {
        break missingId;
      }

      id = R.id.rvRequests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentStudentPendingRequestsBinding((ConstraintLayout) rootView, btnApproveAll,
          btnRejectAll, etSearch, ibFilter, llNoItemError, pbRequests, rvRequests, tilSearch);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
