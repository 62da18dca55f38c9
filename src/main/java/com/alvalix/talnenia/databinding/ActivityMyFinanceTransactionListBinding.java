/*
 * Binds activity_my_finance_transaction_list into fourteen public final fields under a
 * LinearLayout root. Two of the fields are nested bindings, for the included toolbar and error
 * layouts. Several resource ids are snake_case while their fields are camelCase, so bind maps
 * admin_toolbar, name_filter, mobile_filter, bt_payment, bt_settlement and rv_transaction onto
 * differently spelled fields. inflate hands its root to bind, which fills the fields only when
 * every id is found and otherwise throws a NullPointerException naming the id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** Typed references to the views of activity_my_finance_transaction_list.xml. */
public final class ActivityMyFinanceTransactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.admin_toolbar, not R.id.adminToolbar as in the dashboard layout, though both
   * hold a NewToolbarBinding.
   */
  @NonNull
  public final NewToolbarBinding adminToolbar;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final Spinner spTransactionFilter;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final EditText etCustomDate;

  @NonNull
  public final TextView nameFilter;

  @NonNull
  public final TextView mobileFilter;

  @NonNull
  public final EditText etSearchStudent;

  /**
   * toggleGroup, btPayment and btSettlement are looked up separately; nothing here checks that the
   * two buttons sit inside the group.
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
   * Nested MyFinanceErrorBinding for the view under R.id.error, kept as a binding so its own
   * children are reachable through it.
   */
  @NonNull
  public final MyFinanceErrorBinding error;

  /**
   * Fifteen parameters in the same order as the new call in bind; keep both in step when adding a
   * view.
   */
  private ActivityMyFinanceTransactionListBinding(@NonNull LinearLayout rootView, @NonNull NewToolbarBinding adminToolbar, @NonNull NestedScrollView sv, @NonNull Spinner spTransactionFilter, @NonNull TextView download, @NonNull ImageView filter, @NonNull EditText etCustomDate, @NonNull TextView nameFilter, @NonNull TextView mobileFilter, @NonNull EditText etSearchStudent, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialButton btPayment, @NonNull MaterialButton btSettlement, @NonNull RecyclerView rvTransaction, @NonNull MyFinanceErrorBinding error) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.sv = sv;
    this.spTransactionFilter = spTransactionFilter;
    this.download = download;
    this.filter = filter;
    this.etCustomDate = etCustomDate;
    this.nameFilter = nameFilter;
    this.mobileFilter = mobileFilter;
    this.etSearchStudent = etSearchStudent;
    this.toggleGroup = toggleGroup;
    this.btPayment = btPayment;
    this.btSettlement = btSettlement;
    this.rvTransaction = rvTransaction;
    this.error = error;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFinanceTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFinanceTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root even when parent is given; bind
    // then casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_my_finance_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFinanceTransactionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is snake_case, and a failure message shows this spelling, ending in
      // :id/admin_toolbar, not the field name.
      id = R.id.admin_toolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      NewToolbarBinding binding_adminToolbar = NewToolbarBinding.bind(adminToolbar);

      id = R.id.sv;
      // Taken as NestedScrollView; a different view type under this id makes the implicit generic
      // cast throw ClassCastException here, not yield null.
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.spTransactionFilter;
      Spinner spTransactionFilter = ViewBindings.findChildViewById(rootView, id);
      if (spTransactionFilter == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.etCustomDate;
      EditText etCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDate == null) {
        break missingId;
      }

      id = R.id.name_filter;
      TextView nameFilter = ViewBindings.findChildViewById(rootView, id);
      if (nameFilter == null) {
        break missingId;
      }

      id = R.id.mobile_filter;
      TextView mobileFilter = ViewBindings.findChildViewById(rootView, id);
      if (mobileFilter == null) {
        break missingId;
      }

      id = R.id.etSearchStudent;
      EditText etSearchStudent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchStudent == null) {
        break missingId;
      }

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

      id = R.id.rv_transaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      // Looked up last, so an absent error view is reported only if all thirteen views before it
      // were found.
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      MyFinanceErrorBinding binding_error = MyFinanceErrorBinding.bind(error);

      // Runs only after the error layout is wrapped; the root cast happens here, after every
      // lookup.
      return new ActivityMyFinanceTransactionListBinding((LinearLayout) rootView, binding_adminToolbar, sv, spTransactionFilter, download, filter, etCustomDate, nameFilter, mobileFilter, etSearchStudent, toggleGroup, btPayment, btSettlement, rvTransaction, binding_error);
    }
    // Resolved only when a break was taken, so getResourceName is never called on the success
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
