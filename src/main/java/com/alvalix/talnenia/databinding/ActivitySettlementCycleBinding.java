/*
 * Binds the activity_settlement_cycle layout: a toolbar include, two includes of the same details
 * layout, and a Button inside a FrameLayout. Both inflate overloads inflate the layout and hand
 * the root to bind. bind checks each id in order and wraps each include in its binding as soon as
 * it is found. It builds the instance only after all five lookups pass. The first missing id is
 * named in a NullPointerException.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_settlement_cycle.xml. */
public final class ActivitySettlementCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewToolbarBinding adminToolbar;

  /**
   * cycleDetails and instantCycleDetails share the SettlementCycleDetailsBinding type but come
   * from different ids, so each holds its own set of views.
   */
  @NonNull
  public final SettlementCycleDetailsBinding cycleDetails;

  @NonNull
  public final SettlementCycleDetailsBinding instantCycleDetails;

  /**
   * Looked up by its own id, separately from the Button it is named after; the two are independent
   * references.
   */
  @NonNull
  public final FrameLayout changeSettlementCycleBg;

  @NonNull
  public final Button changeSettlementCycle;

  /**
   * Private; only bind creates instances, after every lookup has passed.
   */
  private ActivitySettlementCycleBinding(@NonNull LinearLayout rootView, @NonNull NewToolbarBinding adminToolbar, @NonNull SettlementCycleDetailsBinding cycleDetails, @NonNull SettlementCycleDetailsBinding instantCycleDetails, @NonNull FrameLayout changeSettlementCycleBg, @NonNull Button changeSettlementCycle) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.cycleDetails = cycleDetails;
    this.instantCycleDetails = instantCycleDetails;
    this.changeSettlementCycleBg = changeSettlementCycleBg;
    this.changeSettlementCycle = changeSettlementCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settlement_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementCycleBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that a break leaves the failing id for the message.
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // Each include is wrapped as soon as its view is found, so nested bindings are built in the
      // same order as the lookups.
      NewToolbarBinding binding_adminToolbar = NewToolbarBinding.bind(adminToolbar);

      id = R.id.cycleDetails;
      View cycleDetails = ViewBindings.findChildViewById(rootView, id);
      if (cycleDetails == null) {
        break missingId;
      }
      // Both details bindings come from the same bind method applied to different views,
      // cycleDetails first.
      SettlementCycleDetailsBinding binding_cycleDetails = SettlementCycleDetailsBinding.bind(cycleDetails);

      id = R.id.instantCycleDetails;
      View instantCycleDetails = ViewBindings.findChildViewById(rootView, id);
      if (instantCycleDetails == null) {
        break missingId;
      }
      // Built from the view with the instantCycleDetails id, so it differs from cycleDetails even
      // though the type is the same.
      SettlementCycleDetailsBinding binding_instantCycleDetails = SettlementCycleDetailsBinding.bind(instantCycleDetails);

      id = R.id.changeSettlementCycleBg;
      FrameLayout changeSettlementCycleBg = ViewBindings.findChildViewById(rootView, id);
      if (changeSettlementCycleBg == null) {
        break missingId;
      }

      id = R.id.changeSettlementCycle;
      Button changeSettlementCycle = ViewBindings.findChildViewById(rootView, id);
      if (changeSettlementCycle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails with ClassCastException here.
      return new ActivitySettlementCycleBinding((LinearLayout) rootView, binding_adminToolbar, binding_cycleDetails, binding_instantCycleDetails, changeSettlementCycleBg, changeSettlementCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the second details include were missing, the message would end in a name of
    // the form package:id/instantCycleDetails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
