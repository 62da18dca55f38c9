/*
 * Gives typed access to the settlement_cycle_dialog layout, a LinearLayout with a title, a message
 * and two buttons. Both inflate methods end in bind. bind finds the four children by id and either
 * returns a fully populated binding or throws NullPointerException naming the first missing one.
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

/** Typed references to the views of settlement_cycle_dialog.xml. */
public final class SettlementCycleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSettleTitle;

  @NonNull
  public final TextView tvSettleMessage;

  @NonNull
  public final Button settleNow;

  @NonNull
  public final Button cancel;

  private SettlementCycleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSettleTitle, @NonNull TextView tvSettleMessage, @NonNull Button settleNow, @NonNull Button cancel) {
    this.rootView = rootView;
    this.tvSettleTitle = tvSettleTitle;
    this.tvSettleMessage = tvSettleMessage;
    this.settleNow = settleNow;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementCycleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementCycleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not parent, so bind
    // receives the LinearLayout it casts to; the manual addView then attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.settlement_cycle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementCycleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id;
    // control reaches the return only when settleNow and cancel are found as well.
    missingId: {
      id = R.id.tvSettleTitle;
      TextView tvSettleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleTitle == null) {
        break missingId;
      }

      id = R.id.tvSettleMessage;
      TextView tvSettleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleMessage == null) {
        break missingId;
      }

      id = R.id.settleNow;
      Button settleNow = ViewBindings.findChildViewById(rootView, id);
      if (settleNow == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SettlementCycleDialogBinding((LinearLayout) rootView, tvSettleTitle, tvSettleMessage, settleNow, cancel);
    }
    // The int id is mapped to its package:type/entry name, so a missing cancel button, for
    // example, is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
