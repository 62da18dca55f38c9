/*
 * Holds typed references to the purchased-courses layout's views, so callers need not look them up
 * by id. An instance comes from inflate, which inflates the layout and passes its root to bind, or
 * from bind called directly on an already inflated root. bind finds every child in a fixed order
 * and throws on the first one it cannot find. The toolbar is wrapped in its own
 * MarketplaceToolbarBinding, so binding this screen also binds the toolbar's children.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

/**
 * The user's purchases, with loading and empty states and a button to the store.
 */
public final class ActivityPurchasedCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view, so the toolbar's children are reached through it.
   */
  @NonNull
  public final MarketplaceToolbarBinding toolbarMyCourses;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llMyCourse;

  @NonNull
  public final RecyclerView rvStoreMyCourses;

  @NonNull
  public final LinearLayout llEmptyCourses;

  @NonNull
  public final TextView tvNoCourseFoundMsg;

  @NonNull
  public final MaterialButton btBuyCourses;

  private ActivityPurchasedCoursesBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding toolbarMyCourses, @NonNull LinearLayout llProgress, @NonNull LinearLayout llMyCourse, @NonNull RecyclerView rvStoreMyCourses, @NonNull LinearLayout llEmptyCourses, @NonNull TextView tvNoCourseFoundMsg, @NonNull MaterialButton btBuyCourses) {
    this.rootView = rootView;
    this.toolbarMyCourses = toolbarMyCourses;
    this.llProgress = llProgress;
    this.llMyCourse = llMyCourse;
    this.rvStoreMyCourses = rvStoreMyCourses;
    this.llEmptyCourses = llEmptyCourses;
    this.tvNoCourseFoundMsg = tvNoCourseFoundMsg;
    this.btBuyCourses = btBuyCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build layout parameters
    // for that container, and attaching is done below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchased_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasedCoursesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves id at that view, and the
    // code after the block names it in the error.
    int id;
    missingId: {
      id = R.id.toolbar_my_courses;
      View toolbarMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyCourses == null) {
        break missingId;
      }
      // MarketplaceToolbarBinding.bind throws here if one of the toolbar's own children is absent,
      // before the rest of this screen's views are checked.
      MarketplaceToolbarBinding binding_toolbarMyCourses = MarketplaceToolbarBinding.bind(toolbarMyCourses);

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llMyCourse;
      LinearLayout llMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (llMyCourse == null) {
        break missingId;
      }

      id = R.id.rvStoreMyCourses;
      RecyclerView rvStoreMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreMyCourses == null) {
        break missingId;
      }

      id = R.id.llEmptyCourses;
      LinearLayout llEmptyCourses = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyCourses == null) {
        break missingId;
      }

      id = R.id.tvNoCourseFoundMsg;
      TextView tvNoCourseFoundMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCourseFoundMsg == null) {
        break missingId;
      }

      id = R.id.btBuyCourses;
      MaterialButton btBuyCourses = ViewBindings.findChildViewById(rootView, id);
      if (btBuyCourses == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when every child was found.
      return new ActivityPurchasedCoursesBinding((LinearLayout) rootView, binding_toolbarMyCourses, llProgress, llMyCourse, rvStoreMyCourses, llEmptyCourses, tvNoCourseFoundMsg, btBuyCourses);
    }
    // This line is reached only through a break. For example, a layout lacking btBuyCourses passes
    // the six earlier checks and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
