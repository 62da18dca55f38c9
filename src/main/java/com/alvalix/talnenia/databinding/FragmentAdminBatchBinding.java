/*
 * Binds fragment_admin_batch: a LinearLayout root with a CardView, a TabLayout and a ViewPager2.
 * inflate produces the root, and bind resolves the three children in the order card, tabs, pager,
 * throwing a NullPointerException on the first that is missing.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.alvalix.talnenia.R;
import com.google.android.material.tabs.TabLayout;

/** Typed references to the views of fragment_admin_batch.xml. */
public final class FragmentAdminBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TabLayout tabLayoutUserListBatchCreate;

  @NonNull
  public final ViewPager2 viewPagerBatchCreate;

  /**
   * Reached only from bind, after all three lookups returned non-null.
   */
  private FragmentAdminBatchBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull TabLayout tabLayoutUserListBatchCreate, @NonNull ViewPager2 viewPagerBatchCreate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tabLayoutUserListBatchCreate = tabLayoutUserListBatchCreate;
    this.viewPagerBatchCreate = viewPagerBatchCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding to it is a separate step,
    // so the method works with the root and not the parent.
    View root = inflater.inflate(R.layout.fragment_admin_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminBatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written to the shared local before its lookup. If cardView is found but
      // tabLayoutUserListBatchCreate is not, the break leaves id equal to
      // R.id.tabLayoutUserListBatchCreate for the message.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tabLayoutUserListBatchCreate;
      TabLayout tabLayoutUserListBatchCreate = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutUserListBatchCreate == null) {
        break missingId;
      }

      id = R.id.viewPagerBatchCreate;
      ViewPager2 viewPagerBatchCreate = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBatchCreate == null) {
        break missingId;
      }

      // The root's cast to LinearLayout is checked only here, after the children resolve, and
      // throws ClassCastException for another root type.
      return new FragmentAdminBatchBinding((LinearLayout) rootView, cardView, tabLayoutUserListBatchCreate, viewPagerBatchCreate);
    }
    // Reached only by a break. The local string shares the label's name, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
