/*
 * Holds typed references to the admin_homepage_drawer_layout layout, whose root is a DrawerLayout.
 * bind finds the two included layouts and wraps them in their own bindings, and it also finds
 * three banner views. The first ID it cannot find, whether at this level or inside the
 * AdminDrawerLayoutBinding it builds, ends bind with a NullPointerException naming that ID. The
 * root itself is stored twice, once as the private rootView and once as the public dlAdmin.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of admin_homepage_drawer_layout.xml. */
public final class AdminHomepageDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView. bind passes the cast root for both parameters, so no child lookup
   * is made for this ID.
   */
  @NonNull
  public final DrawerLayout dlAdmin;

  /**
   * A nested binding built from the view found under R.id.activityAdminHomePage.
   */
  @NonNull
  public final ActivityAdminHomePageBinding activityAdminHomePage;

  @NonNull
  public final ConstraintLayout clFullScreenBanner;

  @NonNull
  public final ImageView ivFullScreenBanner;

  @NonNull
  public final ImageView ivRemoveBanner;

  /**
   * Built with AdminDrawerLayoutBinding.bind, so all eleven drawer views must exist inside this
   * include. A missing one throws from that bind with its own ID.
   */
  @NonNull
  public final AdminDrawerLayoutBinding adminDrawerLayout;

  private AdminHomepageDrawerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlAdmin, @NonNull ActivityAdminHomePageBinding activityAdminHomePage, @NonNull ConstraintLayout clFullScreenBanner, @NonNull ImageView ivFullScreenBanner, @NonNull ImageView ivRemoveBanner, @NonNull AdminDrawerLayoutBinding adminDrawerLayout) {
    this.rootView = rootView;
    this.dlAdmin = dlAdmin;
    this.activityAdminHomePage = activityAdminHomePage;
    this.clFullScreenBanner = clFullScreenBanner;
    this.ivFullScreenBanner = ivFullScreenBanner;
    this.ivRemoveBanner = ivRemoveBanner;
    this.adminDrawerLayout = adminDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminHomepageDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminHomepageDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_homepage_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminHomepageDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the includes and banners. dlAdmin needs none because it is the root.
      id = R.id.activityAdminHomePage;
      View activityAdminHomePage = ViewBindings.findChildViewById(rootView, id);
      if (activityAdminHomePage == null) {
        break missingId;
      }
      // The home-page include is wrapped at once, before the banner IDs are checked.
      ActivityAdminHomePageBinding binding_activityAdminHomePage = ActivityAdminHomePageBinding.bind(activityAdminHomePage);

      id = R.id.clFullScreenBanner;
      ConstraintLayout clFullScreenBanner = ViewBindings.findChildViewById(rootView, id);
      if (clFullScreenBanner == null) {
        break missingId;
      }

      id = R.id.ivFullScreenBanner;
      ImageView ivFullScreenBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenBanner == null) {
        break missingId;
      }

      id = R.id.ivRemoveBanner;
      ImageView ivRemoveBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBanner == null) {
        break missingId;
      }

      id = R.id.adminDrawerLayout;
      View adminDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminDrawerLayout == null) {
        break missingId;
      }
      // Any failure inside this nested bind throws from there, and this method's id is not used
      // for the message.
      AdminDrawerLayoutBinding binding_adminDrawerLayout = AdminDrawerLayoutBinding.bind(adminDrawerLayout);

      // rootView is cast to DrawerLayout twice, once for the private root and once for dlAdmin. A
      // non-DrawerLayout root throws a ClassCastException here.
      return new AdminHomepageDrawerLayoutBinding((DrawerLayout) rootView, (DrawerLayout) rootView, binding_activityAdminHomePage, clFullScreenBanner, ivFullScreenBanner, ivRemoveBanner, binding_adminDrawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
