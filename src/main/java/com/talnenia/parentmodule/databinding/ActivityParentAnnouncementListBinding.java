/*
 * Binds the activity_parent_announcement_list layout. inflate or bind looks up a LinearLayout, a
 * ProgressBar, a RecyclerView and an included toolbar by id, and the private constructor stores
 * them alongside the ConstraintLayout root. The toolbar is held as its own ParentToolbarBinding,
 * built from the view found under parent_toolbar, rather than as a plain view.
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

import com.talnenia.parentmodule.R;

public final class ActivityParentAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final LinearLayout llNoItemError;

  @NonNull
  public final ParentToolbarBinding parentToolbar;

  public final ProgressBar pbAnnouncements;

  public final RecyclerView rvAnnouncements;

  private ActivityParentAnnouncementListBinding(@NonNull ConstraintLayout rootView,
      LinearLayout llNoItemError, @NonNull ParentToolbarBinding parentToolbar,
      ProgressBar pbAnnouncements, RecyclerView rvAnnouncements) {
    this.rootView = rootView;
    this.llNoItemError = llNoItemError;
    this.parentToolbar = parentToolbar;
    this.pbAnnouncements = pbAnnouncements;
    this.rvAnnouncements = rvAnnouncements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentAnnouncementListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentAnnouncementListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_parent_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentAnnouncementListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llNoItemError;
      LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      // Found as a plain View so that the included layout's own binding can wrap it below.
      View parentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of a missing pbAnnouncements or rvAnnouncements.
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

      id = R.id.pbAnnouncements;
      ProgressBar pbAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (pbAnnouncements == null) {
        break missingId;
      }

      id = R.id.rvAnnouncements;
      RecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      return new ActivityParentAnnouncementListBinding((ConstraintLayout) rootView, llNoItemError,
          binding_parentToolbar, pbAnnouncements, rvAnnouncements);
    }
    // id is the lookup that failed, for example parent_toolbar when the included toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
