/*
 * Gives typed access to the settlement_rv layout, a LinearLayout holding a heading text and a
 * RecyclerView. Inflating always goes through bind. bind requires both children and throws
 * NullPointerException naming whichever id it fails to find first.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of settlement_rv.xml. */
public final class SettlementRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSettlementTransactions;

  /**
   * Only the view reference is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvSettlementTransaction;

  private SettlementRvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSettlementTransactions, @NonNull RecyclerView rvSettlementTransaction) {
    this.rootView = rootView;
    this.tvSettlementTransactions = tvSettlementTransactions;
    this.rvSettlementTransaction = rvSettlementTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the LinearLayout root that bind expects;
    // addView below must only be requested when parent is non-null.
    View root = inflater.inflate(R.layout.settlement_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementRvBinding bind(@NonNull View rootView) {
    int id;
    // If tvSettlementTransactions is absent, the RecyclerView lookup never runs and id names the
    // text view in the error.
    missingId: {
      id = R.id.tvSettlementTransactions;
      TextView tvSettlementTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementTransactions == null) {
        break missingId;
      }

      id = R.id.rvSettlementTransaction;
      RecyclerView rvSettlementTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvSettlementTransaction == null) {
        break missingId;
      }

      // Cast fails with ClassCastException when the root is not a LinearLayout.
      return new SettlementRvBinding((LinearLayout) rootView, tvSettlementTransactions, rvSettlementTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
