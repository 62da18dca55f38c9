/*
 * Gives typed access to the payment layout: a nested toolbar binding, a progress bar, the product
 * image and texts, a payment method list, a FrameLayout container, and four LinearLayout panels
 * for processing, success, failure and cancelled, the last two with a pair of buttons each. bind
 * looks up all seventeen views in a fixed order and builds the binding only if every one is
 * present. The first miss throws a NullPointerException with that view's resource name. All four
 * panels are found under the same root, so they exist together, and choosing which one the user
 * sees is left to whoever holds this binding.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

/**
 * The payment screen: product, payment methods, and the processing, success, failure and cancelled states.
 */
public final class ActivityMarketplacePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested toolbar binding found under the id toolbar_payment, not a raw View.
   */
  @NonNull
  public final MarketplaceToolbarBinding toolbarPayment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final ImageView imgProductImage;

  @NonNull
  public final TextView tvPaymentProdName;

  @NonNull
  public final TextView tvPaymentProdPrice;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  /**
   * A FrameLayout whose children are not bound here, so anything placed in it must be found or
   * added by the caller.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * clProcessing, clSuccess, clFailure and clCancelled are all LinearLayouts, and bind requires
   * each one to exist regardless of which is visible.
   */
  @NonNull
  public final LinearLayout clProcessing;

  @NonNull
  public final TextView tvProcessingSubTitle;

  @NonNull
  public final LinearLayout clSuccess;

  @NonNull
  public final LinearLayout clFailure;

  /**
   * Four MaterialButtons share this type; btnRetry and btnReturn are separate objects from
   * btnCancelledRetry and btnCancelledReturn, so a listener set on one pair does not reach the
   * other.
   */
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnReturn;

  @NonNull
  public final LinearLayout clCancelled;

  @NonNull
  public final MaterialButton btnCancelledRetry;

  @NonNull
  public final MaterialButton btnCancelledReturn;

  /**
   * Seven LinearLayout, four MaterialButton and three TextView parameters share their types, so
   * bind must pass arguments in exactly this order or fields get the wrong views without any
   * compile error.
   */
  private ActivityMarketplacePaymentBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding toolbarPayment, @NonNull ProgressBar progressBar, @NonNull LinearLayout llPaymentMethods, @NonNull ImageView imgProductImage, @NonNull TextView tvPaymentProdName, @NonNull TextView tvPaymentProdPrice, @NonNull RecyclerView rvPaymentMethods, @NonNull FrameLayout flContainer, @NonNull LinearLayout clProcessing, @NonNull TextView tvProcessingSubTitle, @NonNull LinearLayout clSuccess, @NonNull LinearLayout clFailure, @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnReturn, @NonNull LinearLayout clCancelled, @NonNull MaterialButton btnCancelledRetry, @NonNull MaterialButton btnCancelledReturn) {
    this.rootView = rootView;
    this.toolbarPayment = toolbarPayment;
    this.progressBar = progressBar;
    this.llPaymentMethods = llPaymentMethods;
    this.imgProductImage = imgProductImage;
    this.tvPaymentProdName = tvPaymentProdName;
    this.tvPaymentProdPrice = tvPaymentProdPrice;
    this.rvPaymentMethods = rvPaymentMethods;
    this.flContainer = flContainer;
    this.clProcessing = clProcessing;
    this.tvProcessingSubTitle = tvProcessingSubTitle;
    this.clSuccess = clSuccess;
    this.clFailure = clFailure;
    this.btnRetry = btnRetry;
    this.btnReturn = btnReturn;
    this.clCancelled = clCancelled;
    this.btnCancelledRetry = btnCancelledRetry;
    this.btnCancelledReturn = btnCancelledReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketplacePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketplacePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when asked; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_marketplace_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketplacePaymentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed.
    int id;
    // Labeled block: any failed lookup breaks out to the error code below and skips the
    // constructor.
    missingId: {
      id = R.id.toolbar_payment;
      View toolbarPayment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPayment == null) {
        break missingId;
      }
      // Wrapped immediately after the toolbar lookup succeeds, before the next id is searched.
      MarketplaceToolbarBinding binding_toolbarPayment = MarketplaceToolbarBinding.bind(toolbarPayment);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.llPaymentMethods;
      LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = R.id.imgProductImage;
      ImageView imgProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imgProductImage == null) {
        break missingId;
      }

      id = R.id.tvPaymentProdName;
      TextView tvPaymentProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentProdName == null) {
        break missingId;
      }

      id = R.id.tvPaymentProdPrice;
      TextView tvPaymentProdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentProdPrice == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.clProcessing;
      LinearLayout clProcessing = ViewBindings.findChildViewById(rootView, id);
      if (clProcessing == null) {
        break missingId;
      }

      id = R.id.tvProcessingSubTitle;
      TextView tvProcessingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingSubTitle == null) {
        break missingId;
      }

      id = R.id.clSuccess;
      LinearLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      // Example: if clFailure is missing, the eleven lookups before it pass, id becomes
      // R.id.clFailure, and the buttons after it are never looked up.
      id = R.id.clFailure;
      LinearLayout clFailure = ViewBindings.findChildViewById(rootView, id);
      if (clFailure == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      MaterialButton btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.clCancelled;
      LinearLayout clCancelled = ViewBindings.findChildViewById(rootView, id);
      if (clCancelled == null) {
        break missingId;
      }

      id = R.id.btnCancelledRetry;
      MaterialButton btnCancelledRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelledRetry == null) {
        break missingId;
      }

      id = R.id.btnCancelledReturn;
      MaterialButton btnCancelledReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelledReturn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityMarketplacePaymentBinding((LinearLayout) rootView, binding_toolbarPayment, progressBar, llPaymentMethods, imgProductImage, tvPaymentProdName, tvPaymentProdPrice, rvPaymentMethods, flContainer, clProcessing, tvProcessingSubTitle, clSuccess, clFailure, btnRetry, btnReturn, clCancelled, btnCancelledRetry, btnCancelledReturn);
    }
    // Reached only through a break; the message carries the full resource name of the id held at
    // that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
