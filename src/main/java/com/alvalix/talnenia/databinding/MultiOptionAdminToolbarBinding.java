/*
 * Binds a toolbar row with a LinearLayout root holding delete and edit images, a back container
 * and a heading. bind is the only factory, so the caller must pass a view tree that already
 * exists. bind looks up the four children by ID in order and throws, naming the first one it
 * cannot find.
 */
package com.alvalix.talnenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of multi_option_admin_toolbar.xml. */
public final class MultiOptionAdminToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  /**
   * A LinearLayout rather than an ImageView, so the whole container can take clicks or be shown
   * and hidden as one unit.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvAdminToolbarHeading;

  private MultiOptionAdminToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEdit, @NonNull LinearLayout llBack, @NonNull TextView tvAdminToolbarHeading) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.llBack = llBack;
    this.tvAdminToolbarHeading = tvAdminToolbarHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiOptionAdminToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so on break the message names the first absent
    // view; if imgEdit is missing, llBack and tvAdminToolbarHeading are not searched.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvAdminToolbarHeading;
      TextView tvAdminToolbarHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminToolbarHeading == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, or ClassCastException is thrown.
      return new MultiOptionAdminToolbarBinding((LinearLayout) rootView, imgDelete, imgEdit, llBack, tvAdminToolbarHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
