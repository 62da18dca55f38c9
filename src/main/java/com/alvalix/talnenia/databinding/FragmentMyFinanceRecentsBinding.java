/*
 * Gives typed access to a LinearLayout root holding an icon and three text views. Both inflate
 * methods end in bind, which looks up each child by ID in a fixed order. It builds the binding
 * only when all four are found and otherwise throws, naming the first absent ID.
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

/** Typed references to the views of fragment_my_finance_recents.xml. */
public final class FragmentMyFinanceRecentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView revenueIcon;

  @NonNull
  public final TextView totalRevenue;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView revenuePercentage;

  private FragmentMyFinanceRecentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView revenueIcon, @NonNull TextView totalRevenue, @NonNull TextView tvCollect, @NonNull TextView revenuePercentage) {
    this.rootView = rootView;
    this.revenueIcon = revenueIcon;
    this.totalRevenue = totalRevenue;
    this.tvCollect = tvCollect;
    this.revenuePercentage = revenuePercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFinanceRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFinanceRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // while leaving the attaching to the step below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_finance_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFinanceRecentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null test, so a break leaves id pointing at the
    // first missing view; if totalRevenue is absent, tvCollect and revenuePercentage are never
    // looked up and the message names totalRevenue.
    missingId: {
      id = R.id.revenueIcon;
      ImageView revenueIcon = ViewBindings.findChildViewById(rootView, id);
      if (revenueIcon == null) {
        break missingId;
      }

      id = R.id.totalRevenue;
      TextView totalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenue == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.revenuePercentage;
      TextView revenuePercentage = ViewBindings.findChildViewById(rootView, id);
      if (revenuePercentage == null) {
        break missingId;
      }

      return new FragmentMyFinanceRecentsBinding((LinearLayout) rootView, revenueIcon, totalRevenue, tvCollect, revenuePercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
