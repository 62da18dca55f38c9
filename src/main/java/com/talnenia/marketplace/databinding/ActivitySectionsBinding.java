/*
 * Wraps the sections layout in typed fields: a nested toolbar binding, a cover image, a
 * description text and a RecyclerView. inflate creates the layout and hands it to bind, which
 * finds the four children in order and throws, naming the first one it cannot find.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/**
 * A course's cover, title and list of sections.
 */
public final class ActivitySectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, whose own children are checked when this screen is bound.
   */
  @NonNull
  public final MarketplaceToolbarBinding toolbarSections;

  @NonNull
  public final ImageView ivCourseCoverImage;

  @NonNull
  public final TextView tvCourseDescription;

  @NonNull
  public final RecyclerView rvSections;

  private ActivitySectionsBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding toolbarSections, @NonNull ImageView ivCourseCoverImage, @NonNull TextView tvCourseDescription, @NonNull RecyclerView rvSections) {
    this.rootView = rootView;
    this.toolbarSections = toolbarSections;
    this.ivCourseCoverImage = ivCourseCoverImage;
    this.tvCourseDescription = tvCourseDescription;
    this.rvSections = rvSections;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false, and adding to parent happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, which skips the constructor call.
    missingId: {
      id = R.id.toolbar_sections;
      View toolbarSections = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSections == null) {
        break missingId;
      }
      MarketplaceToolbarBinding binding_toolbarSections = MarketplaceToolbarBinding.bind(toolbarSections);

      id = R.id.ivCourseCoverImage;
      ImageView ivCourseCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCoverImage == null) {
        break missingId;
      }

      id = R.id.tvCourseDescription;
      TextView tvCourseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescription == null) {
        break missingId;
      }

      id = R.id.rvSections;
      RecyclerView rvSections = ViewBindings.findChildViewById(rootView, id);
      if (rvSections == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all four
      // lookups succeed.
      return new ActivitySectionsBinding((LinearLayout) rootView, binding_toolbarSections, ivCourseCoverImage, tvCourseDescription, rvSections);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
