/*
 * Binds the sent-notifications layout to four typed child references held with a ConstraintLayout
 * root. inflate builds the tree from R.layout.fragment_sent_notifications and hands it to bind,
 * which can also be used on a tree inflated elsewhere. The private constructor runs only after
 * every child is found, so each public field is non-null for the life of the instance.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentSentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabCreateNotification;

  @NonNull
  public final LinearLayout llNoNotifications;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout srlSent;

  private FragmentSentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabCreateNotification,
      @NonNull LinearLayout llNoNotifications, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout srlSent) {
    this.rootView = rootView;
    this.fabCreateNotification = fabCreateNotification;
    this.llNoNotifications = llNoNotifications;
    this.rvNotifications = rvNotifications;
    this.srlSent = srlSent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; the parent only informs layout
    // parameters, and addView below attaches the root only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sent_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups stop at the first absent child, and because id is set before each lookup it
    // names that child when control leaves the block. Example: with fabCreateNotification present
    // but llNoNotifications missing, the error reports R.id.llNoNotifications and rvNotifications
    // is never searched.
    missingId: {
      id = R.id.fabCreateNotification;
      ExtendedFloatingActionButton fabCreateNotification = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateNotification == null) {
        break missingId;
      }

      id = R.id.llNoNotifications;
      LinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotifications == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.srlSent;
      SwipeRefreshLayout srlSent = ViewBindings.findChildViewById(rootView, id);
      if (srlSent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentSentNotificationsBinding((ConstraintLayout) rootView,
          fabCreateNotification, llNoNotifications, rvNotifications, srlSent);
    }
    // The resource name of the missing child is looked up from the id left by the break and placed
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
