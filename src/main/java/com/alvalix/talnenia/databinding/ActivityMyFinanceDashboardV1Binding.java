/*
 * Binds the activity_my_finance_dashboard_v1 layout, whose root must be a LinearLayout, into
 * twelve public final fields: six plain widgets and six nested bindings for included layouts. bind
 * walks the ids in field order and wraps each included root with its own binding's bind as soon as
 * it is found. It constructs the object only when all twelve exist. Both inflate overloads end in
 * bind, so any instance a caller holds has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.alvalix.talnenia.R;
import com.google.android.material.tabs.TabLayout;

/** Typed references to the views of activity_my_finance_dashboard_v1.xml. */
public final class ActivityMyFinanceDashboardV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A NewToolbarBinding found under R.id.adminToolbar; the AdminToolbarBinding type used by other
   * layouts plays no part here.
   */
  @NonNull
  public final NewToolbarBinding adminToolbar;

  @NonNull
  public final Spinner spTransactionFilter;

  @NonNull
  public final EditText etCustomDate;

  /**
   * The ViewPager and the TabLayout below are both bound, but nothing here links them; any pairing
   * is left to calling code.
   */
  @NonNull
  public final ViewPager recentViewpager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Each field ending in Card from here on is a nested binding built from the view under the id of
   * the same name.
   */
  @NonNull
  public final SettleCycleCardBinding settleCycleCard;

  @NonNull
  public final TextView qrKitBanner;

  @NonNull
  public final TextView tvViewOfflinePayment;

  @NonNull
  public final TransactionGraphCardBinding transactionGraphCard;

  @NonNull
  public final PaymentInsightGraphCardBinding paymentInsightGraphCard;

  @NonNull
  public final PaymentModeGraphCardBinding paymentModeGraphCard;

  @NonNull
  public final TransactionCardBinding transactionCard;

  /**
   * Thirteen parameters mixing Views and bindings; the new call at the end of bind must pass them
   * in this order.
   */
  private ActivityMyFinanceDashboardV1Binding(@NonNull LinearLayout rootView, @NonNull NewToolbarBinding adminToolbar, @NonNull Spinner spTransactionFilter, @NonNull EditText etCustomDate, @NonNull ViewPager recentViewpager, @NonNull TabLayout tabLayout, @NonNull SettleCycleCardBinding settleCycleCard, @NonNull TextView qrKitBanner, @NonNull TextView tvViewOfflinePayment, @NonNull TransactionGraphCardBinding transactionGraphCard, @NonNull PaymentInsightGraphCardBinding paymentInsightGraphCard, @NonNull PaymentModeGraphCardBinding paymentModeGraphCard, @NonNull TransactionCardBinding transactionCard) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.spTransactionFilter = spTransactionFilter;
    this.etCustomDate = etCustomDate;
    this.recentViewpager = recentViewpager;
    this.tabLayout = tabLayout;
    this.settleCycleCard = settleCycleCard;
    this.qrKitBanner = qrKitBanner;
    this.tvViewOfflinePayment = tvViewOfflinePayment;
    this.transactionGraphCard = transactionGraphCard;
    this.paymentInsightGraphCard = paymentInsightGraphCard;
    this.paymentModeGraphCard = paymentModeGraphCard;
    this.transactionCard = transactionCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFinanceDashboardV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFinanceDashboardV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // what bind expects to cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_my_finance_dashboard_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFinanceDashboardV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adminToolbar;
      // Looked up as View, not a widget type, since only the nested binding made from it is
      // stored.
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // Wrapped before the next lookup, so if a later id is missing this nested binding has
      // already been built and is discarded.
      NewToolbarBinding binding_adminToolbar = NewToolbarBinding.bind(adminToolbar);

      id = R.id.spTransactionFilter;
      Spinner spTransactionFilter = ViewBindings.findChildViewById(rootView, id);
      if (spTransactionFilter == null) {
        break missingId;
      }

      id = R.id.etCustomDate;
      EditText etCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDate == null) {
        break missingId;
      }

      id = R.id.recentViewpager;
      ViewPager recentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (recentViewpager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.settleCycleCard;
      View settleCycleCard = ViewBindings.findChildViewById(rootView, id);
      if (settleCycleCard == null) {
        break missingId;
      }
      SettleCycleCardBinding binding_settleCycleCard = SettleCycleCardBinding.bind(settleCycleCard);

      id = R.id.qrKitBanner;
      TextView qrKitBanner = ViewBindings.findChildViewById(rootView, id);
      if (qrKitBanner == null) {
        break missingId;
      }

      id = R.id.tvViewOfflinePayment;
      TextView tvViewOfflinePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOfflinePayment == null) {
        break missingId;
      }

      id = R.id.transactionGraphCard;
      View transactionGraphCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionGraphCard == null) {
        break missingId;
      }
      TransactionGraphCardBinding binding_transactionGraphCard = TransactionGraphCardBinding.bind(transactionGraphCard);

      id = R.id.paymentInsightGraphCard;
      View paymentInsightGraphCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentInsightGraphCard == null) {
        break missingId;
      }
      PaymentInsightGraphCardBinding binding_paymentInsightGraphCard = PaymentInsightGraphCardBinding.bind(paymentInsightGraphCard);

      id = R.id.paymentModeGraphCard;
      View paymentModeGraphCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeGraphCard == null) {
        break missingId;
      }
      PaymentModeGraphCardBinding binding_paymentModeGraphCard = PaymentModeGraphCardBinding.bind(paymentModeGraphCard);

      id = R.id.transactionCard;
      View transactionCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionCard == null) {
        break missingId;
      }
      TransactionCardBinding binding_transactionCard = TransactionCardBinding.bind(transactionCard);

      // Reached only once all twelve views were found; any break above skips this and falls
      // through to the throw.
      return new ActivityMyFinanceDashboardV1Binding((LinearLayout) rootView, binding_adminToolbar, spTransactionFilter, etCustomDate, recentViewpager, tabLayout, binding_settleCycleCard, qrKitBanner, tvViewOfflinePayment, binding_transactionGraphCard, binding_paymentInsightGraphCard, binding_paymentModeGraphCard, binding_transactionCard);
    }
    // id holds the first failing lookup. For example, with settleCycleCard absent but the five
    // views before it present, the message ends in :id/settleCycleCard.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
