/*
 * Binds a transaction_filter_item card: a MaterialCardView root holding a filter type label and a
 * RecyclerView. inflate inflates the card and delegates to bind. bind looks up the label and then
 * the list. When both exist, it builds a holder whose root and card field refer to the same view.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of transaction_filter_item.xml. */
public final class TransactionFilterItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind passes the root for both arguments.
   */
  @NonNull
  public final MaterialCardView transactionFilterCard;

  @NonNull
  public final TextView filterType;

  @NonNull
  public final RecyclerView rvFilterType;

  private TransactionFilterItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView transactionFilterCard, @NonNull TextView filterType, @NonNull RecyclerView rvFilterType) {
    this.rootView = rootView;
    this.transactionFilterCard = transactionFilterCard;
    this.filterType = filterType;
    this.rvFilterType = rvFilterType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the card itself, which bind needs as its root. Attaching
    // follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // filterType is sought first, then rvFilterType. A null breaks out with id left on the missing
    // view, so a card lacking filterType reports that id even if the list is absent too.
    missingId: {
      id = R.id.filterType;
      TextView filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.rvFilterType;
      RecyclerView rvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterType == null) {
        break missingId;
      }

      // The root fills both rootView and transactionFilterCard because the child lookups do not
      // search the root. A root that is not a MaterialCardView throws ClassCastException here.
      return new TransactionFilterItemBinding((MaterialCardView) rootView, (MaterialCardView) rootView, filterType, rvFilterType);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
