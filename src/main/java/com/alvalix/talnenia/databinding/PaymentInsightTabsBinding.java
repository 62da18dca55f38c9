/*
 * Binds a LinearLayout root holding one TextView. Either inflate method builds the tree and passes
 * it to bind, which finds the text view by ID. bind throws, with its resource name, when that view
 * is absent.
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

/** Typed references to the views of payment_insight_tabs.xml. */
public final class PaymentInsightTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentInsightTypes;

  private PaymentInsightTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaymentInsightTypes) {
    this.rootView = rootView;
    this.tvPaymentInsightTypes = tvPaymentInsightTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInsightTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params, so its size
    // attributes rely on whatever later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInsightTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes only its layout params; if attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_insight_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInsightTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup so the shared throw at the end of the block can name
      // it.
      id = R.id.tvPaymentInsightTypes;
      TextView tvPaymentInsightTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInsightTypes == null) {
        break missingId;
      }

      // Reached only when the text view exists; the root must be a LinearLayout for the cast to
      // succeed.
      return new PaymentInsightTabsBinding((LinearLayout) rootView, tvPaymentInsightTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
