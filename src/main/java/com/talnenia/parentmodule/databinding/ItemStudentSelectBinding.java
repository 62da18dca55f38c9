/*
 * Gives typed access to a MaterialCardView root and its letter, title and view-count texts from
 * the item_student_select layout. The inflate overloads produce the root and hand it to bind,
 * which can also wrap an existing view. bind resolves the three texts in a fixed order and throws
 * naming the first one it cannot find. Unlike the ConstraintLayout-rooted holders, getRoot here
 * returns the card.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnenia.parentmodule.R;

public final class ItemStudentSelectBinding implements ViewBinding {
  /**
   * The layout root, typed as MaterialCardView so callers can use card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvStudentLetter;

  @NonNull
  public final TextView tvStudentTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private; instances exist only after bind has found all three texts.
   */
  private ItemStudentSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvStudentLetter, @NonNull TextView tvStudentTitle,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.tvStudentLetter = tvStudentLetter;
    this.tvStudentTitle = tvStudentTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card rather than parent. A parent, when given, still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_student_select, parent, false);
    // addView on parent means a true flag with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checked in the order letter, title, count; the first missing one is the one reported.
    missingId: {
      id = R.id.tvStudentLetter;
      TextView tvStudentLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentLetter == null) {
        break missingId;
      }

      id = R.id.tvStudentTitle;
      TextView tvStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemStudentSelectBinding((MaterialCardView) rootView, tvStudentLetter,
          tvStudentTitle, tvViewCount);
    }
    // The id kept at the break becomes a resource name, for example ending in id/tvViewCount when
    // only the count is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
