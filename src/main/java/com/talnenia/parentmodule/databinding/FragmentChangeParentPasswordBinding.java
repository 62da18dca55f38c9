/*
 * Builds the change-password screen from R.layout.fragment_change_parent_password and gives
 * callers typed, non-null references to its ten child views, so no caller repeats the lookups.
 * Both inflate overloads create the view tree and then pass its root to bind. Callers holding an
 * existing tree call bind directly. bind looks up every child in a fixed order and hands the
 * results to the private constructor. The fields are final, so an instance stays tied to the one
 * tree it was built from. If any child id is absent, no instance is created and a
 * NullPointerException names the first missing id.
 */
package com.talnenia.parentmodule.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnenia.parentmodule.R;

public final class FragmentChangeParentPasswordBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputEditText etReNewPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbChange;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @NonNull
  public final TextInputLayout tilReNewPassword;

  private FragmentChangeParentPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etOldPassword, @NonNull TextInputEditText etReNewPassword,
      @NonNull ImageView ivClose, @NonNull ProgressBar pbChange, @NonNull TextView textView4,
      @NonNull TextInputLayout tilNewPassword, @NonNull TextInputLayout tilOldPassword,
      @NonNull TextInputLayout tilReNewPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etReNewPassword = etReNewPassword;
    this.ivClose = ivClose;
    this.pbChange = pbChange;
    this.textView4 = textView4;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
    this.tilReNewPassword = tilReNewPassword;
  }

  /**
   * Returns the top of the layout typed as LinearLayout rather than plain View; this is the view a
   * caller attaches or returns as the screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeParentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeParentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that inflate returns the layout's own root instead of parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below so
    // that bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_change_parent_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // caller passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeParentPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed.
    // Because the order is fixed, if both etOldPassword and tilNewPassword are absent, only
    // etOldPassword is reported.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null if no child has the id or if rootView is not a ViewGroup.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etReNewPassword;
      TextInputEditText etReNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etReNewPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbChange;
      ProgressBar pbChange = ViewBindings.findChildViewById(rootView, id);
      if (pbChange == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilOldPassword;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = R.id.tilReNewPassword;
      TextInputLayout tilReNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilReNewPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a different root type makes
      // it throw ClassCastException.
      return new FragmentChangeParentPasswordBinding((LinearLayout) rootView, btnSave,
          etNewPassword, etOldPassword, etReNewPassword, ivClose, pbChange, textView4,
          tilNewPassword, tilOldPassword, tilReNewPassword);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // "package:type/entry" name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
