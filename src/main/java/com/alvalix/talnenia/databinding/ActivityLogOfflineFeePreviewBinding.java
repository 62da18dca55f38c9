/*
 * Binds the activity_log_offline_fee_preview layout. inflate produces the tree, and bind checks
 * that the button, the included toolbar and four TextViews exist under the LinearLayout root. The
 * private constructor then stores them in final fields. The toolbar is held as an
 * AdminToolbarBinding built from the found view, not as a View. No instance exists unless every
 * lookup succeeds; otherwise a NullPointerException names the missing id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_log_offline_fee_preview: the toolbar, the instalment summary and the submit button.
 */
public final class ActivityLogOfflineFeePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btNext;

  /**
   * Found under R.id.collectfeeToolbar and wrapped at once, so the field name matches the id while
   * its type is the toolbar's own binding.
   */
  @NonNull
  public final AdminToolbarBinding collectfeeToolbar;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvNoStudents;

  @NonNull
  public final TextView tvPaidDate;

  @NonNull
  public final TextView tvTotalAmount;

  private ActivityLogOfflineFeePreviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btNext, @NonNull AdminToolbarBinding collectfeeToolbar, @NonNull TextView tvFeeAmount, @NonNull TextView tvNoStudents, @NonNull TextView tvPaidDate, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.collectfeeToolbar = collectfeeToolbar;
    this.tvFeeAmount = tvFeeAmount;
    this.tvNoStudents = tvNoStudents;
    this.tvPaidDate = tvPaidDate;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOfflineFeePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOfflineFeePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log_offline_fee_preview, parent, false);
    // Attaches only after inflating detached; attachToParent true with a null parent would throw
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOfflineFeePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btNext;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.collectfeeToolbar;
      // Typed as plain View because only the wrapper built below is kept; this view becomes the
      // root of that nested binding.
      View collectfeeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collectfeeToolbar == null) {
        break missingId;
      }
      // Built before tvFeeAmount is looked up, so AdminToolbarBinding.bind runs even when a later
      // view turns out to be missing.
      AdminToolbarBinding binding_collectfeeToolbar = AdminToolbarBinding.bind(collectfeeToolbar);

      id = R.id.tvFeeAmount;
      TextView tvFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tvNoStudents;
      TextView tvNoStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStudents == null) {
        break missingId;
      }

      id = R.id.tvPaidDate;
      TextView tvPaidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidDate == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Argument order follows the constructor, where four TextViews sit side by side; swapping
      // two of them would compile and bind the wrong views to the fields.
      return new ActivityLogOfflineFeePreviewBinding((LinearLayout) rootView, btNext, binding_collectfeeToolbar, tvFeeAmount, tvNoStudents, tvPaidDate, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
