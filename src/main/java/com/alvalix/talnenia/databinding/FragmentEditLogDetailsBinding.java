/*
 * Binds fragment_edit_log_details, a LinearLayout root with fourteen children: a next button, a
 * date text, two EditTexts, a close image, a row with a switch, a spinner, a button toggle group
 * and five TextViews. inflate creates the root and calls bind, which looks each child up in
 * alphabetical field order. It builds the binding only when all are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_edit_log_details: the instalment, full or partial payment, its amount and date, type and description.
 */
public final class FragmentEditLogDetailsBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btNext;

  /**
   * Declared as MaterialTextView, not EditText, so callers get only TextView methods. A different
   * widget class at R.id.etCustomDate fails with ClassCastException where bind assigns it.
   */
  @NonNull
  public final MaterialTextView etCustomDate;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etFeeAmount;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout rlReactive;

  @NonNull
  public final SwitchMaterial sbReactivate;

  @NonNull
  public final Spinner spPaymentType;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView tvAddDescription;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvName;

  /**
   * Fifteen parameters, root first, in the same alphabetical order as bind. Five consecutive
   * TextViews and two EditTexts mean a swapped argument would still compile.
   */
  private FragmentEditLogDetailsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btNext, @NonNull MaterialTextView etCustomDate, @NonNull EditText etDescription, @NonNull EditText etFeeAmount, @NonNull ImageView imgClose, @NonNull LinearLayout rlReactive, @NonNull SwitchMaterial sbReactivate, @NonNull Spinner spPaymentType, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull TextView tvAddDescription, @NonNull TextView tvAmount, @NonNull TextView tvDescription, @NonNull TextView tvFeeAmount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etCustomDate = etCustomDate;
    this.etDescription = etDescription;
    this.etFeeAmount = etFeeAmount;
    this.imgClose = imgClose;
    this.rlReactive = rlReactive;
    this.sbReactivate = sbReactivate;
    this.spPaymentType = spPaymentType;
    this.toggleGroup = toggleGroup;
    this.tvAddDescription = tvAddDescription;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvFeeAmount = tvFeeAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no layout params and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back instead of parent. Attaching is done
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_log_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditLogDetailsBinding bind(@NonNull View rootView) {
    // Shared across all lookups; a break leaves it on the id that failed.
    int id;
    missingId: {
      // Each lookup is guarded the same way: a null result breaks out of the block at once, so
      // later children are skipped. If etFeeAmount is absent after btNext, etCustomDate and
      // etDescription are found, the error names R.id.etFeeAmount and nothing from imgClose onward
      // is searched.
      id = R.id.btNext;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.etCustomDate;
      MaterialTextView etCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDate == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etFeeAmount;
      EditText etFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etFeeAmount == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rlReactive;
      LinearLayout rlReactive = ViewBindings.findChildViewById(rootView, id);
      if (rlReactive == null) {
        break missingId;
      }

      id = R.id.sbReactivate;
      SwitchMaterial sbReactivate = ViewBindings.findChildViewById(rootView, id);
      if (sbReactivate == null) {
        break missingId;
      }

      id = R.id.spPaymentType;
      Spinner spPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spPaymentType == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tvAddDescription;
      TextView tvAddDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDescription == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFeeAmount;
      TextView tvFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached with all fourteen children non-null; the LinearLayout cast of the root is the
      // final check.
      return new FragmentEditLogDetailsBinding((LinearLayout) rootView, btNext, etCustomDate, etDescription, etFeeAmount, imgClose, rlReactive, sbReactivate, spPaymentType, toggleGroup, tvAddDescription, tvAmount, tvDescription, tvFeeAmount, tvName);
    }
    // getResourceName renders the id as a full resource name, so the message names the view rather
    // than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
