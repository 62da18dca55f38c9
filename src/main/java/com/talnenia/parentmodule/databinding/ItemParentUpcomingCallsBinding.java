/*
 * Gives typed access to a join chip and the student, time and tutor texts of the
 * item_parent_upcoming_calls layout. Callers inflate the layout, with an optional parent and
 * attach flag, or call bind on an existing view. Either way bind resolves the four children by id
 * in order and fails fast with the first missing id. The root ConstraintLayout is kept for
 * getRoot.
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

import com.google.android.material.chip.Chip;
import com.talnenia.parentmodule.R;

public final class ItemParentUpcomingCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material Chip, so the layout entry must be a Chip or a subclass for this field's type to
   * match.
   */
  @NonNull
  public final Chip chipJoin;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTutorName;

  /**
   * Reachable only from bind, which guarantees non-null arguments.
   */
  private ItemParentUpcomingCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipJoin, @NonNull TextView tvStudentName, @NonNull TextView tvTime,
      @NonNull TextView tvTutorName) {
    this.rootView = rootView;
    this.chipJoin = chipJoin;
    this.tvStudentName = tvStudentName;
    this.tvTime = tvTime;
    this.tvTutorName = tvTutorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentUpcomingCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentUpcomingCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false here, whatever the
    // flag says. bind depends on receiving the layout root.
    View root = inflater.inflate(R.layout.item_parent_upcoming_calls, parent, false);
    // parent must not be null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentUpcomingCallsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // chipJoin is checked first, so a layout missing both the chip and a text reports the chip.
    missingId: {
      id = R.id.chipJoin;
      Chip chipJoin = ViewBindings.findChildViewById(rootView, id);
      if (chipJoin == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTutorName;
      TextView tvTutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemParentUpcomingCallsBinding((ConstraintLayout) rootView, chipJoin, tvStudentName,
          tvTime, tvTutorName);
    }
    // Uses the id left by the failed lookup; a missing time view gives a message ending in
    // id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
