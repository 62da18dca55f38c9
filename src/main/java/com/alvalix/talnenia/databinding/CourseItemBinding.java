/*
 * Binds course_item, a LinearLayout root holding a single SwitchMaterial. inflate always routes
 * through bind, which looks up the switch and throws a NullPointerException naming course_switch
 * when it is absent.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of course_item: one switch that shows a course to visitors of a public batch.
 */
public final class CourseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial courseSwitch;

  private CourseItemBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial courseSwitch) {
    this.rootView = rootView;
    this.courseSwitch = courseSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root. When attachToParent is true,
    // the root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path can name it; with one view, a failed lookup can
      // only mean course_switch.
      id = R.id.course_switch;
      SwitchMaterial courseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (courseSwitch == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new CourseItemBinding((LinearLayout) rootView, courseSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
