/*
 * Holds typed references to the eleven views of a payment statistics screen under a LinearLayout
 * root. inflate creates the view tree and hands it to bind, which fetches every child by ID in
 * declaration order. bind stops at the first child it cannot find and throws with that ID's
 * resource name. The binding is built only when all eleven are found, so each public field is
 * non-null and, being final, keeps the same view for the binding's whole life.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Views of fragment_payment_stat: a batch and range, the unpaid total, the pending/defaulters toggle, the search and the list.
 */
public final class FragmentPaymentStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btDownloadStatement;

  @NonNull
  public final EditText etDateRangeAdminFeesStat;

  @NonNull
  public final EditText etSearchRegisteredBatch;

  @NonNull
  public final TextView ivOptions;

  @NonNull
  public final LinearLayout llNoPendingItemError;

  /**
   * Only located here; the binding sets no adapter or layout manager, so whoever uses it must
   * supply them before the list shows rows.
   */
  @NonNull
  public final RecyclerView rvAdminPaymentStatFragData;

  @NonNull
  public final Spinner spinnerFeeStatBatch;

  /**
   * Bound as found in the layout; no button is checked or unchecked here, so the initial selection
   * comes from the layout or the caller.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView tvPendingHeader;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransaction;

  private FragmentPaymentStatBinding(@NonNull LinearLayout rootView, @NonNull TextView btDownloadStatement, @NonNull EditText etDateRangeAdminFeesStat, @NonNull EditText etSearchRegisteredBatch, @NonNull TextView ivOptions, @NonNull LinearLayout llNoPendingItemError, @NonNull RecyclerView rvAdminPaymentStatFragData, @NonNull Spinner spinnerFeeStatBatch, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull TextView tvPendingHeader, @NonNull TextView tvTotal, @NonNull TextView tvTransaction) {
    this.rootView = rootView;
    this.btDownloadStatement = btDownloadStatement;
    this.etDateRangeAdminFeesStat = etDateRangeAdminFeesStat;
    this.etSearchRegisteredBatch = etSearchRegisteredBatch;
    this.ivOptions = ivOptions;
    this.llNoPendingItemError = llNoPendingItemError;
    this.rvAdminPaymentStatFragData = rvAdminPaymentStatFragData;
    this.spinnerFeeStatBatch = spinnerFeeStatBatch;
    this.toggleGroup = toggleGroup;
    this.tvPendingHeader = tvPendingHeader;
    this.tvTotal = tvTotal;
    this.tvTransaction = tvTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only supplies layout params for the root; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.fragment_payment_stat, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStatBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and jumps to the throw; id always
    // holds the ID of the lookup that failed, because it is assigned before each search.
    missingId: {
      id = R.id.btDownloadStatement;
      TextView btDownloadStatement = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadStatement == null) {
        break missingId;
      }

      id = R.id.etDateRangeAdminFeesStat;
      EditText etDateRangeAdminFeesStat = ViewBindings.findChildViewById(rootView, id);
      if (etDateRangeAdminFeesStat == null) {
        break missingId;
      }

      id = R.id.etSearchRegisteredBatch;
      EditText etSearchRegisteredBatch = ViewBindings.findChildViewById(rootView, id);
      if (etSearchRegisteredBatch == null) {
        break missingId;
      }

      // ivOptions is typed as TextView, so the element with this ID in the layout must be a
      // TextView or subclass; otherwise the assignment from the generic lookup fails with
      // ClassCastException.
      id = R.id.ivOptions;
      TextView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.llNoPendingItemError;
      LinearLayout llNoPendingItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoPendingItemError == null) {
        break missingId;
      }

      id = R.id.rvAdminPaymentStatFragData;
      RecyclerView rvAdminPaymentStatFragData = ViewBindings.findChildViewById(rootView, id);
      if (rvAdminPaymentStatFragData == null) {
        break missingId;
      }

      id = R.id.spinnerFeeStatBatch;
      Spinner spinnerFeeStatBatch = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFeeStatBatch == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tvPendingHeader;
      TextView tvPendingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingHeader == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTransaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast requires the root passed to
      // bind to be a LinearLayout.
      return new FragmentPaymentStatBinding((LinearLayout) rootView, btDownloadStatement, etDateRangeAdminFeesStat, etSearchRegisteredBatch, ivOptions, llNoPendingItemError, rvAdminPaymentStatFragData, spinnerFeeStatBatch, toggleGroup, tvPendingHeader, tvTotal, tvTransaction);
    }
    // getResourceName gives the full name, for example com.alvalix.talnenia:id/tvTotal when
    // tvTotal is absent, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
