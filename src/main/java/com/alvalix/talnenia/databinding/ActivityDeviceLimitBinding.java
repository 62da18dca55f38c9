/*
 * Gives the device-limit screen typed fields for its views: an included admin toolbar, a switch,
 * two groups of text views with the same shape, and an update text view. inflate builds the tree
 * and passes it to bind. bind resolves the toolbar first and re-binds it as an
 * AdminToolbarBinding, then finds the remaining views in field order. The binding is created only
 * if all eleven lookups succeed; otherwise the first missing id is named in a
 * NullPointerException.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_device_limit.xml. */
public final class ActivityDeviceLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdminToolbarBinding adminToolbar;

  /**
   * A SwitchCompat from AppCompat. bind's unchecked cast throws ClassCastException if a different
   * widget carries this id.
   */
  @NonNull
  public final SwitchCompat swDevicelock;

  /**
   * The four tvWeb fields and the four tvMob fields below share one shape: Label, Dec, Count, Inc,
   * all TextViews.
   */
  @NonNull
  public final TextView tvWebLabel;

  @NonNull
  public final TextView tvWebDec;

  @NonNull
  public final TextView tvWebCount;

  @NonNull
  public final TextView tvWebInc;

  @NonNull
  public final TextView tvMobLabel;

  @NonNull
  public final TextView tvMobDec;

  @NonNull
  public final TextView tvMobCount;

  @NonNull
  public final TextView tvMobInc;

  @NonNull
  public final TextView tvUpdateLimit;

  /**
   * Nine of the arguments are TextViews, told apart only by position. Swapping two of them here or
   * in bind's call still compiles and wires a field to the wrong view.
   */
  private ActivityDeviceLimitBinding(@NonNull LinearLayout rootView, @NonNull AdminToolbarBinding adminToolbar, @NonNull SwitchCompat swDevicelock, @NonNull TextView tvWebLabel, @NonNull TextView tvWebDec, @NonNull TextView tvWebCount, @NonNull TextView tvWebInc, @NonNull TextView tvMobLabel, @NonNull TextView tvMobDec, @NonNull TextView tvMobCount, @NonNull TextView tvMobInc, @NonNull TextView tvUpdateLimit) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.swDevicelock = swDevicelock;
    this.tvWebLabel = tvWebLabel;
    this.tvWebDec = tvWebDec;
    this.tvWebCount = tvWebCount;
    this.tvWebInc = tvWebInc;
    this.tvMobLabel = tvMobLabel;
    this.tvMobDec = tvMobDec;
    this.tvMobCount = tvMobCount;
    this.tvMobInc = tvMobInc;
    this.tvUpdateLimit = tvUpdateLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from it without attaching. The addView below
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLimitBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and then re-bound, so adminToolbar exposes the
      // toolbar's inner views.
      AdminToolbarBinding binding_adminToolbar = AdminToolbarBinding.bind(adminToolbar);

      id = R.id.swDevicelock;
      SwitchCompat swDevicelock = ViewBindings.findChildViewById(rootView, id);
      if (swDevicelock == null) {
        break missingId;
      }

      // Lookups follow field order, so with several views missing only the earliest is reported,
      // and the tvWeb group is checked before the tvMob group.
      id = R.id.tvWebLabel;
      TextView tvWebLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWebLabel == null) {
        break missingId;
      }

      id = R.id.tvWebDec;
      TextView tvWebDec = ViewBindings.findChildViewById(rootView, id);
      if (tvWebDec == null) {
        break missingId;
      }

      id = R.id.tvWebCount;
      TextView tvWebCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWebCount == null) {
        break missingId;
      }

      id = R.id.tvWebInc;
      TextView tvWebInc = ViewBindings.findChildViewById(rootView, id);
      if (tvWebInc == null) {
        break missingId;
      }

      id = R.id.tvMobLabel;
      TextView tvMobLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobLabel == null) {
        break missingId;
      }

      id = R.id.tvMobDec;
      TextView tvMobDec = ViewBindings.findChildViewById(rootView, id);
      if (tvMobDec == null) {
        break missingId;
      }

      id = R.id.tvMobCount;
      TextView tvMobCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMobCount == null) {
        break missingId;
      }

      id = R.id.tvMobInc;
      TextView tvMobInc = ViewBindings.findChildViewById(rootView, id);
      if (tvMobInc == null) {
        break missingId;
      }

      id = R.id.tvUpdateLimit;
      TextView tvUpdateLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLimit == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ActivityDeviceLimitBinding((LinearLayout) rootView, binding_adminToolbar, swDevicelock, tvWebLabel, tvWebDec, tvWebCount, tvWebInc, tvMobLabel, tvMobDec, tvMobCount, tvMobInc, tvUpdateLimit);
    }
    // getResourceName gives the package:type/entry form, so a missing update view is reported as a
    // name ending in id/tvUpdateLimit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
