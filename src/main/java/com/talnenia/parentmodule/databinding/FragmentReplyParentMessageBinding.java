/*
 * Builds the reply-to-message screen from R.layout.fragment_reply_parent_message and exposes seven
 * required children: a reply field and button, a ProgressBar, and TextViews for the original
 * message and the parent's name. Both inflate overloads create the tree and pass its root to bind.
 * bind resolves each child in a fixed order and calls the private constructor only when every
 * lookup succeeded. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class FragmentReplyParentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnReply;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbReply;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvParentName;

  /**
   * Private so that instances come only from bind, which guarantees that every argument is
   * non-null.
   */
  private FragmentReplyParentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReply, @NonNull EditText etReply, @NonNull ImageView ivClose,
      @NonNull ProgressBar pbReply, @NonNull TextView textView4, @NonNull TextView tvMessage,
      @NonNull TextView tvParentName) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.etReply = etReply;
    this.ivClose = ivClose;
    this.pbReply = pbReply;
    this.textView4 = textView4;
    this.tvMessage = tvMessage;
    this.tvParentName = tvParentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyParentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplyParentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, which is the view
    // bind expects; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_reply_parent_message, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyParentMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.btnReply;
      // Returns null when rootView has no descendant with this id; rootView itself is not checked.
      MaterialButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.etReply;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbReply;
      ProgressBar pbReply = ViewBindings.findChildViewById(rootView, id);
      if (pbReply == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvParentName;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentReplyParentMessageBinding((LinearLayout) rootView, btnReply, etReply,
          ivClose, pbReply, textView4, tvMessage, tvParentName);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
