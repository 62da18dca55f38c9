/*
 * Gives typed access to the settlement_cycle_details layout: a MaterialCardView root holding two
 * LinearLayouts, nine TextViews, an ImageView and a plain View. Callers use either inflate
 * overload, which both hand the inflated root to bind, or call bind on a tree they already have.
 * bind checks thirteen ids in field order and builds the binding only when all are found, so every
 * public field of a returned instance is non-null. Otherwise it throws NullPointerException
 * carrying the name of the first missing id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of settlement_cycle_details.xml. */
public final class SettlementCycleDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout cardClick;

  @NonNull
  public final TextView tvCurrentCycle;

  @NonNull
  public final TextView tvFeeCard;

  @NonNull
  public final ImageView expandCard;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final LinearLayout paymentCard;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView settlementDay;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPaymentCapture;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvExample;

  /**
   * Typed only as View, so callers get no subclass methods without their own cast; any view type
   * carrying this id satisfies the lookup.
   */
  @NonNull
  public final View currentCycleExCard;

  private SettlementCycleDetailsBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout cardClick, @NonNull TextView tvCurrentCycle, @NonNull TextView tvFeeCard, @NonNull ImageView expandCard, @NonNull TextView tvFee, @NonNull LinearLayout paymentCard, @NonNull TextView tvPayment, @NonNull TextView settlementDay, @NonNull TextView tvDay, @NonNull TextView tvPaymentCapture, @NonNull TextView tvNote, @NonNull TextView tvExample, @NonNull View currentCycleExCard) {
    this.rootView = rootView;
    this.cardClick = cardClick;
    this.tvCurrentCycle = tvCurrentCycle;
    this.tvFeeCard = tvFeeCard;
    this.expandCard = expandCard;
    this.tvFee = tvFee;
    this.paymentCard = paymentCard;
    this.tvPayment = tvPayment;
    this.settlementDay = settlementDay;
    this.tvDay = tvDay;
    this.tvPaymentCapture = tvPaymentCapture;
    this.tvNote = tvNote;
    this.tvExample = tvExample;
    this.currentCycleExCard = currentCycleExCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementCycleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementCycleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the card root rather than parent; the
    // optional attach below then adds it, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.settlement_cycle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementCycleDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the value left after a break selects the name used
    // in the error.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing the
      // error names only the first of them in this sequence, e.g. cardClick before tvNote.
      id = R.id.cardClick;
      LinearLayout cardClick = ViewBindings.findChildViewById(rootView, id);
      if (cardClick == null) {
        break missingId;
      }

      id = R.id.tvCurrentCycle;
      TextView tvCurrentCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCycle == null) {
        break missingId;
      }

      id = R.id.tvFeeCard;
      TextView tvFeeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeCard == null) {
        break missingId;
      }

      id = R.id.expandCard;
      ImageView expandCard = ViewBindings.findChildViewById(rootView, id);
      if (expandCard == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.paymentCard;
      LinearLayout paymentCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.settlementDay;
      TextView settlementDay = ViewBindings.findChildViewById(rootView, id);
      if (settlementDay == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvPaymentCapture;
      TextView tvPaymentCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCapture == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.currentCycleExCard;
      View currentCycleExCard = ViewBindings.findChildViewById(rootView, id);
      if (currentCycleExCard == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a tree with another root type throws
      // ClassCastException even if every child was found.
      return new SettlementCycleDetailsBinding((MaterialCardView) rootView, cardClick, tvCurrentCycle, tvFeeCard, expandCard, tvFee, paymentCard, tvPayment, settlementDay, tvDay, tvPaymentCapture, tvNote, tvExample, currentCycleExCard);
    }
    // getResourceName converts the int id into its package:type/entry name so the message
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
