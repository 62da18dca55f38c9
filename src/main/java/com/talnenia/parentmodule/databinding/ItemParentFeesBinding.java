/*
 * Binds the item_parent_fees layout, whose root is a MaterialCardView holding a pay button and
 * three TextViews. The inflate overloads produce the tree and pass it to bind. bind looks up the
 * four children in order and calls the private constructor only if all are found; otherwise it
 * throws with the first missing id.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talnenia.parentmodule.R;

public final class ItemParentFeesBinding implements ViewBinding {
  /**
   * Typed MaterialCardView, so getRoot returns the card itself, and a layout with another root
   * class fails bind's cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  private ItemParentFeesBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnPay,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the card, not the parent, is returned. addView
    // then attaches it only when requested.
    View root = inflater.inflate(R.layout.item_parent_fees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentFeesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with btnPay present but tvAmount absent, id holds tvAmount's id at the break, and
    // tvDate and tvDesc are not looked up.
    missingId: {
      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemParentFeesBinding((MaterialCardView) rootView, btnPay, tvAmount, tvDate,
          tvDesc);
    }
    // Reached only after a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
