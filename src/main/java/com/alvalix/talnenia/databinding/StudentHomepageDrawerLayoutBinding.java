/*
 * Wraps a student_homepage_drawer_layout view tree, whose root is a DrawerLayout, in a typed
 * holder. The inflate methods inflate the layout and hand it to bind; bind can also be called on
 * an existing tree. bind finds the homepage content and the drawer content among the root's
 * descendants and wraps each in its own binding. It builds the holder only if both are present,
 * and otherwise throws with the name of the first missing id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of student_homepage_drawer_layout: the student home screen inside a DrawerLayout, with its side drawer.
 */
public final class StudentHomepageDrawerLayoutBinding implements ViewBinding {
  /**
   * Same object as drawerStudent, because bind passes the cast root for both; this is the value
   * getRoot returns.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ActivityHomepageBinding activityHomepage;

  /**
   * The root view itself, taken from a cast of rootView in bind, because the child lookups never
   * search the root.
   */
  @NonNull
  public final DrawerLayout drawerStudent;

  @NonNull
  public final StudentDrawerLayoutBinding studentDrawerLayout;

  private StudentHomepageDrawerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull ActivityHomepageBinding activityHomepage, @NonNull DrawerLayout drawerStudent, @NonNull StudentDrawerLayoutBinding studentDrawerLayout) {
    this.rootView = rootView;
    this.activityHomepage = activityHomepage;
    this.drawerStudent = drawerStudent;
    this.studentDrawerLayout = studentDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentHomepageDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentHomepageDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent, and attaching is done by hand afterwards. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.student_homepage_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentHomepageDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being sought, so
    // the code after the block reports the first missing view. For example, a tree lacking
    // activityHomepage fails at that id, and studentDrawerLayout is never searched.
    missingId: {
      id = R.id.activityHomepage;
      View activityHomepage = ViewBindings.findChildViewById(rootView, id);
      if (activityHomepage == null) {
        break missingId;
      }
      ActivityHomepageBinding binding_activityHomepage = ActivityHomepageBinding.bind(activityHomepage);

      // Throws ClassCastException if the root of the bound tree is not a DrawerLayout.
      DrawerLayout drawerStudent = (DrawerLayout) rootView;

      id = R.id.studentDrawerLayout;
      View studentDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentDrawerLayout == null) {
        break missingId;
      }
      StudentDrawerLayoutBinding binding_studentDrawerLayout = StudentDrawerLayoutBinding.bind(studentDrawerLayout);

      return new StudentHomepageDrawerLayoutBinding((DrawerLayout) rootView, binding_activityHomepage, drawerStudent, binding_studentDrawerLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
