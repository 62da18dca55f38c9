/*
 * Binds the item_homework layout, exposing six TextViews and its ConstraintLayout root as final
 * fields for callers to fill. Both inflate overloads funnel into bind, which looks each view up by
 * id under the root. It builds the instance only when all six are found. Any gap ends in a
 * NullPointerException naming the missing id rather than a partly filled binding.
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

public final class ItemHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMissed;

  @NonNull
  public final TextView tvSubmitted;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpcoming;

  private ItemHomeworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBatch,
      @NonNull TextView tvDate, @NonNull TextView tvMissed, @NonNull TextView tvSubmitted,
      @NonNull TextView tvTitle, @NonNull TextView tvUpcoming) {
    this.rootView = rootView;
    this.tvBatch = tvBatch;
    this.tvDate = tvDate;
    this.tvMissed = tvMissed;
    this.tvSubmitted = tvSubmitted;
    this.tvTitle = tvTitle;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received; the six TextView fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here; the addView below does the attaching, so the root is
    // added only when the caller asks.
    View root = inflater.inflate(R.layout.item_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // These ids are read from com.talnenia.parentmodule.R, so the layout's views must carry
      // those same ids to be found.
      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // Reached only when all six lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new ItemHomeworkBinding((ConstraintLayout) rootView, tvBatch, tvDate, tvMissed,
          tvSubmitted, tvTitle, tvUpcoming);
    }
    // id still holds the last id tried, which is the one not found; getResourceName turns it into
    // a readable name for the message. For example, if tvBatch and tvDate are found but tvMissed
    // is not, the message names tvMissed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
