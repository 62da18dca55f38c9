/*
 * Gives the admin events screen typed handles to its views. inflate builds the tree from
 * activity_admin_events and hands it to bind. bind resolves ids in a fixed order, wraps the
 * included toolbar in its own AdminToolbarBinding, and builds the object only when every view was
 * found. The first id that fails ends the search and is named in the exception.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_admin_events.xml. */
public final class ActivityAdminEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdminToolbarBinding adminToolbar;

  @NonNull
  public final CardView cdCreateEvent;

  @NonNull
  public final ProgressBar pbEvents;

  @NonNull
  public final LinearLayout llNoEvent;

  @NonNull
  public final RecyclerView rvEvent;

  private ActivityAdminEventsBinding(@NonNull LinearLayout rootView, @NonNull AdminToolbarBinding adminToolbar, @NonNull CardView cdCreateEvent, @NonNull ProgressBar pbEvents, @NonNull LinearLayout llNoEvent, @NonNull RecyclerView rvEvent) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.cdCreateEvent = cdCreateEvent;
    this.pbEvents = pbEvents;
    this.llNoEvent = llNoEvent;
    this.rvEvent = rvEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it. Attachment is left
    // to the branch below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_admin_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminEventsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that came back null, and the code after the block reports exactly that one.
    int id;
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The include's view is re-bound as an AdminToolbarBinding, so callers reach the toolbar's
      // inner views through adminToolbar rather than through a bare View.
      AdminToolbarBinding binding_adminToolbar = AdminToolbarBinding.bind(adminToolbar);

      id = R.id.cdCreateEvent;
      CardView cdCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (cdCreateEvent == null) {
        break missingId;
      }

      id = R.id.pbEvents;
      ProgressBar pbEvents = ViewBindings.findChildViewById(rootView, id);
      if (pbEvents == null) {
        break missingId;
      }

      id = R.id.llNoEvent;
      LinearLayout llNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (llNoEvent == null) {
        break missingId;
      }

      id = R.id.rvEvent;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      return new ActivityAdminEventsBinding((LinearLayout) rootView, binding_adminToolbar, cdCreateEvent, pbEvents, llNoEvent, rvEvent);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing list would be reported as a name ending in id/rvEvent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
