/*
 * Binds a transaction_card tree: a MaterialCardView root with a toggle group, two buttons, a
 * RecyclerView, an error section with its own nested binding, and a view-all text. inflate
 * inflates the card and passes it to bind. bind looks up the six views in a fixed order and wraps
 * the error section through MyFinanceErrorBinding.bind. It returns a complete holder, or throws a
 * NullPointerException naming the first id not found.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of transaction_card.xml. */
public final class TransactionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Held alongside btPayment and btSettlement, each of which is found by its own id rather than
   * through this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton btPayment;

  @NonNull
  public final MaterialButton btSettlement;

  @NonNull
  public final RecyclerView rvTransaction;

  /**
   * A nested binding over the view found under id error, not a View itself; that section's views
   * are reached through it.
   */
  @NonNull
  public final MyFinanceErrorBinding error;

  @NonNull
  public final TextView tvViewAllPayment;

  private TransactionCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialButton btPayment, @NonNull MaterialButton btSettlement, @NonNull RecyclerView rvTransaction, @NonNull MyFinanceErrorBinding error, @NonNull TextView tvViewAllPayment) {
    this.rootView = rootView;
    this.toggleGroup = toggleGroup;
    this.btPayment = btPayment;
    this.btSettlement = btSettlement;
    this.rvTransaction = rvTransaction;
    this.error = error;
    this.tvViewAllPayment = tvViewAllPayment;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the card root, not parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.transaction_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the first missing id in place. For a
    // card without rvTransaction, toggleGroup and both buttons are found, the break happens at
    // rvTransaction, and error and tvViewAllPayment are never searched.
    missingId: {
      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.bt_payment;
      MaterialButton btPayment = ViewBindings.findChildViewById(rootView, id);
      if (btPayment == null) {
        break missingId;
      }

      id = R.id.bt_settlement;
      MaterialButton btSettlement = ViewBindings.findChildViewById(rootView, id);
      if (btSettlement == null) {
        break missingId;
      }

      id = R.id.rvTransaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.error;
      // Found as a plain View because it is handed to MyFinanceErrorBinding.bind, which wraps it
      // before tvViewAllPayment is searched.
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      MyFinanceErrorBinding binding_error = MyFinanceErrorBinding.bind(error);

      id = R.id.tvViewAllPayment;
      TextView tvViewAllPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a MaterialCardView.
      return new TransactionCardBinding((MaterialCardView) rootView, toggleGroup, btPayment, btSettlement, rvTransaction, binding_error, tvViewAllPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
