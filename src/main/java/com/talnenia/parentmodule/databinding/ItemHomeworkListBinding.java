/*
 * Binds the item_homework_list layout: a Guideline, seven TextViews and the ConstraintLayout root
 * are held in final public fields. inflate creates the view tree and passes its root to bind. bind
 * looks the views up one by one in declaration order and stops at the first missing one. Otherwise
 * it hands all of them to the private constructor, so callers get either a complete binding or a
 * NullPointerException whose message names the absent view.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class ItemHomeworkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required by bind like the visible views, so a layout without this Guideline cannot be bound
   * even though it shows no text.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvMarks;

  @NonNull
  public final TextView tvMissed;

  @NonNull
  public final TextView tvSubmitted;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpcoming;

  @NonNull
  public final TextView tvViewSubmission;

  private ItemHomeworkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull TextView tvBatch, @NonNull TextView tvMarks,
      @NonNull TextView tvMissed, @NonNull TextView tvSubmitted, @NonNull TextView tvTitle,
      @NonNull TextView tvUpcoming, @NonNull TextView tvViewSubmission) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.tvBatch = tvBatch;
    this.tvMarks = tvMarks;
    this.tvMissed = tvMissed;
    this.tvSubmitted = tvSubmitted;
    this.tvTitle = tvTitle;
    this.tvUpcoming = tvUpcoming;
    this.tvViewSubmission = tvViewSubmission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, while attaching
    // waits for attachToParent.
    View root = inflater.inflate(R.layout.item_homework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Unlike the lookups below, this id comes from the imported com.talnenia.parentmodule.R.
      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      // From here too the ids come from com.talnenia.parentmodule.R; the layout's views must
      // carry those ids or bind throws.
      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvMarks;
      TextView tvMarks = ViewBindings.findChildViewById(rootView, id);
      if (tvMarks == null) {
        break missingId;
      }

      id = R.id.tvMissed;
      TextView tvMissed = ViewBindings.findChildViewById(rootView, id);
      if (tvMissed == null) {
        break missingId;
      }

      id = R.id.tvSubmitted;
      TextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpcoming;
      TextView tvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      id = R.id.tvViewSubmission;
      TextView tvViewSubmission = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSubmission == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order: guideline7 first, then the
      // TextViews as declared; swapping two TextViews would still compile but bind the wrong
      // views.
      return new ItemHomeworkListBinding((ConstraintLayout) rootView, guideline7, tvBatch, tvMarks,
          tvMissed, tvSubmitted, tvTitle, tvUpcoming, tvViewSubmission);
    }
    // If only the tvViewSubmission lookup failed, for example, id holds that id and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
