/*
 * Binds activity_content's tab strip and ViewPager under a LinearLayout root. inflate creates the
 * tree and calls bind. bind looks both views up before checking either, so unlike a check after
 * each id it cannot say which one was missing.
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
import androidx.viewpager.widget.ViewPager;
import com.alvalix.talnenia.R;
import com.google.android.material.tabs.TabLayout;

/** Typed references to the views of activity_content.xml. */
public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout contentTab;

  @NonNull
  public final ViewPager contentviewPager;

  private ActivityContentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout contentTab,
      @NonNull ViewPager contentviewPager) {
    this.rootView = rootView;
    this.contentTab = contentTab;
    this.contentviewPager = contentviewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached. The next branch attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Both lookups always run, even when the first returns null.
    TabLayout contentTab = ViewBindings.findChildViewById(rootView, R.id.contentTab);
    ViewPager contentviewPager = ViewBindings.findChildViewById(rootView, R.id.contentviewPager);
    if (contentTab == null || contentviewPager == null) {
      // The message names the layout, not the id, so both contentTab and contentviewPager must be
      // checked in the XML when it appears.
      throw new NullPointerException("Missing required view in activity_content");
    }
    // The cast to LinearLayout throws ClassCastException if the layout's top view is another type.
    return new ActivityContentBinding((LinearLayout) rootView, contentTab, contentviewPager);
  }
}
