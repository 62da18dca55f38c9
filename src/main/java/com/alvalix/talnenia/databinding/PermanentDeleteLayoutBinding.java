/*
 * Binds a confirmation panel: a LinearLayout root holding a close image, a progress bar and four
 * text views, two of them the yes and no choices. inflate builds the tree and calls bind, which
 * fetches the six children in declaration order. bind stops at the first absent child and throws
 * with its resource name. Otherwise it returns a binding whose final, non-null fields keep those
 * views for its lifetime.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of permanent_delete_layout.xml. */
public final class PermanentDeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Bound next to tvYes and tvNo so callers can show progress and change the choices while an
   * action runs; the binding itself sets no visibility.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  /**
   * All six children are required; the constructor is private so a binding only comes from bind,
   * after every lookup has succeeded.
   */
  private PermanentDeleteLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ProgressBar pb, @NonNull TextView tvDelete, @NonNull TextView tvDescription,
      @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.close = close;
    this.pb = pb;
    this.tvDelete = tvDelete;
    this.tvDescription = tvDescription;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermanentDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.permanent_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermanentDeleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so if tvNo is absent the block breaks with id at
    // R.id.tvNo, tvYes is never looked up, and the message names tvNo.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new PermanentDeleteLayoutBinding((LinearLayout) rootView, close, pb, tvDelete, tvDescription, tvNo, tvYes);
    }
    // getResourceName turns the failed ID into its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
