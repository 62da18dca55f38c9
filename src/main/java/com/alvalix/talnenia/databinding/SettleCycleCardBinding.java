/*
 * Gives typed access to the settle_cycle_card layout, a MaterialCardView root with three text
 * views. The inflate methods load the layout and pass its root to bind. bind looks up the three
 * children in order and throws NullPointerException naming the first one it cannot find.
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
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of settle_cycle_card.xml. */
public final class SettleCycleCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvUnsettledLabel;

  @NonNull
  public final TextView settleAmount;

  @NonNull
  public final TextView settleNow;

  private SettleCycleCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvUnsettledLabel, @NonNull TextView settleAmount, @NonNull TextView settleNow) {
    this.rootView = rootView;
    this.tvUnsettledLabel = tvUnsettledLabel;
    this.settleAmount = settleAmount;
    this.settleNow = settleNow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettleCycleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettleCycleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps the returned view the card itself, which bind
    // needs, while parent still supplies layout parameters; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settle_cycle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettleCycleCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      // If tvUnsettledLabel is missing, the two later lookups never run and the error names this
      // id even when the others are absent too.
      id = R.id.tvUnsettledLabel;
      TextView tvUnsettledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsettledLabel == null) {
        break missingId;
      }

      id = R.id.settleAmount;
      TextView settleAmount = ViewBindings.findChildViewById(rootView, id);
      if (settleAmount == null) {
        break missingId;
      }

      id = R.id.settleNow;
      TextView settleNow = ViewBindings.findChildViewById(rootView, id);
      if (settleNow == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new SettleCycleCardBinding((MaterialCardView) rootView, tvUnsettledLabel, settleAmount, settleNow);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
