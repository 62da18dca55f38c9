/*
 * Exposes the views of the admin received-notifications screen as typed fields. inflate builds the
 * tree from the layout and hands it to bind. bind looks ids up in field order, turns the included
 * toolbar into an AdminToolbarBinding, and creates the object only after the last lookup, so a
 * partly found layout never yields a binding. A missing view surfaces as a NullPointerException
 * naming the first absent id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of activity_admin_received_notifications.xml. */
public final class ActivityAdminReceivedNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdminToolbarBinding adminToolbar;

  /**
   * MaterialCardView comes from the Material Components library, so that dependency must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final MaterialCardView mcvSendNotification;

  @NonNull
  public final ProgressBar pbReceived;

  @NonNull
  public final LinearLayout llNoNotifications;

  @NonNull
  public final RecyclerView rvReceivedNotifications;

  private ActivityAdminReceivedNotificationsBinding(@NonNull LinearLayout rootView, @NonNull AdminToolbarBinding adminToolbar, @NonNull MaterialCardView mcvSendNotification, @NonNull ProgressBar pbReceived, @NonNull LinearLayout llNoNotifications, @NonNull RecyclerView rvReceivedNotifications) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.mcvSendNotification = mcvSendNotification;
    this.pbReceived = pbReceived;
    this.llNoNotifications = llNoNotifications;
    this.rvReceivedNotifications = rvReceivedNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminReceivedNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminReceivedNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding the root is left to the branch
    // below, which dereferences parent and so needs it non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_admin_received_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminReceivedNotificationsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The toolbar include is found as a View and re-bound through AdminToolbarBinding before the
      // remaining lookups run.
      AdminToolbarBinding binding_adminToolbar = AdminToolbarBinding.bind(adminToolbar);

      id = R.id.mcvSendNotification;
      MaterialCardView mcvSendNotification = ViewBindings.findChildViewById(rootView, id);
      if (mcvSendNotification == null) {
        break missingId;
      }

      id = R.id.pbReceived;
      ProgressBar pbReceived = ViewBindings.findChildViewById(rootView, id);
      if (pbReceived == null) {
        break missingId;
      }

      id = R.id.llNoNotifications;
      LinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotifications == null) {
        break missingId;
      }

      id = R.id.rvReceivedNotifications;
      RecyclerView rvReceivedNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvReceivedNotifications == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a layout whose top view has another type
      // makes it throw ClassCastException.
      return new ActivityAdminReceivedNotificationsBinding((LinearLayout) rootView, binding_adminToolbar, mcvSendNotification, pbReceived, llNoNotifications, rvReceivedNotifications);
    }
    // getResourceName gives the package:type/entry form, so an absent list is reported as a name
    // ending in id/rvReceivedNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
