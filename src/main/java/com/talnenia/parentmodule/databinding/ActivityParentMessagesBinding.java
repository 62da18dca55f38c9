/*
 * Binds the message list screen layout to typed fields for two buttons, an empty-state container,
 * a progress bar and the message list. The inflate overloads always end in bind, which looks up
 * each required view in a fixed order and wraps the included toolbar in a nested binding. The
 * binding is built only when every view is present. Otherwise the first missing id is named in a
 * NullPointerException.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class ActivityParentMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNewMessage and btnSendMessage share a type but are found by separate ids, so each must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final MaterialButton btnNewMessage;

  @NonNull
  public final MaterialButton btnSendMessage;

  @NonNull
  public final LinearLayout llFirstMessage;

  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pbMessages;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Private; only bind creates instances, and only once all six lookups have returned views.
   */
  private ActivityParentMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNewMessage, @NonNull MaterialButton btnSendMessage,
      @NonNull LinearLayout llFirstMessage, @NonNull ParentToolbarBinding parentToolbar,
      @NonNull ProgressBar pbMessages, @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.btnNewMessage = btnNewMessage;
    this.btnSendMessage = btnSendMessage;
    this.llFirstMessage = llFirstMessage;
    this.parentToolbar = parentToolbar;
    this.pbMessages = pbMessages;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a true attachToParent needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_parent_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentMessagesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // With btnSendMessage and rvMessages both missing, the exception would name btnSendMessage,
    // since it is checked earlier in this order.
    missingId: {
      id = R.id.btnNewMessage;
      MaterialButton btnNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      MaterialButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.llFirstMessage;
      LinearLayout llFirstMessage = ViewBindings.findChildViewById(rootView, id);
      if (llFirstMessage == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      View parent_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (parent_toolbar == null) {
        break missingId;
      }
      // The found toolbar View is wrapped in its own binding, which becomes the parentToolbar
      // field.
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parent_toolbar);

      id = R.id.pbMessages;
      ProgressBar pbMessages = ViewBindings.findChildViewById(rootView, id);
      if (pbMessages == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // a ClassCastException here.
      return new ActivityParentMessagesBinding((ConstraintLayout) rootView, btnNewMessage,
          btnSendMessage, llFirstMessage, binding_parentToolbar, pbMessages, rvMessages);
    }
    // Reached only when a lookup broke out; the saved id is turned into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
