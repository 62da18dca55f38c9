/*
 * Binds fragment_admin_store: a ScrollView root and two RecyclerViews. Inflation goes through the
 * three-argument inflate into bind. bind finds rvTalneniaStore, then rvMyStore, and throws a
 * NullPointerException naming the first missing one.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of fragment_admin_store.xml. */
public final class FragmentAdminStoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvTalneniaStore;

  @NonNull
  public final RecyclerView rvMyStore;

  private FragmentAdminStoreBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvTalneniaStore, @NonNull RecyclerView rvMyStore) {
    this.rootView = rootView;
    this.rvTalneniaStore = rvTalneniaStore;
    this.rvMyStore = rvMyStore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not parent, is returned. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_admin_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rvTalneniaStore is missing, rvMyStore is never looked up and the error names
      // R.id.rvTalneniaStore.
      id = R.id.rvTalneniaStore;
      RecyclerView rvTalneniaStore = ViewBindings.findChildViewById(rootView, id);
      if (rvTalneniaStore == null) {
        break missingId;
      }

      id = R.id.rvMyStore;
      RecyclerView rvMyStore = ViewBindings.findChildViewById(rootView, id);
      if (rvMyStore == null) {
        break missingId;
      }

      // Casts the root to ScrollView; any other root type throws ClassCastException here.
      return new FragmentAdminStoreBinding((ScrollView) rootView, rvTalneniaStore, rvMyStore);
    }
    // Only the break path arrives here, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
