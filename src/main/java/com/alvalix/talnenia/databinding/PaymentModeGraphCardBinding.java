/*
 * Gives typed access to a MaterialCardView of payment-mode insights: a heading, an embedded error
 * panel and seven rows, each made of a label, a percentage text and a ProgressBar. inflate creates
 * the card and calls bind, which finds the views in row order. bind also wraps the included error
 * view in its own MyFinanceErrorBinding, so one call yields both bindings. The first missing ID,
 * whether in the card or inside the error panel, ends binding with a NullPointerException naming
 * it.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of payment_mode_graph_card.xml. */
public final class PaymentModeGraphCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as MaterialCardView, so callers get card-specific methods without casting;
   * bind requires the passed root to be of that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed and bound as a LinearLayout; the name is kept as the layout's ID.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final TextView tvPaymentModeInsights;

  /**
   * Held as a nested binding rather than a View, so callers reach the panel through
   * error.getRoot() and its text through error.tvErrorMessage.
   */
  @NonNull
  public final MyFinanceErrorBinding error;

  /**
   * Each row adds three fields in the order label, percentage text, ProgressBar, and the fields,
   * the constructor parameters and the lookups in bind all follow the same row order. A new row
   * has to go in at the matching place in all three.
   */
  @NonNull
  public final TextView tvUpi;

  @NonNull
  public final TextView tvUpiPercent;

  @NonNull
  public final ProgressBar upiProgressBar;

  @NonNull
  public final TextView qrTv;

  @NonNull
  public final TextView tvQrPercent;

  @NonNull
  public final ProgressBar qrProgressBar;

  @NonNull
  public final TextView tvNetBanking;

  @NonNull
  public final TextView tvNetBankingPercent;

  @NonNull
  public final ProgressBar netBankingProgressBar;

  @NonNull
  public final TextView tvCreditCard;

  @NonNull
  public final TextView tvCreditCardPercent;

  @NonNull
  public final ProgressBar creditCardProgressBar;

  @NonNull
  public final TextView walletTv;

  @NonNull
  public final TextView tvWalletPercent;

  @NonNull
  public final ProgressBar walletProgressBar;

  @NonNull
  public final TextView payLaterTv;

  @NonNull
  public final TextView tvPayLaterPercent;

  @NonNull
  public final ProgressBar payLaterProgressBar;

  @NonNull
  public final TextView emiModeTv;

  @NonNull
  public final TextView tvEmiPercent;

  @NonNull
  public final ProgressBar emiProgressBar;

  /**
   * Takes the nested error binding rather than the raw view, so it is never built with an
   * unchecked error panel.
   */
  private PaymentModeGraphCardBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout constraintLayout, @NonNull TextView tvPaymentModeInsights, @NonNull MyFinanceErrorBinding error, @NonNull TextView tvUpi, @NonNull TextView tvUpiPercent, @NonNull ProgressBar upiProgressBar, @NonNull TextView qrTv, @NonNull TextView tvQrPercent, @NonNull ProgressBar qrProgressBar, @NonNull TextView tvNetBanking, @NonNull TextView tvNetBankingPercent, @NonNull ProgressBar netBankingProgressBar, @NonNull TextView tvCreditCard, @NonNull TextView tvCreditCardPercent, @NonNull ProgressBar creditCardProgressBar, @NonNull TextView walletTv, @NonNull TextView tvWalletPercent, @NonNull ProgressBar walletProgressBar, @NonNull TextView payLaterTv, @NonNull TextView tvPayLaterPercent, @NonNull ProgressBar payLaterProgressBar, @NonNull TextView emiModeTv, @NonNull TextView tvEmiPercent, @NonNull ProgressBar emiProgressBar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.tvPaymentModeInsights = tvPaymentModeInsights;
    this.error = error;
    this.tvUpi = tvUpi;
    this.tvUpiPercent = tvUpiPercent;
    this.upiProgressBar = upiProgressBar;
    this.qrTv = qrTv;
    this.tvQrPercent = tvQrPercent;
    this.qrProgressBar = qrProgressBar;
    this.tvNetBanking = tvNetBanking;
    this.tvNetBankingPercent = tvNetBankingPercent;
    this.netBankingProgressBar = netBankingProgressBar;
    this.tvCreditCard = tvCreditCard;
    this.tvCreditCardPercent = tvCreditCardPercent;
    this.creditCardProgressBar = creditCardProgressBar;
    this.walletTv = walletTv;
    this.tvWalletPercent = tvWalletPercent;
    this.walletProgressBar = walletProgressBar;
    this.payLaterTv = payLaterTv;
    this.tvPayLaterPercent = tvPayLaterPercent;
    this.payLaterProgressBar = payLaterProgressBar;
    this.emiModeTv = emiModeTv;
    this.tvEmiPercent = tvEmiPercent;
    this.emiProgressBar = emiProgressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentModeGraphCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the card is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentModeGraphCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false only for layout params; a true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_mode_graph_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentModeGraphCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the first missing ID to the throw below;
    // later rows are then not searched.
    missingId: {
      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvPaymentModeInsights;
      TextView tvPaymentModeInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeInsights == null) {
        break missingId;
      }

      id = R.id.error;
      // Looked up as a plain View because only its presence is checked here; its children are
      // typed by the nested bind below.
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // MyFinanceErrorBinding.bind casts this view to LinearLayout and requires its
      // tvErrorMessage. If that child is missing it throws from inside, bypassing the missingId
      // exit, so the rows after it are never checked and the message names tvErrorMessage.
      MyFinanceErrorBinding binding_error = MyFinanceErrorBinding.bind(error);

      id = R.id.tvUpi;
      TextView tvUpi = ViewBindings.findChildViewById(rootView, id);
      if (tvUpi == null) {
        break missingId;
      }

      id = R.id.tvUpiPercent;
      TextView tvUpiPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiPercent == null) {
        break missingId;
      }

      id = R.id.upiProgressBar;
      ProgressBar upiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (upiProgressBar == null) {
        break missingId;
      }

      id = R.id.qrTv;
      TextView qrTv = ViewBindings.findChildViewById(rootView, id);
      if (qrTv == null) {
        break missingId;
      }

      id = R.id.tvQrPercent;
      TextView tvQrPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPercent == null) {
        break missingId;
      }

      id = R.id.qrProgressBar;
      ProgressBar qrProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrProgressBar == null) {
        break missingId;
      }

      id = R.id.tvNetBanking;
      TextView tvNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (tvNetBanking == null) {
        break missingId;
      }

      id = R.id.tvNetBankingPercent;
      TextView tvNetBankingPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvNetBankingPercent == null) {
        break missingId;
      }

      id = R.id.netBankingProgressBar;
      ProgressBar netBankingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (netBankingProgressBar == null) {
        break missingId;
      }

      id = R.id.tvCreditCard;
      TextView tvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCard == null) {
        break missingId;
      }

      id = R.id.tvCreditCardPercent;
      TextView tvCreditCardPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardPercent == null) {
        break missingId;
      }

      id = R.id.creditCardProgressBar;
      ProgressBar creditCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (creditCardProgressBar == null) {
        break missingId;
      }

      id = R.id.walletTv;
      TextView walletTv = ViewBindings.findChildViewById(rootView, id);
      if (walletTv == null) {
        break missingId;
      }

      id = R.id.tvWalletPercent;
      TextView tvWalletPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletPercent == null) {
        break missingId;
      }

      id = R.id.walletProgressBar;
      ProgressBar walletProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (walletProgressBar == null) {
        break missingId;
      }

      id = R.id.payLaterTv;
      TextView payLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (payLaterTv == null) {
        break missingId;
      }

      id = R.id.tvPayLaterPercent;
      TextView tvPayLaterPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLaterPercent == null) {
        break missingId;
      }

      id = R.id.payLaterProgressBar;
      ProgressBar payLaterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (payLaterProgressBar == null) {
        break missingId;
      }

      id = R.id.emiModeTv;
      TextView emiModeTv = ViewBindings.findChildViewById(rootView, id);
      if (emiModeTv == null) {
        break missingId;
      }

      id = R.id.tvEmiPercent;
      TextView tvEmiPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmiPercent == null) {
        break missingId;
      }

      id = R.id.emiProgressBar;
      ProgressBar emiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emiProgressBar == null) {
        break missingId;
      }

      // Reached only when all twenty-four views of the card were found and the error panel bound;
      // the cast requires the root to be a MaterialCardView.
      return new PaymentModeGraphCardBinding((MaterialCardView) rootView, constraintLayout, tvPaymentModeInsights, binding_error, tvUpi, tvUpiPercent, upiProgressBar, qrTv, tvQrPercent, qrProgressBar, tvNetBanking, tvNetBankingPercent, netBankingProgressBar, tvCreditCard, tvCreditCardPercent, creditCardProgressBar, walletTv, tvWalletPercent, walletProgressBar, payLaterTv, tvPayLaterPercent, payLaterProgressBar, emiModeTv, tvEmiPercent, emiProgressBar);
    }
    // For example, a layout without tvQrPercent breaks with id set to R.id.tvQrPercent, and the
    // message ends with com.alvalix.talnenia:id/tvQrPercent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
