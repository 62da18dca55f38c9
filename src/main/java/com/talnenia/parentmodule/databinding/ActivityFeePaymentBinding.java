/*
 * Turns the activity_fee_payment layout into an object that holds typed references to the layout's
 * root and twenty-three of its child views. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated view to bind directly.
 * bind looks up every child by id and throws a NullPointerException naming the first id it cannot
 * find. Only when every lookup succeeds does it call the private constructor, so an instance is
 * never built with a missing view. All fields are final and set once, so the object holds no
 * changing state of its own.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * layout's concrete views.
 */
public final class ActivityFeePaymentBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the supplied view to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is non-null once construction finishes, because bind checks each
   * lookup before the constructor runs. Being final, each field keeps pointing at the same view
   * for the life of this object.
   */
  @NonNull
  public final MaterialButton btnCancelledRetry;

  @NonNull
  public final MaterialButton btnCancelledReturn;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnReturn;

  @NonNull
  public final ConstraintLayout clCancelled;

  @NonNull
  public final ConstraintLayout clFailure;

  @NonNull
  public final ConstraintLayout clProcessing;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LottieAnimationView lavCancelled;

  @NonNull
  public final LottieAnimationView lavFailure;

  @NonNull
  public final LottieAnimationView lavProcessing;

  @NonNull
  public final LottieAnimationView lavSuccess;

  @NonNull
  public final LinearLayout llCancelledContainer;

  @NonNull
  public final LinearLayout llFailedContainer;

  @NonNull
  public final TextView tvCancelledSubTitle;

  @NonNull
  public final TextView tvCancelledTitle;

  @NonNull
  public final TextView tvFailureSubTitle;

  @NonNull
  public final TextView tvFailureTitle;

  @NonNull
  public final TextView tvProcessingSubTitle;

  @NonNull
  public final TextView tvProcessingTitle;

  @NonNull
  public final TextView tvSuccessSubTitle;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Private, so bind is the only way in. It only stores its arguments and relies on bind to have
   * checked each one for null.
   */
  private ActivityFeePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelledRetry, @NonNull MaterialButton btnCancelledReturn,
      @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnReturn,
      @NonNull ConstraintLayout clCancelled, @NonNull ConstraintLayout clFailure,
      @NonNull ConstraintLayout clProcessing, @NonNull ConstraintLayout clSuccess,
      @NonNull FrameLayout flContainer, @NonNull LottieAnimationView lavCancelled,
      @NonNull LottieAnimationView lavFailure, @NonNull LottieAnimationView lavProcessing,
      @NonNull LottieAnimationView lavSuccess, @NonNull LinearLayout llCancelledContainer,
      @NonNull LinearLayout llFailedContainer, @NonNull TextView tvCancelledSubTitle,
      @NonNull TextView tvCancelledTitle, @NonNull TextView tvFailureSubTitle,
      @NonNull TextView tvFailureTitle, @NonNull TextView tvProcessingSubTitle,
      @NonNull TextView tvProcessingTitle, @NonNull TextView tvSuccessSubTitle,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnCancelledRetry = btnCancelledRetry;
    this.btnCancelledReturn = btnCancelledReturn;
    this.btnRetry = btnRetry;
    this.btnReturn = btnReturn;
    this.clCancelled = clCancelled;
    this.clFailure = clFailure;
    this.clProcessing = clProcessing;
    this.clSuccess = clSuccess;
    this.flContainer = flContainer;
    this.lavCancelled = lavCancelled;
    this.lavFailure = lavFailure;
    this.lavProcessing = lavProcessing;
    this.lavSuccess = lavSuccess;
    this.llCancelledContainer = llCancelledContainer;
    this.llFailedContainer = llFailedContainer;
    this.tvCancelledSubTitle = tvCancelledSubTitle;
    this.tvCancelledTitle = tvCancelledTitle;
    this.tvFailureSubTitle = tvFailureSubTitle;
    this.tvFailureTitle = tvFailureTitle;
    this.tvProcessingSubTitle = tvProcessingSubTitle;
    this.tvProcessingTitle = tvProcessingTitle;
    this.tvSuccessSubTitle = tvSuccessSubTitle;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  /**
   * Returns the root that was passed to bind. This is the view to attach to a window or parent,
   * since the other fields only point to views inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout parameters are not generated
   * from any container.
   */
  @NonNull
  public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards. Passing parent
    // still lets the inflater build layout params that match the parent's type. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fee_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the inflated root stays attached to parent.
    return bind(root);
  }

  /**
   * Looks up each field's view under rootView in declaration order. Because the lookups stop at
   * the first null, only the first missing id in that order is reported. For example, with both
   * btnRetry and lavSuccess absent, the message names btnRetry.
   */
  @NonNull
  public static ActivityFeePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labelled block. Each break jumps past the return to the error path below, with id still
    // holding the id whose lookup just failed.
    missingId: {
      id = R.id.btnCancelledRetry;
      // findChildViewById infers its return type from the variable, so a view of the wrong class
      // under this id fails with a ClassCastException rather than returning null.
      MaterialButton btnCancelledRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelledRetry == null) {
        break missingId;
      }

      id = R.id.btnCancelledReturn;
      MaterialButton btnCancelledReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelledReturn == null) {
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
      ConstraintLayout clCancelled = ViewBindings.findChildViewById(rootView, id);
      if (clCancelled == null) {
        break missingId;
      }

      id = R.id.clFailure;
      ConstraintLayout clFailure = ViewBindings.findChildViewById(rootView, id);
      if (clFailure == null) {
        break missingId;
      }

      id = R.id.clProcessing;
      ConstraintLayout clProcessing = ViewBindings.findChildViewById(rootView, id);
      if (clProcessing == null) {
        break missingId;
      }

      id = R.id.clSuccess;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.lavCancelled;
      LottieAnimationView lavCancelled = ViewBindings.findChildViewById(rootView, id);
      if (lavCancelled == null) {
        break missingId;
      }

      id = R.id.lavFailure;
      LottieAnimationView lavFailure = ViewBindings.findChildViewById(rootView, id);
      if (lavFailure == null) {
        break missingId;
      }

      id = R.id.lavProcessing;
      LottieAnimationView lavProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lavProcessing == null) {
        break missingId;
      }

      id = R.id.lavSuccess;
      LottieAnimationView lavSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lavSuccess == null) {
        break missingId;
      }

      id = R.id.llCancelledContainer;
      LinearLayout llCancelledContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCancelledContainer == null) {
        break missingId;
      }

      id = R.id.llFailedContainer;
      LinearLayout llFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFailedContainer == null) {
        break missingId;
      }

      id = R.id.tvCancelledSubTitle;
      TextView tvCancelledSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCancelledTitle;
      TextView tvCancelledTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledTitle == null) {
        break missingId;
      }

      id = R.id.tvFailureSubTitle;
      TextView tvFailureSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureSubTitle == null) {
        break missingId;
      }

      id = R.id.tvFailureTitle;
      TextView tvFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureTitle == null) {
        break missingId;
      }

      id = R.id.tvProcessingSubTitle;
      TextView tvProcessingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingSubTitle == null) {
        break missingId;
      }

      id = R.id.tvProcessingTitle;
      TextView tvProcessingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccessSubTitle;
      TextView tvSuccessSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups have succeeded. The cast of rootView is the
      // last check that can fail.
      return new ActivityFeePaymentBinding((ConstraintLayout) rootView, btnCancelledRetry,
          btnCancelledReturn, btnRetry, btnReturn, clCancelled, clFailure, clProcessing, clSuccess,
          flContainer, lavCancelled, lavFailure, lavProcessing, lavSuccess, llCancelledContainer,
          llFailedContainer, tvCancelledSubTitle, tvCancelledTitle, tvFailureSubTitle,
          tvFailureTitle, tvProcessingSubTitle, tvProcessingTitle, tvSuccessSubTitle,
          tvSuccessTitle);
    }
    // getResourceName gives the id's full name in the form package:id/entry, so a missing btnRetry
    // yields a message ending in id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout has no view under that id, so no binding can be returned and construction stops
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
