/*
 * Holds typed references to the four required views of the activity_transaction_filter layout. The
 * inflate overloads build the tree and pass its root to bind, which looks up each ID in order and
 * throws a NullPointerException naming the first one that is missing. The resulting object is read
 * through its public fields and getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_transaction_filter.xml. */
public final class ActivityTransactionFilterBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterHeading;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; the caller has to supply
   * both before it can show items.
   */
  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final Button clearAll;

  @NonNull
  public final Button apply;

  private ActivityTransactionFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilterHeading, @NonNull RecyclerView rvFilter, @NonNull Button clearAll, @NonNull Button apply) {
    this.rootView = rootView;
    this.tvFilterHeading = tvFilterHeading;
    this.rvFilter = rvFilter;
    this.clearAll = clearAll;
    this.apply = apply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the inflated root, which bind needs,
    // not parent.
    View root = inflater.inflate(R.layout.activity_transaction_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order: tvFilterHeading, rvFilter, clearAll, apply. If both clearAll and
      // apply are absent, only clearAll is reported.
      id = R.id.tvFilterHeading;
      TextView tvFilterHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterHeading == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.clearAll;
      Button clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ActivityTransactionFilterBinding((LinearLayout) rootView, tvFilterHeading, rvFilter, clearAll, apply);
    }
    // id still holds the ID of the failed lookup, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
