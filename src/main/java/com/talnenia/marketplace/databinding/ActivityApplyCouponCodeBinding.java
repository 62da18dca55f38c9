/*
 * Holds typed references to the views of the apply-coupon-code layout so callers use fields
 * instead of repeated lookups. Both inflate methods end in bind, which resolves each required view
 * by id in a fixed order, wraps the included toolbar in its own binding, and only then calls the
 * private constructor. If any lookup returns null, bind stops at that view and throws with its
 * resource name, so a returned binding has every field set. The stored references never change
 * after construction.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

/**
 * A coupon code field and the list of the student's coupons.
 */
public final class ActivityApplyCouponCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included toolbar rather than a raw View, so the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final MarketplaceToolbarBinding marketplaceToolbar;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final MaterialButton btnUseCode;

  @NonNull
  public final LinearLayout llCouponContainer;

  @NonNull
  public final ProgressBar pbCoupon;

  @NonNull
  public final RecyclerView rvCoupons;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * null-checked there.
   */
  private ActivityApplyCouponCodeBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding marketplaceToolbar, @NonNull EditText etCode, @NonNull MaterialButton btnUseCode, @NonNull LinearLayout llCouponContainer, @NonNull ProgressBar pbCoupon, @NonNull RecyclerView rvCoupons) {
    this.rootView = rootView;
    this.marketplaceToolbar = marketplaceToolbar;
    this.etCode = etCode;
    this.btnUseCode = btnUseCode;
    this.llCouponContainer = llCouponContainer;
    this.pbCoupon = pbCoupon;
    this.rvCoupons = rvCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent only supplies
    // layout parameters; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_apply_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCouponCodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks straight to the error code below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.marketplace_toolbar;
      View marketplaceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceToolbar == null) {
        break missingId;
      }
      MarketplaceToolbarBinding binding_marketplaceToolbar = MarketplaceToolbarBinding.bind(marketplaceToolbar);

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.btnUseCode;
      MaterialButton btnUseCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCode == null) {
        break missingId;
      }

      id = R.id.llCouponContainer;
      LinearLayout llCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponContainer == null) {
        break missingId;
      }

      id = R.id.pbCoupon;
      ProgressBar pbCoupon = ViewBindings.findChildViewById(rootView, id);
      if (pbCoupon == null) {
        break missingId;
      }

      id = R.id.rvCoupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityApplyCouponCodeBinding((LinearLayout) rootView, binding_marketplaceToolbar, etCode, btnUseCode, llCouponContainer, pbCoupon, rvCoupons);
    }
    // Example: if etCode is absent, the toolbar lookup succeeds, id becomes R.id.etCode, the break
    // lands here, and the message ends with etCode's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
