/*
 * Wraps the new_toolbar layout so callers reach its back-button LinearLayout and heading TextView
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind finds each child by id and builds the holder only once every lookup
 * has succeeded. A missing child aborts with a NullPointerException that names that id's resource.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class NewToolbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btToolbarBack;

  @NonNull
  public final TextView tvToolbarHeading;

  private NewToolbarBinding(@NonNull CardView rootView, @NonNull LinearLayout btToolbarBack,
      @NonNull TextView tvToolbarHeading) {
    this.rootView = rootView;
    this.btToolbarBack = btToolbarBack;
    this.tvToolbarHeading = tvToolbarHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attaching
    // is done by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.new_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first missing view in
    // check order.
    missingId: {
      id = R.id.btToolbarBack;
      LinearLayout btToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btToolbarBack == null) {
        break missingId;
      }

      id = R.id.tvToolbarHeading;
      TextView tvToolbarHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarHeading == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind throws ClassCastException if it is given a view of
      // another type.
      return new NewToolbarBinding((CardView) rootView, btToolbarBack, tvToolbarHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
