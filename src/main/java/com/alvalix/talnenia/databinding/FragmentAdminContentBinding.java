/*
 * Binds fragment_admin_content, a FrameLayout root holding a RecyclerView, an overlay view, three
 * LinearLayout rows each paired with a FloatingActionButton, and one more FloatingActionButton,
 * btAdd. bind finds the nine children in a fixed order and hands them to the private constructor.
 * The first absent child stops binding with a NullPointerException naming its id.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Typed references to the views of fragment_admin_content.xml. */
public final class FragmentAdminContentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContentBatch;

  @NonNull
  public final View vContentOverlay;

  @NonNull
  public final LinearLayout rlAddVideo;

  @NonNull
  public final FloatingActionButton btAddVideo;

  @NonNull
  public final LinearLayout rlAddLinks;

  @NonNull
  public final FloatingActionButton btAddLinks;

  @NonNull
  public final LinearLayout rlAddDocuments;

  @NonNull
  public final FloatingActionButton btAddDocument;

  @NonNull
  public final FloatingActionButton btAdd;

  /**
   * Argument order must match the order bind passes them in. Several share a type (three
   * LinearLayouts, four FloatingActionButtons), so a swap would still compile but bind the wrong
   * views.
   */
  private FragmentAdminContentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvContentBatch, @NonNull View vContentOverlay, @NonNull LinearLayout rlAddVideo, @NonNull FloatingActionButton btAddVideo, @NonNull LinearLayout rlAddLinks, @NonNull FloatingActionButton btAddLinks, @NonNull LinearLayout rlAddDocuments, @NonNull FloatingActionButton btAddDocument, @NonNull FloatingActionButton btAdd) {
    this.rootView = rootView;
    this.rvContentBatch = rvContentBatch;
    this.vContentOverlay = vContentOverlay;
    this.rlAddVideo = rlAddVideo;
    this.btAddVideo = btAddVideo;
    this.rlAddLinks = rlAddLinks;
    this.btAddLinks = btAddLinks;
    this.rlAddDocuments = rlAddDocuments;
    this.btAddDocument = btAddDocument;
    this.btAdd = btAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent build layout params from the root's layout_
    // attributes without attaching. addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_admin_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and on a failure the last id assigned is the one reported. For
      // example, a missing btAddLinks after rlAddLinks was found reports R.id.btAddLinks.
      id = R.id.rvContentBatch;
      RecyclerView rvContentBatch = ViewBindings.findChildViewById(rootView, id);
      if (rvContentBatch == null) {
        break missingId;
      }

      id = R.id.vContentOverlay;
      View vContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vContentOverlay == null) {
        break missingId;
      }

      id = R.id.rlAddVideo;
      LinearLayout rlAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlAddVideo == null) {
        break missingId;
      }

      id = R.id.btAddVideo;
      FloatingActionButton btAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (btAddVideo == null) {
        break missingId;
      }

      id = R.id.rlAddLinks;
      LinearLayout rlAddLinks = ViewBindings.findChildViewById(rootView, id);
      if (rlAddLinks == null) {
        break missingId;
      }

      id = R.id.btAddLinks;
      FloatingActionButton btAddLinks = ViewBindings.findChildViewById(rootView, id);
      if (btAddLinks == null) {
        break missingId;
      }

      id = R.id.rlAddDocuments;
      LinearLayout rlAddDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rlAddDocuments == null) {
        break missingId;
      }

      id = R.id.btAddDocument;
      FloatingActionButton btAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (btAddDocument == null) {
        break missingId;
      }

      id = R.id.btAdd;
      FloatingActionButton btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the FrameLayout cast can still throw
      // ClassCastException for another root type.
      return new FragmentAdminContentBinding((FrameLayout) rootView, rvContentBatch, vContentOverlay, rlAddVideo, btAddVideo, rlAddLinks, btAddLinks, rlAddDocuments, btAddDocument, btAdd);
    }
    // Turns the numeric id into its resource name for the message. Only the first missing view is
    // named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
