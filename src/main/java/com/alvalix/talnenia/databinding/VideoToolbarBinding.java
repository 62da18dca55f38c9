/*
 * Binds a video_toolbar tree: a LinearLayout root with a FrameLayout and a heading TextView. Only
 * the three-argument inflate is offered; it inflates the layout and passes it to bind. bind looks
 * up both views before checking either, and throws if any is missing.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of video_toolbar.xml. */
public final class VideoToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cdAdminToolbar;

  @NonNull
  public final TextView tvAdminToolbarHeading;

  private VideoToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cdAdminToolbar,
      @NonNull TextView tvAdminToolbarHeading) {
    this.rootView = rootView;
    this.cdAdminToolbar = cdAdminToolbar;
    this.tvAdminToolbarHeading = tvAdminToolbarHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the toolbar root rather than parent. When attachToParent is
    // true, the root is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.video_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoToolbarBinding bind(@NonNull View rootView) {
    // Both lookups run before the check, and each searches only the root's descendants.
    FrameLayout cdAdminToolbar = ViewBindings.findChildViewById(rootView, R.id.cdAdminToolbar);
    TextView tvAdminToolbarHeading = ViewBindings.findChildViewById(rootView, R.id.tvAdminToolbarHeading);
    // The message names the layout but not which of the two views was absent.
    if (cdAdminToolbar == null || tvAdminToolbarHeading == null) {
      throw new NullPointerException("Missing required view in video_toolbar");
    }
    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new VideoToolbarBinding((LinearLayout) rootView, cdAdminToolbar, tvAdminToolbarHeading);
  }
}
