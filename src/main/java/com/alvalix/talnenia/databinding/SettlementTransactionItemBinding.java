/*
 * Gives typed access to the settlement_transaction_item layout, a LinearLayout with five text
 * views, an inner LinearLayout and a plain View. Either inflate overload inflates the layout and
 * hands its root to bind, and bind can also be called on an existing tree. It looks up the seven
 * children in a fixed order and returns the binding only when all are present. Otherwise it throws
 * NullPointerException with the resource name of the first missing one.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of settlement_transaction_item.xml. */
public final class SettlementTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView transactionId;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout paymentTypeBg;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View feesCircle;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView product;

  private SettlementTransactionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView transactionId, @NonNull TextView amount, @NonNull LinearLayout paymentTypeBg, @NonNull View feesCircle, @NonNull TextView paymentType, @NonNull TextView tvProduct, @NonNull TextView product) {
    this.rootView = rootView;
    this.transactionId = transactionId;
    this.amount = amount;
    this.paymentTypeBg = paymentTypeBg;
    this.feesCircle = feesCircle;
    this.paymentType = paymentType;
    this.tvProduct = tvProduct;
    this.product = product;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the item root rather than parent; a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.settlement_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementTransactionItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup; after a break it names the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.transactionId;
      TextView transactionId = ViewBindings.findChildViewById(rootView, id);
      if (transactionId == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Since the block is left at the first null, a layout lacking both paymentTypeBg and product
      // is reported as missing paymentTypeBg only.
      id = R.id.paymentTypeBg;
      LinearLayout paymentTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeBg == null) {
        break missingId;
      }

      id = R.id.feesCircle;
      View feesCircle = ViewBindings.findChildViewById(rootView, id);
      if (feesCircle == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise this cast throws ClassCastException.
      return new SettlementTransactionItemBinding((LinearLayout) rootView, transactionId, amount, paymentTypeBg, feesCircle, paymentType, tvProduct, product);
    }
    // The numeric id is converted to its package:type/entry name before being put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
