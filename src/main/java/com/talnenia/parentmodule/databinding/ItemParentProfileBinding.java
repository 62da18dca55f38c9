/*
 * Gives typed access to the views of the item_parent_profile layout: an avatar, a container, an
 * arrow image and a name text. Both inflate overloads end in bind, which can also be called on a
 * view that already exists. bind looks up each child by id in a fixed order and builds the holder,
 * or throws naming the first id it cannot find. The root ConstraintLayout is also stored as
 * clProfile, so those two fields always point to the same view.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemParentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as clProfile, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every field has been checked as non-null.
   */
  private ItemParentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout clProfile,
      @NonNull ImageView ivArrow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.clProfile = clProfile;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of LayoutParams, so the returned view is
    // the layout root. Passing attachToParent through would make inflate return the parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_parent_profile, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      // No lookup is done for clProfile; it is the root itself. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout clProfile = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemParentProfileBinding((ConstraintLayout) rootView, civAvatar, clProfile,
          ivArrow, tvName);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a layout
    // missing the arrow gives a message ending in id/ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
