/*
 * Binds the item_parent_homework_submission layout, a MaterialCardView with a Chip named
 * chipDownload and two TextViews. bind is the only path to an instance. It is reached from either
 * inflate overload, or called directly with an existing tree, and it succeeds only when all three
 * children are found.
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
import com.google.android.material.chip.Chip;
import com.talnenia.parentmodule.R;

public final class ItemParentHomeworkSubmissionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Material Chip is a compact clickable view. This class only exposes it and attaches no
   * listener.
   */
  @NonNull
  public final Chip chipDownload;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemParentHomeworkSubmissionBinding(@NonNull MaterialCardView rootView,
      @NonNull Chip chipDownload, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chipDownload = chipDownload;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentHomeworkSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentHomeworkSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parent_homework_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentHomeworkSubmissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only three lookups, a missing tvDate is reported ahead of a missing tvName, because the
    // break happens at the first gap in this order.
    missingId: {
      id = R.id.chipDownload;
      Chip chipDownload = ViewBindings.findChildViewById(rootView, id);
      if (chipDownload == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView.
      return new ItemParentHomeworkSubmissionBinding((MaterialCardView) rootView, chipDownload,
          tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
