/*
 * Binds a transaction_filter_type_item row: a LinearLayout root with a CheckBox and a filter type
 * TextView. inflate delegates to bind, which needs both views. bind returns a holder whose root
 * and filterTypeCard are the same LinearLayout, or throws naming the first missing id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of transaction_filter_type_item.xml. */
public final class TransactionFilterTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout and the root itself; bind passes the root for both this field and rootView.
   */
  @NonNull
  public final LinearLayout filterTypeCard;

  @NonNull
  public final CheckBox filterCheck;

  @NonNull
  public final TextView filterType;

  private TransactionFilterTypeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterTypeCard, @NonNull CheckBox filterCheck, @NonNull TextView filterType) {
    this.rootView = rootView;
    this.filterTypeCard = filterTypeCard;
    this.filterCheck = filterCheck;
    this.filterType = filterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionFilterTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so there is no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionFilterTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view. When attachToParent is true, the row
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_filter_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionFilterTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // filterCheck is sought before filterType, and the first null leaves its id in place for the
    // message below. For example, a row with only the TextView fails on filterCheck.
    missingId: {
      id = R.id.filterCheck;
      CheckBox filterCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterCheck == null) {
        break missingId;
      }

      id = R.id.filterType;
      TextView filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The root is passed
      // twice because the lookups cover only its descendants.
      return new TransactionFilterTypeItemBinding((LinearLayout) rootView, (LinearLayout) rootView, filterCheck, filterType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
