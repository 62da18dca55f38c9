/*
 * Binds fragment_modify_fee_collection_date_bottom: a LinearLayout root with a MaterialButton, an
 * ImageView, a Spinner and a RegularTextView. bind resolves them in the order btExtend, ivClose,
 * spDays, tvNewDate and throws a NullPointerException naming the first missing id. Otherwise the
 * four views and the root go to the private constructor.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.talnenia.connect.customviews.RegularTextView;

/**
 * Views of fragment_modify_fee_collection_date_bottom: the new due date, the reminder days and the extend button.
 */
public final class FragmentModifyFeeCollectionDateBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btExtend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Spinner spDays;

  /**
   * Typed RegularTextView. findChildViewById returns a generic type, so a widget of another class
   * at R.id.tvNewDate fails with ClassCastException where bind assigns it.
   */
  @NonNull
  public final RegularTextView tvNewDate;

  private FragmentModifyFeeCollectionDateBottomBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btExtend, @NonNull ImageView ivClose, @NonNull Spinner spDays, @NonNull RegularTextView tvNewDate) {
    this.rootView = rootView;
    this.btExtend = btExtend;
    this.ivClose = ivClose;
    this.spDays = spDays;
    this.tvNewDate = tvNewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyFeeCollectionDateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyFeeCollectionDateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_modify_fee_collection_date_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyFeeCollectionDateBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btExtend and ivClose are found but spDays is not, id is left at R.id.spDays and
      // tvNewDate is never searched.
      id = R.id.btExtend;
      MaterialButton btExtend = ViewBindings.findChildViewById(rootView, id);
      if (btExtend == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.spDays;
      Spinner spDays = ViewBindings.findChildViewById(rootView, id);
      if (spDays == null) {
        break missingId;
      }

      id = R.id.tvNewDate;
      RegularTextView tvNewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentModifyFeeCollectionDateBottomBinding((LinearLayout) rootView, btExtend, ivClose, spDays, tvNewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
