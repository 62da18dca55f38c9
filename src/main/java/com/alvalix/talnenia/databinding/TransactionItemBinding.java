/*
 * Binds a transaction_item card: a MaterialCardView root with name, date, payment type, amount and
 * status texts, a LinearLayout named paymentTypeBg and a plain View named feesCircle. inflate
 * inflates the card and delegates to bind. bind looks up the seven children in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with its resource name. Otherwise
 * it returns a holder in which the root also fills transactionCard.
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
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of transaction_item.xml. */
public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final MaterialCardView transactionCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout paymentTypeBg;

  /**
   * Typed only as View, so a caller needs a cast to use any subclass methods.
   */
  @NonNull
  public final View feesCircle;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView status;

  private TransactionItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView transactionCard, @NonNull TextView name, @NonNull TextView date, @NonNull LinearLayout paymentTypeBg, @NonNull View feesCircle, @NonNull TextView paymentType, @NonNull TextView amount, @NonNull TextView status) {
    this.rootView = rootView;
    this.transactionCard = transactionCard;
    this.name = name;
    this.date = date;
    this.paymentTypeBg = paymentTypeBg;
    this.feesCircle = feesCircle;
    this.paymentType = paymentType;
    this.amount = amount;
    this.status = status;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card root as the returned view for bind. Attaching, when asked, is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order name, date, paymentTypeBg, feesCircle, paymentType, amount, status,
    // and id always holds the one being sought. So a card missing both date and status reports
    // date, the earlier of the two.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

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

      // The root fills both rootView and transactionCard because the lookups search only its
      // descendants. A root of another type throws ClassCastException.
      return new TransactionItemBinding((MaterialCardView) rootView, (MaterialCardView) rootView, name, date, paymentTypeBg, feesCircle, paymentType, amount, status);
    }
    // getResourceName gives a readable name, such as one ending in id/date, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
