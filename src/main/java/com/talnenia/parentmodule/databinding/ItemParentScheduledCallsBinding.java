/*
 * Gives typed access to five views of the item_parent_scheduled_calls layout: two image buttons
 * labelled accept and reject, and student, time and tutor texts. Both inflate overloads inflate
 * the layout without attaching it, attach it to parent if asked, and then pass the root to bind.
 * bind checks the five ids in a fixed order and either returns the holder or throws at the first
 * gap. All fields are final, and the holder keeps no state besides these view references.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

/**
 * Holds only view references; any listeners or text are set by its users, not here.
 */
public final class ItemParentScheduledCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibAccept;

  @NonNull
  public final ImageButton ibReject;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTutorName;

  /**
   * Private, so the only way to build the holder is through bind's checked lookups.
   */
  private ItemParentScheduledCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibAccept, @NonNull ImageButton ibReject,
      @NonNull TextView tvStudentName, @NonNull TextView tvTime, @NonNull TextView tvTutorName) {
    this.rootView = rootView;
    this.ibAccept = ibAccept;
    this.ibReject = ibReject;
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
  public static ItemParentScheduledCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: no container LayoutParams, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentScheduledCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects. The
    // parent, if given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_parent_scheduled_calls, parent, false);
    // Attaching here, after inflation, means parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentScheduledCallsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so on a break it names the view that failed. If both
    // buttons are missing, ibAccept is reported because it is checked first.
    missingId: {
      id = R.id.ibAccept;
      ImageButton ibAccept = ViewBindings.findChildViewById(rootView, id);
      if (ibAccept == null) {
        break missingId;
      }

      id = R.id.ibReject;
      ImageButton ibReject = ViewBindings.findChildViewById(rootView, id);
      if (ibReject == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if the layout root has another
      // type, even when all five children exist.
      return new ItemParentScheduledCallsBinding((ConstraintLayout) rootView, ibAccept, ibReject,
          tvStudentName, tvTime, tvTutorName);
    }
    // Reached only by a break. The int id becomes a readable name, such as one ending in
    // id/tvTime, before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
