/*
 * Binds the message thread screen layout to typed fields for the reply box, send button, refresh
 * button, progress bar and message list. Callers either inflate through the overloads, which
 * always finish in bind, or pass an existing root to bind. bind checks each required id in a fixed
 * order, wraps the included toolbar in its own binding, and builds the object through the private
 * constructor only when every lookup succeeds. The first missing id is named in a
 * NullPointerException.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.talnenia.parentmodule.R;

/**
 * Every public field is final and non-null once built, because instances come only from bind after
 * all lookups pass.
 */
public final class ActivityParentMessageThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReplyContainer;

  /**
   * Typed as TextInputEditText, so a view with this id of another class would fail the typed
   * assignment in bind.
   */
  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final ImageButton ibRefresh;

  /**
   * A nested binding for the included toolbar, not the toolbar View itself.
   */
  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pbThread;

  @NonNull
  public final RecyclerView rvMessages;

  private ActivityParentMessageThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReplyContainer, @NonNull TextInputEditText etMessage,
      @NonNull FloatingActionButton fabSend, @NonNull ImageButton ibRefresh,
      @NonNull ParentToolbarBinding parentToolbar, @NonNull ProgressBar pbThread,
      @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.clReplyContainer = clReplyContainer;
    this.etMessage = etMessage;
    this.fabSend = fabSend;
    this.ibRefresh = ibRefresh;
    this.parentToolbar = parentToolbar;
    this.pbThread = pbThread;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentMessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach; attaching with a
    // null parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_parent_message_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentMessageThreadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first missing view in this order is the one reported; if etMessage and fabSend were both
    // absent, the message would name etMessage.
    missingId: {
      id = R.id.clReplyContainer;
      ConstraintLayout clReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clReplyContainer == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fabSend;
      FloatingActionButton fabSend = ViewBindings.findChildViewById(rootView, id);
      if (fabSend == null) {
        break missingId;
      }

      id = R.id.ibRefresh;
      ImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      View parent_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (parent_toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ParentToolbarBinding.bind always gets a found
      // view.
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parent_toolbar);

      id = R.id.pbThread;
      ProgressBar pbThread = ViewBindings.findChildViewById(rootView, id);
      if (pbThread == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's root is
      // another class.
      return new ActivityParentMessageThreadBinding((ConstraintLayout) rootView,
          clReplyContainer, etMessage, fabSend, ibRefresh, binding_parentToolbar, pbThread,
          rvMessages);
    }
    // Only reached by a break; the saved id becomes its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
