/*
 * Gives typed access to the date and name texts of the item_parent_upcoming_quiz layout. Both
 * inflate overloads feed the inflated root into bind. bind finds the two texts by id and either
 * builds the holder or throws with the name of the absent id.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

/**
 * Keeps only view references, final and set once in the constructor.
 */
public final class ItemParentUpcomingQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuizDate;

  @NonNull
  public final TextView tvQuizName;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private ItemParentUpcomingQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuizDate, @NonNull TextView tvQuizName) {
    this.rootView = rootView;
    this.tvQuizDate = tvQuizDate;
    this.tvQuizName = tvQuizName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentUpcomingQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentUpcomingQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root comes back for bind. Attaching is done
    // separately when requested.
    View root = inflater.inflate(R.layout.item_parent_upcoming_quiz, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentUpcomingQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The date is checked before the name, so it is the one reported if both are missing.
    missingId: {
      id = R.id.tvQuizDate;
      TextView tvQuizDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizDate == null) {
        break missingId;
      }

      id = R.id.tvQuizName;
      TextView tvQuizName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new ItemParentUpcomingQuizBinding((ConstraintLayout) rootView, tvQuizDate, tvQuizName);
    }
    // Turns the id left at the break into a name such as one ending in id/tvQuizName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
