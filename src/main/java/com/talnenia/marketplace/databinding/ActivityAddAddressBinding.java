/*
 * Holds typed references to the views of the activity_add_address layout. These are the root
 * LinearLayout, an included toolbar wrapped in its own MarketplaceToolbarBinding, seven text
 * fields, the default-address check box and the save button. The inflate methods create the view
 * tree and pass it to bind. bind finds every view by id and builds the object only if all of them
 * are present; otherwise it throws, naming the first id it could not find. Once built, every
 * public field is non-null and never reassigned.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;

/**
 * The form for a new delivery address.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarketplaceToolbarBinding toolbarPrivateDetails;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etAddressLine1;

  @NonNull
  public final EditText etAddressLine2;

  @NonNull
  public final EditText etAddressPin;

  @NonNull
  public final EditText etAddressCity;

  @NonNull
  public final EditText etAddressState;

  @NonNull
  public final EditText etCustomerContact;

  @NonNull
  public final CheckBox cbDefaultAddress;

  @NonNull
  public final MaterialButton btSaveAddress;

  private ActivityAddAddressBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding toolbarPrivateDetails, @NonNull EditText etFullName, @NonNull EditText etAddressLine1, @NonNull EditText etAddressLine2, @NonNull EditText etAddressPin, @NonNull EditText etAddressCity, @NonNull EditText etAddressState, @NonNull EditText etCustomerContact, @NonNull CheckBox cbDefaultAddress, @NonNull MaterialButton btSaveAddress) {
    this.rootView = rootView;
    this.toolbarPrivateDetails = toolbarPrivateDetails;
    this.etFullName = etFullName;
    this.etAddressLine1 = etAddressLine1;
    this.etAddressLine2 = etAddressLine2;
    this.etAddressPin = etAddressPin;
    this.etAddressCity = etAddressCity;
    this.etAddressState = etAddressState;
    this.etCustomerContact = etCustomerContact;
    this.cbDefaultAddress = cbDefaultAddress;
    this.btSaveAddress = btSaveAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // that parent without adding the view. The view is added on the next line instead. Passing
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id naming the
    // view that was not found. Reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.toolbar_private_details;
      View toolbarPrivateDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivateDetails == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own binding is built from the found view. That
      // bind call can throw if a view inside the toolbar is missing.
      MarketplaceToolbarBinding binding_toolbarPrivateDetails = MarketplaceToolbarBinding.bind(toolbarPrivateDetails);

      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etAddressLine1;
      EditText etAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine1 == null) {
        break missingId;
      }

      id = R.id.etAddressLine2;
      EditText etAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine2 == null) {
        break missingId;
      }

      id = R.id.etAddressPin;
      EditText etAddressPin = ViewBindings.findChildViewById(rootView, id);
      if (etAddressPin == null) {
        break missingId;
      }

      id = R.id.etAddressCity;
      EditText etAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (etAddressCity == null) {
        break missingId;
      }

      id = R.id.etAddressState;
      EditText etAddressState = ViewBindings.findChildViewById(rootView, id);
      if (etAddressState == null) {
        break missingId;
      }

      id = R.id.etCustomerContact;
      EditText etCustomerContact = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerContact == null) {
        break missingId;
      }

      id = R.id.cbDefaultAddress;
      CheckBox cbDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultAddress == null) {
        break missingId;
      }

      id = R.id.btSaveAddress;
      MaterialButton btSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btSaveAddress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ActivityAddAddressBinding((LinearLayout) rootView, binding_toolbarPrivateDetails, etFullName, etAddressLine1, etAddressLine2, etAddressPin, etAddressCity, etAddressState, etCustomerContact, cbDefaultAddress, btSaveAddress);
    }
    // For example, if etAddressPin is absent, the first four lookups succeed and id stays
    // R.id.etAddressPin. The message then ends with a name of the form package:id/etAddressPin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
