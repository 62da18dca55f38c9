/*
 * Typed access to the activity_address_selector layout: a root LinearLayout, an included toolbar
 * with its own binding, the address RecyclerView and two buttons. inflate creates the view tree
 * and passes it to bind. bind finds the four required children in a fixed order and throws at the
 * first one that is absent.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

/**
 * The user's saved addresses to deliver to, with add and proceed buttons.
 */
public final class ActivityAddressSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarketplaceToolbarBinding toolbarAddressSelection;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final MaterialButton btAddAddress;

  @NonNull
  public final MaterialButton btProceedPayment;

  private ActivityAddressSelectorBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding toolbarAddressSelection, @NonNull RecyclerView rvAddresses, @NonNull MaterialButton btAddAddress, @NonNull MaterialButton btProceedPayment) {
    this.rootView = rootView;
    this.toolbarAddressSelection = toolbarAddressSelection;
    this.rvAddresses = rvAddresses;
    this.btAddAddress = btAddAddress;
    this.btProceedPayment = btProceedPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, the view is added to
    // parent on the next line, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_address_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so breaking out reports exactly that view.
    // For example, if the toolbar is found but rvAddresses is absent, the error names rvAddresses
    // and the two buttons are never searched.
    missingId: {
      id = R.id.toolbar_address_selection;
      View toolbarAddressSelection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddressSelection == null) {
        break missingId;
      }
      MarketplaceToolbarBinding binding_toolbarAddressSelection = MarketplaceToolbarBinding.bind(toolbarAddressSelection);

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.btAddAddress;
      MaterialButton btAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btAddAddress == null) {
        break missingId;
      }

      id = R.id.btProceedPayment;
      MaterialButton btProceedPayment = ViewBindings.findChildViewById(rootView, id);
      if (btProceedPayment == null) {
        break missingId;
      }

      // This line runs only when all four views exist. The cast also requires the layout's root to
      // be a LinearLayout.
      return new ActivityAddressSelectorBinding((LinearLayout) rootView, binding_toolbarAddressSelection, rvAddresses, btAddAddress, btProceedPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
