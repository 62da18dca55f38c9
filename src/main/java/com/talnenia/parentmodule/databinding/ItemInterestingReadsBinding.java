/*
 * Binds the item_interesting_reads layout, whose root is a MaterialCardView holding a
 * RoundedImageView and a TextView. inflate builds the view tree, and bind fetches both children by
 * id, returning a binding only when both exist.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.card.MaterialCardView;
import com.talnenia.parentmodule.R;

public final class ItemInterestingReadsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as RoundedImageView, so the view with this id must be that class or a subclass, or the
   * assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivBlogCover;

  @NonNull
  public final TextView tvTitle;

  private ItemInterestingReadsBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundedImageView ivBlogCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBlogCover = ivBlogCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestingReadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestingReadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interesting_reads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestingReadsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.ivBlogCover;
      RoundedImageView ivBlogCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root itself must be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemInterestingReadsBinding((MaterialCardView) rootView, ivBlogCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
