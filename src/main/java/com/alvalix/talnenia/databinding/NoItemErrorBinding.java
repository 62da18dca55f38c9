/*
 * Wraps the no_item_error layout, whose root is a LinearLayout, and exposes that same root a
 * second time as llNoItemError. Inflation feeds bind, which looks up no children and only checks
 * and casts the view it is given.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvalix.talnenia.R;

public final class NoItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoItemError;

  private NoItemErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoItemError) {
    this.rootView = rootView;
    this.llNoItemError = llNoItemError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoItemErrorBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llNoItemError is the root object itself, not a child. A root of any other type throws
    // ClassCastException here.
    LinearLayout llNoItemError = (LinearLayout) rootView;

    return new NoItemErrorBinding((LinearLayout) rootView, llNoItemError);
  }
}
