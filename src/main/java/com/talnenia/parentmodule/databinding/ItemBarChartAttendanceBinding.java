/*
 * Binds the item_bar_chart_attendance layout: it inflates the layout or takes an already inflated
 * root, looks up a BarChart and a TextView by id, and holds them with the ConstraintLayout root in
 * final fields. Both inflate overloads end in bind, so every instance is built through the same
 * checked lookup. The private constructor is reached only from bind.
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

import com.github.mikephil.charting.charts.BarChart;
import com.talnenia.parentmodule.R;

public final class ItemBarChartAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bcAttendance;

  @NonNull
  public final TextView tvBatchName;

  private ItemBarChartAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bcAttendance, @NonNull TextView tvBatchName) {
    this.rootView = rootView;
    this.bcAttendance = bcAttendance;
    this.tvBatchName = tvBatchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarChartAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarChartAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params; attaching is done
    // next with addView, so the view is added once and only when asked.
    View root = inflater.inflate(R.layout.item_bar_chart_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarChartAttendanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Lookups run in field order; if both views were missing, the exception names bcAttendance,
    // since the first failure ends the block.
    missingId: {
      id = R.id.bcAttendance;
      BarChart bcAttendance = ViewBindings.findChildViewById(rootView, id);
      if (bcAttendance == null) {
        break missingId;
      }

      id = R.id.tvBatchName;
      TextView tvBatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemBarChartAttendanceBinding((ConstraintLayout) rootView, bcAttendance,
          tvBatchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
