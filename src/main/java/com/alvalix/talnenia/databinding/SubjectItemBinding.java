/*
 * Binds the two TextViews of a subject_item row, whose root is a LinearLayout. inflate inflates
 * the layout and delegates to bind. bind looks up subject_name and then chapter_name, and builds
 * the holder only when both are found.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of subject_item: a subject's name and its chapter count.
 */
public final class SubjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView chapterName;

  private SubjectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView subjectName, @NonNull TextView chapterName) {
    this.rootView = rootView;
    this.subjectName = subjectName;
    this.chapterName = chapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row's root, not parent. Attaching, when asked, follows
    // by hand, and then parent must be non-null.
    View root = inflater.inflate(R.layout.subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still set to the id being sought. If subject_name is
    // absent, chapter_name is never looked up and the message names subject_name.
    missingId: {
      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.chapter_name;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new SubjectItemBinding((LinearLayout) rootView, subjectName, chapterName);
    }
    // Resolves the failing numeric id to its resource name, such as one ending in id/chapter_name,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
