/*
 * Binds the cart layout, whose root is a FrameLayout, to 24 typed fields: a nested toolbar
 * binding, a shimmer container, a scroll view, an order list, coupon and price rows, an empty-cart
 * image and text, an action card, an applied-coupon row with a Lottie animation, and a plain
 * overlay View. inflate creates the views, bind resolves each id in the same order the fields are
 * declared, and the private constructor stores them. One missing id stops bind at that point and
 * raises a NullPointerException carrying its resource name. Once construction returns, every field
 * is final and non-null.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.alvalix.talnenia.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The cart: its items, coupon row, price details and proceed button, with the coupon-applied banner and a busy overlay on top.
 */
public final class ActivityBooksCartBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of several sibling bindings, so both
   * getRoot and the cast in bind use that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested toolbar binding found under the id toolbar_private_details, not the toolbar
   * View itself.
   */
  @NonNull
  public final MarketplaceToolbarBinding toolbarPrivateDetails;

  /**
   * ShimmerFrameLayout from the Facebook shimmer library; nothing in this binding starts or stops
   * its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBookCartContainer;

  /**
   * Typed as NestedScrollView, so scrolling methods are available directly on this field without a
   * cast.
   */
  @NonNull
  public final NestedScrollView nscCart;

  @NonNull
  public final RecyclerView rvOrderSummary;

  /**
   * rlCouponCode, rlCouponDiscount, rlConvenienceFee and rlAppliedCouponCode are all LinearLayout
   * instances; code that needs another layout class must not cast them.
   */
  @NonNull
  public final LinearLayout rlCouponCode;

  @NonNull
  public final TextView tvAppliedCouponCode;

  @NonNull
  public final TextView tvRemoveCoupon;

  @NonNull
  public final ImageView imgApplyCouponNext;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final LinearLayout rlCouponDiscount;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final LinearLayout rlConvenienceFee;

  @NonNull
  public final TextView tvConvenienceFee;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final ImageView imgNoCartItem;

  @NonNull
  public final TextView tvNoCart;

  /**
   * A CardView, so card-specific properties such as elevation and corner radius are set through
   * this field.
   */
  @NonNull
  public final CardView cdCartAction;

  @NonNull
  public final TextView tvProceedToBuy;

  @NonNull
  public final LinearLayout rlAppliedCouponCode;

  /**
   * A LottieAnimationView from the Airbnb Lottie library; playback is controlled through this
   * field, and the binding itself never starts it.
   */
  @NonNull
  public final LottieAnimationView lavCouponCode;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponAmount;

  /**
   * A plain View, so only base View operations such as visibility and click handling apply; bind
   * still fails if it is absent.
   */
  @NonNull
  public final View viewOverlap;

  /**
   * Eleven TextView, four LinearLayout and two ImageView parameters share their types, so a
   * swapped argument in bind's call would compile and silently bind the wrong view to a field.
   */
  private ActivityBooksCartBinding(@NonNull FrameLayout rootView, @NonNull MarketplaceToolbarBinding toolbarPrivateDetails, @NonNull ShimmerFrameLayout shimmerBookCartContainer, @NonNull NestedScrollView nscCart, @NonNull RecyclerView rvOrderSummary, @NonNull LinearLayout rlCouponCode, @NonNull TextView tvAppliedCouponCode, @NonNull TextView tvRemoveCoupon, @NonNull ImageView imgApplyCouponNext, @NonNull TextView tvTotalPrice, @NonNull TextView tvDiscountPrice, @NonNull LinearLayout rlCouponDiscount, @NonNull TextView tvCouponDiscount, @NonNull LinearLayout rlConvenienceFee, @NonNull TextView tvConvenienceFee, @NonNull TextView tvTotalAmount, @NonNull ImageView imgNoCartItem, @NonNull TextView tvNoCart, @NonNull CardView cdCartAction, @NonNull TextView tvProceedToBuy, @NonNull LinearLayout rlAppliedCouponCode, @NonNull LottieAnimationView lavCouponCode, @NonNull TextView tvCouponCode, @NonNull TextView tvCouponAmount, @NonNull View viewOverlap) {
    this.rootView = rootView;
    this.toolbarPrivateDetails = toolbarPrivateDetails;
    this.shimmerBookCartContainer = shimmerBookCartContainer;
    this.nscCart = nscCart;
    this.rvOrderSummary = rvOrderSummary;
    this.rlCouponCode = rlCouponCode;
    this.tvAppliedCouponCode = tvAppliedCouponCode;
    this.tvRemoveCoupon = tvRemoveCoupon;
    this.imgApplyCouponNext = imgApplyCouponNext;
    this.tvTotalPrice = tvTotalPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.rlCouponDiscount = rlCouponDiscount;
    this.tvCouponDiscount = tvCouponDiscount;
    this.rlConvenienceFee = rlConvenienceFee;
    this.tvConvenienceFee = tvConvenienceFee;
    this.tvTotalAmount = tvTotalAmount;
    this.imgNoCartItem = imgNoCartItem;
    this.tvNoCart = tvNoCart;
    this.cdCartAction = cdCartAction;
    this.tvProceedToBuy = tvProceedToBuy;
    this.rlAppliedCouponCode = rlAppliedCouponCode;
    this.lavCouponCode = lavCouponCode;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponAmount = tvCouponAmount;
    this.viewOverlap = viewOverlap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false for attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked; attachToParent true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_books_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooksCartBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path after the block can name whichever view
    // was absent.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below, so no partially filled
    // binding is ever built.
    missingId: {
      id = R.id.toolbar_private_details;
      View toolbarPrivateDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivateDetails == null) {
        break missingId;
      }
      // The toolbar root is wrapped at once; the later lookups still search from rootView, not
      // from inside the toolbar.
      MarketplaceToolbarBinding binding_toolbarPrivateDetails = MarketplaceToolbarBinding.bind(toolbarPrivateDetails);

      id = R.id.shimmerBookCartContainer;
      ShimmerFrameLayout shimmerBookCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBookCartContainer == null) {
        break missingId;
      }

      id = R.id.nscCart;
      NestedScrollView nscCart = ViewBindings.findChildViewById(rootView, id);
      if (nscCart == null) {
        break missingId;
      }

      id = R.id.rvOrderSummary;
      RecyclerView rvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderSummary == null) {
        break missingId;
      }

      id = R.id.rlCouponCode;
      LinearLayout rlCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponCode == null) {
        break missingId;
      }

      id = R.id.tvAppliedCouponCode;
      TextView tvAppliedCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedCouponCode == null) {
        break missingId;
      }

      id = R.id.tvRemoveCoupon;
      TextView tvRemoveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCoupon == null) {
        break missingId;
      }

      id = R.id.imgApplyCouponNext;
      ImageView imgApplyCouponNext = ViewBindings.findChildViewById(rootView, id);
      if (imgApplyCouponNext == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.rlCouponDiscount;
      LinearLayout rlCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvCouponDiscount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.rlConvenienceFee;
      LinearLayout rlConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (rlConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      TextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.imgNoCartItem;
      ImageView imgNoCartItem = ViewBindings.findChildViewById(rootView, id);
      if (imgNoCartItem == null) {
        break missingId;
      }

      id = R.id.tvNoCart;
      TextView tvNoCart = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCart == null) {
        break missingId;
      }

      id = R.id.cdCartAction;
      CardView cdCartAction = ViewBindings.findChildViewById(rootView, id);
      if (cdCartAction == null) {
        break missingId;
      }

      id = R.id.tvProceedToBuy;
      TextView tvProceedToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedToBuy == null) {
        break missingId;
      }

      id = R.id.rlAppliedCouponCode;
      LinearLayout rlAppliedCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (rlAppliedCouponCode == null) {
        break missingId;
      }

      id = R.id.lavCouponCode;
      LottieAnimationView lavCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (lavCouponCode == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      // Example: if only viewOverlap is absent, all 23 earlier lookups pass, id becomes
      // R.id.viewOverlap, and bind still throws rather than returning.
      id = R.id.viewOverlap;
      View viewOverlap = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type throws
      // ClassCastException here.
      return new ActivityBooksCartBinding((FrameLayout) rootView, binding_toolbarPrivateDetails, shimmerBookCartContainer, nscCart, rvOrderSummary, rlCouponCode, tvAppliedCouponCode, tvRemoveCoupon, imgApplyCouponNext, tvTotalPrice, tvDiscountPrice, rlCouponDiscount, tvCouponDiscount, rlConvenienceFee, tvConvenienceFee, tvTotalAmount, imgNoCartItem, tvNoCart, cdCartAction, tvProceedToBuy, rlAppliedCouponCode, lavCouponCode, tvCouponCode, tvCouponAmount, viewOverlap);
    }
    // Only reached after a break; turns the stored id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
