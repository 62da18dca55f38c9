/*
 * Binds the payment_insight_graph_card layout, whose MaterialCardView root holds a PieChart, a
 * TextView and two container views that get their own bindings. For those two containers, bind
 * finds the view by id and wraps it with that layout's binding class's bind. Callers therefore
 * reach their children through nested binding objects rather than raw views. Lookups run in field
 * order, and the first missing id aborts with a NullPointerException that names it.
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
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

public final class PaymentInsightGraphCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds a nested binding built over the view with id error, not the view itself.
   */
  @NonNull
  public final MyFinanceErrorBinding error;

  @NonNull
  public final PieChart paymentInsightPieChart;

  @NonNull
  public final PaymentInsightTabsBinding paymentInsightTabs;

  @NonNull
  public final TextView tvPaymentInsights;

  private PaymentInsightGraphCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MyFinanceErrorBinding error, @NonNull PieChart paymentInsightPieChart,
      @NonNull PaymentInsightTabsBinding paymentInsightTabs,
      @NonNull TextView tvPaymentInsights) {
    this.rootView = rootView;
    this.error = error;
    this.paymentInsightPieChart = paymentInsightPieChart;
    this.paymentInsightTabs = paymentInsightTabs;
    this.tvPaymentInsights = tvPaymentInsights;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInsightGraphCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInsightGraphCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_insight_graph_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInsightGraphCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The found view is wrapped at once, so whatever MyFinanceErrorBinding.bind does runs before
      // the remaining lookups here.
      MyFinanceErrorBinding binding_error = MyFinanceErrorBinding.bind(error);

      id = R.id.payment_insight_pie_chart;
      PieChart paymentInsightPieChart = ViewBindings.findChildViewById(rootView, id);
      if (paymentInsightPieChart == null) {
        break missingId;
      }

      id = R.id.payment_insight_tabs;
      View paymentInsightTabs = ViewBindings.findChildViewById(rootView, id);
      if (paymentInsightTabs == null) {
        break missingId;
      }
      // Same pattern as error: the tabs container is found as a plain View and converted into its
      // nested binding.
      PaymentInsightTabsBinding binding_paymentInsightTabs = PaymentInsightTabsBinding.bind(paymentInsightTabs);

      id = R.id.tv_payment_insights;
      TextView tvPaymentInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInsights == null) {
        break missingId;
      }

      // Passes the nested bindings, not the container views, so the fields error and
      // paymentInsightTabs are binding objects.
      return new PaymentInsightGraphCardBinding((MaterialCardView) rootView, binding_error, paymentInsightPieChart, binding_paymentInsightTabs, tvPaymentInsights);
    }
    // Exceptions thrown by a nested bind pass straight out; only failed lookups in this method
    // reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
