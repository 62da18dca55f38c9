/*
 * Wraps the views of the device_details_adapter layout, a RelativeLayout holding one image view
 * and three text views, in typed final fields so callers can reach them without doing their own id
 * lookups. Callers get an instance by inflating the layout through inflate, which hands the new
 * tree to bind, or by calling bind on a tree that already exists. bind resolves every id before
 * the constructor runs, so a returned object holds a non-null view in each field, and a missing
 * view throws instead.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class DeviceDetailsAdapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDevice;

    @NonNull
    public final TextView tvDeactivate;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvDeviceName;

    private DeviceDetailsAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDevice,
            @NonNull TextView tvDeactivate, @NonNull TextView tvDevice, @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.imgDevice = imgDevice;
        this.tvDeactivate = tvDeactivate;
        this.tvDevice = tvDevice;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build layout params
        // that fit it; attaching happens separately below.
        View root = inflater.inflate(R.layout.device_details_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceDetailsAdapterBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first view that is not found.
      int id;
      missingId: {
        id = R.id.imgDevice;
        ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
        if (imgDevice == null) {
          break missingId;
        }

        id = R.id.tvDeactivate;
        TextView tvDeactivate = ViewBindings.findChildViewById(rootView, id);
        if (tvDeactivate == null) {
          break missingId;
        }

        id = R.id.tvDevice;
        TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
        if (tvDevice == null) {
          break missingId;
        }

        id = R.id.tvDeviceName;
        TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
        if (tvDeviceName == null) {
          break missingId;
        }

        return new DeviceDetailsAdapterBinding((RelativeLayout) rootView, imgDevice, tvDeactivate, tvDevice,
            tvDeviceName);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
