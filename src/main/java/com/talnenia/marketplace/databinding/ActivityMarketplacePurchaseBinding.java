/*
 * Collects all 37 views of the purchase layout into one object: a nested toolbar binding, the
 * product cover and texts, account and sign-in views with phone, OTP and password inputs, coupon
 * rows, price rows and the pay button. inflate creates the view tree and hands its root to bind,
 * which checks every id in declaration order and calls the private constructor only if none is
 * missing. The first missing id ends bind with a NullPointerException carrying that id's resource
 * name. Because each view is required at bind time, every field can be used without null checks,
 * whichever parts of the screen are visible.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

/**
 * The order summary: product, sign-in by phone OTP or e-mail, coupon, price details and the pay button.
 */
public final class ActivityMarketplacePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested toolbar binding found under the id marketplace_toolbar, not a raw View.
   */
  @NonNull
  public final MarketplaceToolbarBinding marketplaceToolbar;

  /**
   * One of five ProgressBars here (pbMain, pbNext, progress, pbPasswordLogin, pbCart); they are
   * told apart only by field name and constructor position.
   */
  @NonNull
  public final ProgressBar pbMain;

  /**
   * Typed as NestedScrollView, so scrolling methods are available on this field without a cast.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Bound as a plain ImageView, so only ImageView methods apply without a cast.
   */
  @NonNull
  public final ImageView rivCover;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageTag;

  /**
   * One of ten LinearLayout fields; each is required by bind even if the screen hides it.
   */
  @NonNull
  public final LinearLayout llAccountDetails;

  @NonNull
  public final TextView tvCheckDetails;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llEmailPhoneContainer;

  /**
   * One of two EditText fields, alongside etPassword; both are plain EditTexts, and the binding
   * sets no input type on either.
   */
  @NonNull
  public final EditText etPhoneNum;

  /**
   * An OtpView from the com.mukesh library, a separate field from etPhoneNum, so the phone number
   * and the code are read from two different objects.
   */
  @NonNull
  public final OtpView otpView;

  /**
   * One of five MaterialButtons (btnSendOtp, btnProceedPassword, btnChangeCode, btnRemoveCode,
   * btnPayNow); listeners must be set on each one separately.
   */
  @NonNull
  public final MaterialButton btnSendOtp;

  /**
   * One of eleven TextView fields; like every other field, it is final and set only once, in the
   * constructor.
   */
  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ProgressBar pbNext;

  /**
   * Named without the pb prefix used by the other four ProgressBars, yet it is the same type and
   * just as required by bind.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout llPasswordContainer;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final MaterialButton btnProceedPassword;

  @NonNull
  public final ProgressBar pbPasswordLogin;

  /**
   * llApplyCouponContainer, llApplyCoupon and llAppliedCode are three separate LinearLayouts, and
   * all three must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout llApplyCouponContainer;

  @NonNull
  public final LinearLayout llApplyCoupon;

  @NonNull
  public final LinearLayout llAppliedCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final MaterialButton btnChangeCode;

  @NonNull
  public final MaterialButton btnRemoveCode;

  /**
   * Together with the price, discount and convenience rows below, every row here is a required
   * view found by its own id.
   */
  @NonNull
  public final LinearLayout llPriceDetails;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout llDiscountContainer;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final LinearLayout llConvenienceContainer;

  @NonNull
  public final TextView tvConvenienceFee;

  @NonNull
  public final TextView tvTotalCost;

  @NonNull
  public final ProgressBar pbCart;

  @NonNull
  public final MaterialButton btnPayNow;

  /**
   * Eleven TextView, ten LinearLayout, five ProgressBar, five MaterialButton and two EditText
   * parameters share their types, so a reordered argument in bind would compile and quietly give a
   * field the wrong view.
   */
  private ActivityMarketplacePurchaseBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding marketplaceToolbar, @NonNull ProgressBar pbMain, @NonNull NestedScrollView nsvContainer, @NonNull ImageView rivCover, @NonNull TextView tvPackageName, @NonNull TextView tvPackageTag, @NonNull LinearLayout llAccountDetails, @NonNull TextView tvCheckDetails, @NonNull TextView tvSignOut, @NonNull LinearLayout llAuth, @NonNull LinearLayout llEmailPhoneContainer, @NonNull EditText etPhoneNum, @NonNull OtpView otpView, @NonNull MaterialButton btnSendOtp, @NonNull TextView tvTimer, @NonNull ProgressBar pbNext, @NonNull ProgressBar progress, @NonNull LinearLayout llPasswordContainer, @NonNull EditText etPassword, @NonNull MaterialButton btnProceedPassword, @NonNull ProgressBar pbPasswordLogin, @NonNull LinearLayout llApplyCouponContainer, @NonNull LinearLayout llApplyCoupon, @NonNull LinearLayout llAppliedCode, @NonNull TextView tvCode, @NonNull MaterialButton btnChangeCode, @NonNull MaterialButton btnRemoveCode, @NonNull LinearLayout llPriceDetails, @NonNull TextView tvPrice, @NonNull LinearLayout llDiscountContainer, @NonNull TextView tvDiscountLabel, @NonNull TextView tvDiscount, @NonNull LinearLayout llConvenienceContainer, @NonNull TextView tvConvenienceFee, @NonNull TextView tvTotalCost, @NonNull ProgressBar pbCart, @NonNull MaterialButton btnPayNow) {
    this.rootView = rootView;
    this.marketplaceToolbar = marketplaceToolbar;
    this.pbMain = pbMain;
    this.nsvContainer = nsvContainer;
    this.rivCover = rivCover;
    this.tvPackageName = tvPackageName;
    this.tvPackageTag = tvPackageTag;
    this.llAccountDetails = llAccountDetails;
    this.tvCheckDetails = tvCheckDetails;
    this.tvSignOut = tvSignOut;
    this.llAuth = llAuth;
    this.llEmailPhoneContainer = llEmailPhoneContainer;
    this.etPhoneNum = etPhoneNum;
    this.otpView = otpView;
    this.btnSendOtp = btnSendOtp;
    this.tvTimer = tvTimer;
    this.pbNext = pbNext;
    this.progress = progress;
    this.llPasswordContainer = llPasswordContainer;
    this.etPassword = etPassword;
    this.btnProceedPassword = btnProceedPassword;
    this.pbPasswordLogin = pbPasswordLogin;
    this.llApplyCouponContainer = llApplyCouponContainer;
    this.llApplyCoupon = llApplyCoupon;
    this.llAppliedCode = llAppliedCode;
    this.tvCode = tvCode;
    this.btnChangeCode = btnChangeCode;
    this.btnRemoveCode = btnRemoveCode;
    this.llPriceDetails = llPriceDetails;
    this.tvPrice = tvPrice;
    this.llDiscountContainer = llDiscountContainer;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscount = tvDiscount;
    this.llConvenienceContainer = llConvenienceContainer;
    this.tvConvenienceFee = tvConvenienceFee;
    this.tvTotalCost = tvTotalCost;
    this.pbCart = pbCart;
    this.btnPayNow = btnPayNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketplacePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketplacePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_marketplace_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketplacePurchaseBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path can name the exact view that was not found.
    int id;
    // Labeled block: a single failed lookup breaks out to the error code, so no partial binding is
    // ever constructed.
    missingId: {
      id = R.id.marketplace_toolbar;
      View marketplaceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceToolbar == null) {
        break missingId;
      }
      // Wrapped right after a successful lookup; later lookups still search under rootView.
      MarketplaceToolbarBinding binding_marketplaceToolbar = MarketplaceToolbarBinding.bind(marketplaceToolbar);

      id = R.id.pbMain;
      ProgressBar pbMain = ViewBindings.findChildViewById(rootView, id);
      if (pbMain == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rivCover;
      ImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvPackageTag;
      TextView tvPackageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTag == null) {
        break missingId;
      }

      id = R.id.llAccountDetails;
      LinearLayout llAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAccountDetails == null) {
        break missingId;
      }

      id = R.id.tvCheckDetails;
      TextView tvCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetails == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.llAuth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.llEmailPhoneContainer;
      LinearLayout llEmailPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmailPhoneContainer == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      // Example: if otpView is absent, the twelve lookups before it pass, id becomes R.id.otpView,
      // the break fires, and the password, coupon and price views are never searched.
      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.pbNext;
      ProgressBar pbNext = ViewBindings.findChildViewById(rootView, id);
      if (pbNext == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.llPasswordContainer;
      LinearLayout llPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordContainer == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.btnProceedPassword;
      MaterialButton btnProceedPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedPassword == null) {
        break missingId;
      }

      // Lookups continue in the same order as the field declarations; the first id that comes back
      // null is the only one the error reports.
      id = R.id.pbPasswordLogin;
      ProgressBar pbPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbPasswordLogin == null) {
        break missingId;
      }

      id = R.id.llApplyCouponContainer;
      LinearLayout llApplyCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCouponContainer == null) {
        break missingId;
      }

      id = R.id.llApplyCoupon;
      LinearLayout llApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCoupon == null) {
        break missingId;
      }

      id = R.id.llAppliedCode;
      LinearLayout llAppliedCode = ViewBindings.findChildViewById(rootView, id);
      if (llAppliedCode == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.btnChangeCode;
      MaterialButton btnChangeCode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCode == null) {
        break missingId;
      }

      id = R.id.btnRemoveCode;
      MaterialButton btnRemoveCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCode == null) {
        break missingId;
      }

      id = R.id.llPriceDetails;
      LinearLayout llPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDetails == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.llDiscountContainer;
      LinearLayout llDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountContainer == null) {
        break missingId;
      }

      id = R.id.tvDiscountLabel;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.llConvenienceContainer;
      LinearLayout llConvenienceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llConvenienceContainer == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      TextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvTotalCost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.pbCart;
      ProgressBar pbCart = ViewBindings.findChildViewById(rootView, id);
      if (pbCart == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, all 37 views have been found and construction can proceed.
      id = R.id.btnPayNow;
      MaterialButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityMarketplacePurchaseBinding((LinearLayout) rootView, binding_marketplaceToolbar, pbMain, nsvContainer, rivCover, tvPackageName, tvPackageTag, llAccountDetails, tvCheckDetails, tvSignOut, llAuth, llEmailPhoneContainer, etPhoneNum, otpView, btnSendOtp, tvTimer, pbNext, progress, llPasswordContainer, etPassword, btnProceedPassword, pbPasswordLogin, llApplyCouponContainer, llApplyCoupon, llAppliedCode, tvCode, btnChangeCode, btnRemoveCode, llPriceDetails, tvPrice, llDiscountContainer, tvDiscountLabel, tvDiscount, llConvenienceContainer, tvConvenienceFee, tvTotalCost, pbCart, btnPayNow);
    }
    // Reached only after a break; getResourceName turns the held id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
