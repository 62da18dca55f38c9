/*
 * Binds item_parent_announcement_list, whose root is a LinearLayout holding a description TextView
 * and a date TextView. inflate either hands the detached root to bind or first adds it to the
 * given parent. bind finds both TextViews under the root and wraps them with it.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class ItemParentAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnnouncementDesc;

  @NonNull
  public final TextView tvDate;

  private ItemParentAnnouncementListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnnouncementDesc, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvAnnouncementDesc = tvAnnouncementDesc;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemParentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parent_announcement_list, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentAnnouncementListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.tvAnnouncementDesc;
      TextView tvAnnouncementDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDesc == null) {
        break missingId;
      }

      // Checked after tvAnnouncementDesc, so if both are missing only tvAnnouncementDesc is named.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException before a
      // binding is made.
      return new ItemParentAnnouncementListBinding((LinearLayout) rootView, tvAnnouncementDesc,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
