/*
 * Gives typed access to the avatar and selected-name text of the item_switch_student layout, whose
 * root is a LinearLayout. Both inflate overloads inflate the layout, optionally attach it, and
 * pass the root to bind. bind finds both children by id and either returns the holder or throws
 * with the missing id's name.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSwitchStudentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civStudentAvatar;

  @NonNull
  public final TextView tvSelectedStudentName;

  /**
   * Private; bind is the only path, so both views are non-null.
   */
  private ItemSwitchStudentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civStudentAvatar, @NonNull TextView tvSelectedStudentName) {
    this.rootView = rootView;
    this.civStudentAvatar = civStudentAvatar;
    this.tvSelectedStudentName = tvSelectedStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; bind needs that root, not parent.
    View root = inflater.inflate(R.layout.item_switch_student, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The avatar is looked up first, so it is reported if both views are missing.
    missingId: {
      id = R.id.civStudentAvatar;
      CircleImageView civStudentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civStudentAvatar == null) {
        break missingId;
      }

      id = R.id.tvSelectedStudentName;
      TextView tvSelectedStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStudentName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemSwitchStudentBinding((LinearLayout) rootView, civStudentAvatar,
          tvSelectedStudentName);
    }
    // Converts the id kept at the break into a readable name, such as one ending in
    // id/tvSelectedStudentName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
