/*
 * Holds typed references to the two required views of the admin_toolbar layout. The inflate
 * overloads build the tree and pass its root to bind. bind finds btAdminToolbarBack and then
 * tvAdminToolbarHeading, and throws a NullPointerException naming the first missing ID. When both
 * are found, it casts the root to LinearLayout and builds the instance.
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

/** Typed references to the views of admin_toolbar.xml. */
public final class AdminToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not as a button class, so only LinearLayout and View methods apply. The
   * view under this ID must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout btAdminToolbarBack;

  @NonNull
  public final TextView tvAdminToolbarHeading;

  private AdminToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btAdminToolbarBack, @NonNull TextView tvAdminToolbarHeading) {
    this.rootView = rootView;
    this.btAdminToolbarBack = btAdminToolbarBack;
    this.tvAdminToolbarHeading = tvAdminToolbarHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root. When attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.admin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first. If both views are absent, the error names btAdminToolbarBack.
      id = R.id.btAdminToolbarBack;
      LinearLayout btAdminToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btAdminToolbarBack == null) {
        break missingId;
      }

      id = R.id.tvAdminToolbarHeading;
      TextView tvAdminToolbarHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminToolbarHeading == null) {
        break missingId;
      }

      // The root cast happens only after both children were found, so a wrong root type shows up
      // as a ClassCastException only in that case.
      return new AdminToolbarBinding((LinearLayout) rootView, btAdminToolbarBack, tvAdminToolbarHeading);
    }
    // id still holds the failed lookup's ID, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
