/*
 * Holds typed references to the eleven required views of the admin_drawer_layout layout. The
 * inflate overloads build the tree and pass its root to bind. bind checks each ID in declaration
 * order and throws a NullPointerException naming the first one that is missing.
 * AdminHomepageDrawerLayoutBinding calls this same bind on an included copy of the layout, so
 * every rule here also governs that binding.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Typed references to the views of admin_drawer_layout.xml. */
public final class AdminDrawerLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout. When this layout is included elsewhere, the view found
   * under the include's ID must also be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleImageView from a third-party library. The binding only finds it and loads no image.
   */
  @NonNull
  public final CircleImageView ciwProfile;

  @NonNull
  public final TextView tvTutorName;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llOrderHistory;

  @NonNull
  public final LinearLayout llDeviceLimit;

  @NonNull
  public final LinearLayout llWhatsNew;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View ivWhatsNewDot;

  @NonNull
  public final LinearLayout llMyCourses;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final LinearLayout llIntercom;

  @NonNull
  public final LinearLayout llLogout;

  /**
   * Private; instances come only from bind after every view has been found.
   */
  private AdminDrawerLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ciwProfile, @NonNull TextView tvTutorName, @NonNull LinearLayout llProfile, @NonNull LinearLayout llOrderHistory, @NonNull LinearLayout llDeviceLimit, @NonNull LinearLayout llWhatsNew, @NonNull View ivWhatsNewDot, @NonNull LinearLayout llMyCourses, @NonNull LinearLayout llSupport, @NonNull LinearLayout llIntercom, @NonNull LinearLayout llLogout) {
    this.rootView = rootView;
    this.ciwProfile = ciwProfile;
    this.tvTutorName = tvTutorName;
    this.llProfile = llProfile;
    this.llOrderHistory = llOrderHistory;
    this.llDeviceLimit = llDeviceLimit;
    this.llWhatsNew = llWhatsNew;
    this.ivWhatsNewDot = ivWhatsNewDot;
    this.llMyCourses = llMyCourses;
    this.llSupport = llSupport;
    this.llIntercom = llIntercom;
    this.llLogout = llLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root, not parent. parent, when
    // given, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.admin_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ciwProfile is checked first. If the whole layout is wrong, the error names this ID.
      id = R.id.ciwProfile;
      CircleImageView ciwProfile = ViewBindings.findChildViewById(rootView, id);
      if (ciwProfile == null) {
        break missingId;
      }

      id = R.id.tvTutorName;
      TextView tvTutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorName == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.llOrderHistory;
      LinearLayout llOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (llOrderHistory == null) {
        break missingId;
      }

      id = R.id.llDeviceLimit;
      LinearLayout llDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceLimit == null) {
        break missingId;
      }

      id = R.id.llWhatsNew;
      LinearLayout llWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsNew == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class is accepted under this ID.
      id = R.id.ivWhatsNewDot;
      View ivWhatsNewDot = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsNewDot == null) {
        break missingId;
      }

      id = R.id.llMyCourses;
      LinearLayout llMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (llMyCourses == null) {
        break missingId;
      }

      id = R.id.llSupport;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.llIntercom;
      LinearLayout llIntercom = ViewBindings.findChildViewById(rootView, id);
      if (llIntercom == null) {
        break missingId;
      }

      // Last lookup. If only llLogout is absent, the message ends with ":id/llLogout".
      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new AdminDrawerLayoutBinding((LinearLayout) rootView, ciwProfile, tvTutorName, llProfile, llOrderHistory, llDeviceLimit, llWhatsNew, ivWhatsNewDot, llMyCourses, llSupport, llIntercom, llLogout);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
