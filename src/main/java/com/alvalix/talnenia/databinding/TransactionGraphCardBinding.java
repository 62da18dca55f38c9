/*
 * Binds a transaction_graph_card: a MaterialCardView root with a heading text, a tab section
 * wrapped in PaymentInsightTabsBinding, a LineChart from the MPAndroidChart library, and an error
 * section wrapped in MyFinanceErrorBinding. inflate inflates the card and hands it to bind. bind
 * finds the four views in order and wraps the two sections as it reaches them. It returns a
 * complete holder, or throws a NullPointerException naming the first missing id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of transaction_graph_card.xml. */
public final class TransactionGraphCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvYourTransaction;

  /**
   * A nested binding built from the view with id paymentTransactionTabs; its own views are reached
   * through it.
   */
  @NonNull
  public final PaymentInsightTabsBinding paymentTransactionTabs;

  @NonNull
  public final LineChart transactionLineChart;

  /**
   * A nested binding over the view with id error, built the same way as paymentTransactionTabs.
   */
  @NonNull
  public final MyFinanceErrorBinding error;

  private TransactionGraphCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvYourTransaction, @NonNull PaymentInsightTabsBinding paymentTransactionTabs, @NonNull LineChart transactionLineChart, @NonNull MyFinanceErrorBinding error) {
    this.rootView = rootView;
    this.tvYourTransaction = tvYourTransaction;
    this.paymentTransactionTabs = paymentTransactionTabs;
    this.transactionLineChart = transactionLineChart;
    this.error = error;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionGraphCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionGraphCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card root rather than parent, as bind requires. With attachToParent true,
    // the card is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_graph_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionGraphCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id holding that view's id. A card without
    // transactionLineChart fails there after the tabs are already wrapped, and error is not
    // searched.
    missingId: {
      id = R.id.tvYourTransaction;
      TextView tvYourTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvYourTransaction == null) {
        break missingId;
      }

      id = R.id.paymentTransactionTabs;
      // Found as a plain View because only the nested binding uses it.
      View paymentTransactionTabs = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransactionTabs == null) {
        break missingId;
      }
      PaymentInsightTabsBinding binding_paymentTransactionTabs = PaymentInsightTabsBinding.bind(paymentTransactionTabs);

      id = R.id.transactionLineChart;
      LineChart transactionLineChart = ViewBindings.findChildViewById(rootView, id);
      if (transactionLineChart == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      MyFinanceErrorBinding binding_error = MyFinanceErrorBinding.bind(error);

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new TransactionGraphCardBinding((MaterialCardView) rootView, tvYourTransaction, binding_paymentTransactionTabs, transactionLineChart, binding_error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
