/*
 * Provides typed references for payment_bottom_sheet_layout: four EditTexts, a Spinner, two
 * ImageViews and a TextView under a LinearLayout root. inflate produces the tree and delegates to
 * bind. bind looks up the eight children by id in field order and either builds the holder with
 * all of them or throws a NullPointerException naming the first id not found. Every field is final
 * and set once in the private constructor, so inflate and bind are the only ways to get an
 * instance.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class PaymentBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etBeneficiary;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIfsc;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgWallet;

  /**
   * Only the reference is stored; bind sets no adapter or selection on this Spinner.
   */
  @NonNull
  public final Spinner spAccountType;

  @NonNull
  public final TextView tvSave;

  private PaymentBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccountNumber, @NonNull EditText etBeneficiary, @NonNull EditText etEmail,
      @NonNull EditText etIfsc, @NonNull ImageView imgClose, @NonNull ImageView imgWallet,
      @NonNull Spinner spAccountType, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etAccountNumber = etAccountNumber;
    this.etBeneficiary = etBeneficiary;
    this.etEmail = etEmail;
    this.etIfsc = etIfsc;
    this.imgClose = imgClose;
    this.imgWallet = imgWallet;
    this.spAccountType = spAccountType;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards only when asked, so any layout
    // params come from parent either way.
    View root = inflater.inflate(R.layout.payment_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBeneficiary;
      EditText etBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (etBeneficiary == null) {
        break missingId;
      }

      // The lookup order follows the field order, so the exception message names the earliest
      // missing entry in that sequence.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etIfsc;
      EditText etIfsc = ViewBindings.findChildViewById(rootView, id);
      if (etIfsc == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgWallet;
      ImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      id = R.id.spAccountType;
      Spinner spAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spAccountType == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new PaymentBottomSheetLayoutBinding((LinearLayout) rootView, etAccountNumber,
          etBeneficiary, etEmail, etIfsc, imgClose, imgWallet, spAccountType, tvSave);
    }
    // For example, if etAccountNumber and etBeneficiary are found but et_email is not, id equals
    // R.id.et_email here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
