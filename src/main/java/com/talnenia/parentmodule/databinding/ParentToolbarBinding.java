/*
 * Binds the toolbar layout's root LinearLayout, its back ImageButton and its heading TextView into
 * one object. inflate creates the views and hands them to bind, which looks up each required child
 * by id and fails at once if one is missing. Screens then read ibBack and tvHeading directly, and
 * getRoot returns the view to attach.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talnenia.parentmodule.R;

/** Typed references to the views of parent_toolbar.xml. */
public final class ParentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvHeading;

  private ParentToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the inflater returns the layout's own root, which
    // bind needs; any attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.parent_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing child breaks out to the error path, and id still holds the id that
    // was not found.
    missingId: {
      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ParentToolbarBinding((LinearLayout) rootView, ibBack, tvHeading);
    }
    // Resolves the id to its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
