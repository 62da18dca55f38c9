/*
 * Binds the item_parent_call_tutor layout, whose seven required children are a CircleImageView
 * avatar, a Guideline, three ImageButtons and two TextViews. Either inflate overload leads into
 * bind, which builds the instance only after finding all seven; the first missing id ends it with
 * an exception. The button fields only expose the views, and this class sets no listeners on them.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemParentCallTutorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view of another class at this id would fail the cast when bind assigns the lookup result to
   * this type.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageButton ibCallPhone;

  @NonNull
  public final ImageButton ibCallZoom;

  @NonNull
  public final ImageButton ibWhatsapp;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvName;

  private ItemParentCallTutorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull Guideline guideline9,
      @NonNull ImageButton ibCallPhone, @NonNull ImageButton ibCallZoom,
      @NonNull ImageButton ibWhatsapp, @NonNull TextView tvBatch, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.guideline9 = guideline9;
    this.ibCallPhone = ibCallPhone;
    this.ibCallZoom = ibCallZoom;
    this.ibWhatsapp = ibWhatsapp;
    this.tvBatch = tvBatch;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching.
   */
  @NonNull
  public static ItemParentCallTutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentCallTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs. The
    // caller's flag is honored afterwards by addView.
    View root = inflater.inflate(R.layout.item_parent_call_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentCallTutorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if ibCallZoom is absent, civAvatar, guideline9 and ibCallPhone are found, then id
    // holds ibCallZoom's id. ibWhatsapp, tvBatch and tvName are not searched.
    missingId: {
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.ibCallPhone;
      ImageButton ibCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ibCallPhone == null) {
        break missingId;
      }

      id = R.id.ibCallZoom;
      ImageButton ibCallZoom = ViewBindings.findChildViewById(rootView, id);
      if (ibCallZoom == null) {
        break missingId;
      }

      id = R.id.ibWhatsapp;
      ImageButton ibWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ibWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All seven references are non-null at this point, and the root must be a ConstraintLayout
      // for the cast.
      return new ItemParentCallTutorBinding((ConstraintLayout) rootView, civAvatar, guideline9,
          ibCallPhone, ibCallZoom, ibWhatsapp, tvBatch, tvName);
    }
    // Converts the id captured at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
