/*
 * Holds typed references to the views of the activity_pay_fees layout, so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each required view by id in a fixed order, wraps the toolbar include in a
 * NewToolbarBinding, and only then calls the private constructor. The first id that cannot be
 * found ends the lookups and is reported by resource name in a NullPointerException. Instances
 * keep no state beyond these references.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/** Typed references to the views of activity_pay_fees.xml. */
public final class ActivityPayFeesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed LinearLayout because bind casts the view it is given to that
   * type, so any other root type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included toolbar, not a plain view, so its own views are reached
   * through this field.
   */
  @NonNull
  public final NewToolbarBinding adminToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imgProductImage;

  @NonNull
  public final TextView tvPaymentProdName;

  @NonNull
  public final TextView tvPaymentProdPrice;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  /**
   * cdSuccess and cdFailed are looked up separately; this class only holds them, and showing one
   * or the other is left to the caller.
   */
  @NonNull
  public final LinearLayout cdSuccess;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button btDoneOne;

  @NonNull
  public final LinearLayout cdFailed;

  @NonNull
  public final Button btStartQuiz;

  /**
   * Private, so the only way in is bind, which calls it after every lookup has passed its null
   * check.
   */
  private ActivityPayFeesBinding(@NonNull LinearLayout rootView, @NonNull NewToolbarBinding adminToolbar, @NonNull ProgressBar progressBar, @NonNull ImageView imgProductImage, @NonNull TextView tvPaymentProdName, @NonNull TextView tvPaymentProdPrice, @NonNull LinearLayout llPaymentMethods, @NonNull RecyclerView rvPaymentMethods, @NonNull LinearLayout cdSuccess, @NonNull TextView textView, @NonNull Button btDoneOne, @NonNull LinearLayout cdFailed, @NonNull Button btStartQuiz) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.progressBar = progressBar;
    this.imgProductImage = imgProductImage;
    this.tvPaymentProdName = tvPaymentProdName;
    this.tvPaymentProdPrice = tvPaymentProdPrice;
    this.llPaymentMethods = llPaymentMethods;
    this.rvPaymentMethods = rvPaymentMethods;
    this.cdSuccess = cdSuccess;
    this.textView = textView;
    this.btDoneOne = btDoneOne;
    this.cdFailed = cdFailed;
    this.btStartQuiz = btStartQuiz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayFeesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container; use the
    // three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, with attach false; attaching is
    // done by hand below so the returned root is always the inflated view.
    View root = inflater.inflate(R.layout.activity_pay_fees, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws, the view is already attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayFeesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        // Breaking out of the labeled block skips the return and lands on the throw below.
        break missingId;
      }
      // The toolbar binding is built right after its view is found, before any later lookups.
      NewToolbarBinding binding_adminToolbar = NewToolbarBinding.bind(adminToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.llPaymentMethods;
      LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.cdSuccess;
      LinearLayout cdSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cdSuccess == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.btDoneOne;
      Button btDoneOne = ViewBindings.findChildViewById(rootView, id);
      if (btDoneOne == null) {
        break missingId;
      }

      id = R.id.cdFailed;
      LinearLayout cdFailed = ViewBindings.findChildViewById(rootView, id);
      if (cdFailed == null) {
        break missingId;
      }

      id = R.id.btStartQuiz;
      Button btStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btStartQuiz == null) {
        break missingId;
      }

      // Every view here comes from a lookup that passed its null check.
      return new ActivityPayFeesBinding((LinearLayout) rootView, binding_adminToolbar, progressBar, imgProductImage, tvPaymentProdName, tvPaymentProdPrice, llPaymentMethods, rvPaymentMethods, cdSuccess, textView, btDoneOne, cdFailed, btStartQuiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If progressBar were the first id not found, the message would end in a name of the form
    // package:id/progressBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
