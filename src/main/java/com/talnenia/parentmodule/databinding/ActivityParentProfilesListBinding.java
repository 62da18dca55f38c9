/*
 * Holds typed references to the views of the activity_parent_profiles_list layout, including an
 * included toolbar wrapped in its own ParentToolbarBinding. Both inflate overloads end in bind,
 * which looks up each required id under the root in a fixed order. bind calls the private
 * constructor only once every lookup succeeds. Fields are final and assigned once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.talnenia.parentmodule.R;

public final class ActivityParentProfilesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipLogout;

  @NonNull
  public final ParentToolbarBinding parentToolbar;

  @NonNull
  public final ProgressBar pbProfile;

  @NonNull
  public final RecyclerView rvParents;

  /**
   * Private so that instances come only from bind; it stores the already-checked references
   * without validating them again.
   */
  private ActivityParentProfilesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipLogout, @NonNull ParentToolbarBinding parentToolbar,
      @NonNull ProgressBar pbProfile, @NonNull RecyclerView rvParents) {
    this.rootView = rootView;
    this.chipLogout = chipLogout;
    this.parentToolbar = parentToolbar;
    this.pbProfile = pbProfile;
    this.rvParents = rvParents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentProfilesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root rather than parent,
    // which is what bind expects, while parent still supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_parent_profiles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentProfilesListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chipLogout;
      Chip chipLogout = ViewBindings.findChildViewById(rootView, id);
      if (chipLogout == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      View parentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }
      ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

      id = R.id.pbProfile;
      ProgressBar pbProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbProfile == null) {
        break missingId;
      }

      id = R.id.rvParents;
      RecyclerView rvParents = ViewBindings.findChildViewById(rootView, id);
      if (rvParents == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type would fail this
      // cast.
      return new ActivityParentProfilesListBinding((ConstraintLayout) rootView, chipLogout,
          binding_parentToolbar, pbProfile, rvParents);
    }
    // Reached only through a break, with id holding the last id tried; if rvParents were absent,
    // for example, the message would name the resource of R.id.rvParents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
