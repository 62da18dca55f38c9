/*
 * Holds typed references to every view that the activity_transaction_details layout needs. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required ID
 * in a fixed order, wraps the two included layouts in their own bindings, and hands everything to
 * the private constructor. If any ID is not found, bind throws a NullPointerException naming the
 * first missing one, so no instance exists with a view missing. Callers keep the returned object,
 * read its public final fields, and use getRoot for the view to display or add to a container.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_transaction_details.xml. */
public final class ActivityTransactionDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the supplied root to LinearLayout, so
   * the layout's top-level element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view. bind finds the include's root by ID and wraps it
   * with NewToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final NewToolbarBinding adminToolbar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout paymentTypeBg;

  /**
   * Typed as plain View, so only View methods are available without a cast. The same holds for
   * feesCircleValue.
   */
  @NonNull
  public final View feesCircle;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView mobileValue;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final LinearLayout paymentTypeBgValue;

  @NonNull
  public final View feesCircleValue;

  @NonNull
  public final TextView paymentTypeValue;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView paymentModeValue;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView tvTransactionID;

  @NonNull
  public final TextView transactionValue;

  @NonNull
  public final TextView tvUpiID;

  @NonNull
  public final TextView upiValue;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView productValue;

  /**
   * A second nested binding, built from the view found under R.id.settlementRv the same way as
   * adminToolbar. The plain View it was built from is not kept.
   */
  @NonNull
  public final SettlementRvBinding settlementRv;

  @NonNull
  public final Button deleteTransaction;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. It stores references and does no lookups of its own.
   */
  private ActivityTransactionDetailsBinding(@NonNull LinearLayout rootView, @NonNull NewToolbarBinding adminToolbar, @NonNull TextView name, @NonNull TextView amount, @NonNull TextView status, @NonNull LinearLayout paymentTypeBg, @NonNull View feesCircle, @NonNull TextView paymentType, @NonNull TextView tvName, @NonNull TextView nameValue, @NonNull TextView tvEmail, @NonNull TextView emailValue, @NonNull TextView tvMobile, @NonNull TextView mobileValue, @NonNull TextView tvPaymentType, @NonNull LinearLayout paymentTypeBgValue, @NonNull View feesCircleValue, @NonNull TextView paymentTypeValue, @NonNull TextView tvPaymentMode, @NonNull TextView paymentModeValue, @NonNull TextView tvAmount, @NonNull TextView amountValue, @NonNull TextView tvDate, @NonNull TextView dateValue, @NonNull TextView tvStatus, @NonNull TextView statusValue, @NonNull TextView tvTransactionID, @NonNull TextView transactionValue, @NonNull TextView tvUpiID, @NonNull TextView upiValue, @NonNull TextView tvProduct, @NonNull TextView productValue, @NonNull SettlementRvBinding settlementRv, @NonNull Button deleteTransaction) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.name = name;
    this.amount = amount;
    this.status = status;
    this.paymentTypeBg = paymentTypeBg;
    this.feesCircle = feesCircle;
    this.paymentType = paymentType;
    this.tvName = tvName;
    this.nameValue = nameValue;
    this.tvEmail = tvEmail;
    this.emailValue = emailValue;
    this.tvMobile = tvMobile;
    this.mobileValue = mobileValue;
    this.tvPaymentType = tvPaymentType;
    this.paymentTypeBgValue = paymentTypeBgValue;
    this.feesCircleValue = feesCircleValue;
    this.paymentTypeValue = paymentTypeValue;
    this.tvPaymentMode = tvPaymentMode;
    this.paymentModeValue = paymentModeValue;
    this.tvAmount = tvAmount;
    this.amountValue = amountValue;
    this.tvDate = tvDate;
    this.dateValue = dateValue;
    this.tvStatus = tvStatus;
    this.statusValue = statusValue;
    this.tvTransactionID = tvTransactionID;
    this.transactionValue = transactionValue;
    this.tvUpiID = tvUpiID;
    this.upiValue = upiValue;
    this.tvProduct = tvProduct;
    this.productValue = productValue;
    this.settlementRv = settlementRv;
    this.deleteTransaction = deleteTransaction;
  }

  /**
   * Returns the same LinearLayout reference that was given to bind, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null and only shapes the root's LayoutParams.
   */
  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // parent. Passing parent still lets the inflater build LayoutParams that match that container.
    View root = inflater.inflate(R.layout.activity_transaction_details, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root, not parent, as the view passed to bind.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws only after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailsBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up. When a lookup fails and control leaves the
    // block, id names exactly the view that was missing.
    int id;
    // Labelled block: each break leaves it early, skips the constructor call and lands on the
    // error path below. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.adminToolbar;
      // findChildViewById searches the descendants of rootView. Any null result is fatal here.
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before any of the remaining IDs
      // are checked.
      NewToolbarBinding binding_adminToolbar = NewToolbarBinding.bind(adminToolbar);

      id = R.id.name;
      // The assignment relies on the generic return type of findChildViewById. A view of another
      // class under this ID fails with a ClassCastException on this line rather than producing
      // null.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.paymentTypeBg;
      // The same generic typing applies here: the view under paymentTypeBg must be a LinearLayout,
      // and so must the one under paymentTypeBgValue.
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.mobileValue;
      TextView mobileValue = ViewBindings.findChildViewById(rootView, id);
      if (mobileValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.paymentTypeBgValue;
      LinearLayout paymentTypeBgValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeBgValue == null) {
        break missingId;
      }

      id = R.id.feesCircleValue;
      View feesCircleValue = ViewBindings.findChildViewById(rootView, id);
      if (feesCircleValue == null) {
        break missingId;
      }

      id = R.id.paymentTypeValue;
      TextView paymentTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.paymentModeValue;
      TextView paymentModeValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeValue == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.amountValue;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.statusValue;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.tvTransactionID;
      TextView tvTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionID == null) {
        break missingId;
      }

      id = R.id.transactionValue;
      TextView transactionValue = ViewBindings.findChildViewById(rootView, id);
      if (transactionValue == null) {
        break missingId;
      }

      id = R.id.tvUpiID;
      TextView tvUpiID = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiID == null) {
        break missingId;
      }

      id = R.id.upiValue;
      TextView upiValue = ViewBindings.findChildViewById(rootView, id);
      if (upiValue == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.productValue;
      TextView productValue = ViewBindings.findChildViewById(rootView, id);
      if (productValue == null) {
        break missingId;
      }

      id = R.id.settlementRv;
      // Looked up as a plain View only so it can be wrapped; only the nested binding is stored.
      View settlementRv = ViewBindings.findChildViewById(rootView, id);
      if (settlementRv == null) {
        break missingId;
      }
      SettlementRvBinding binding_settlementRv = SettlementRvBinding.bind(settlementRv);

      id = R.id.deleteTransaction;
      // This is the last required ID. If only this view is absent, the message reads "Missing
      // required view with ID: <package>:id/deleteTransaction".
      Button deleteTransaction = ViewBindings.findChildViewById(rootView, id);
      if (deleteTransaction == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root of the wrong type is therefore
      // reported as a ClassCastException only when all IDs were found.
      return new ActivityTransactionDetailsBinding((LinearLayout) rootView, binding_adminToolbar, name, amount, status, paymentTypeBg, feesCircle, paymentType, tvName, nameValue, tvEmail, emailValue, tvMobile, mobileValue, tvPaymentType, paymentTypeBgValue, feesCircleValue, paymentTypeValue, tvPaymentMode, paymentModeValue, tvAmount, amountValue, tvDate, dateValue, tvStatus, statusValue, tvTransactionID, transactionValue, tvUpiID, upiValue, tvProduct, productValue, binding_settlementRv, deleteTransaction);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced. Callers see a failed
    // bind as this exception, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
