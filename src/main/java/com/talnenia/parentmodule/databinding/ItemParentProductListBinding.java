/*
 * Binds the item_parent_product_list layout: a RoundedImageView cover, three TextViews and two
 * plain Views under a ConstraintLayout root. Either inflate overload builds the tree and hands it
 * to bind. bind resolves the six children in field order and constructs the binding only when all
 * are present; the first missing id raises an exception naming it.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talnenia.parentmodule.R;

public final class ItemParentProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must use the RoundedImageView class at this id, or assigning the lookup result in
   * bind fails its cast.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvType;

  /**
   * view6 and view7 are typed only as View, so bind accepts any view class at those ids, and
   * callers get no subclass methods.
   */
  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  private ItemParentProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvType, @NonNull View view6,
      @NonNull View view7) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvType = tvType;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root is returned for bind. addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.item_parent_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentProductListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if only view7 is missing, all five earlier lookups succeed before the break, and
    // the exception names view7.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Every reference is non-null here, and the root must be a ConstraintLayout for this cast.
      return new ItemParentProductListBinding((ConstraintLayout) rootView, ivCover, tvPrice,
          tvProductName, tvType, view6, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
