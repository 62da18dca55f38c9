/*
 * Gives typed access to the views of the reason_dialog layout: a title, a radio group, five radio
 * buttons, a text field and two buttons. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated tree to bind directly. bind
 * looks up every required child by id. It either returns a binding holding all of them or throws,
 * naming the first id it could not find, so a returned binding never holds a null view.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of reason_dialog.xml. */
public final class ReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton reasonOne;

  @NonNull
  public final RadioButton reasonTwo;

  @NonNull
  public final RadioButton reasonThree;

  @NonNull
  public final RadioButton reasonFour;

  @NonNull
  public final RadioButton reasonFive;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final Button goBack;

  @NonNull
  public final Button confirm;

  private ReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReasonTitle, @NonNull RadioGroup radioGroup, @NonNull RadioButton reasonOne, @NonNull RadioButton reasonTwo, @NonNull RadioButton reasonThree, @NonNull RadioButton reasonFour, @NonNull RadioButton reasonFive, @NonNull EditText etReason, @NonNull Button goBack, @NonNull Button confirm) {
    this.rootView = rootView;
    this.tvReasonTitle = tvReasonTitle;
    this.radioGroup = radioGroup;
    this.reasonOne = reasonOne;
    this.reasonTwo = reasonTwo;
    this.reasonThree = reasonThree;
    this.reasonFour = reasonFour;
    this.reasonFive = reasonFive;
    this.etReason = etReason;
    this.goBack = goBack;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so inflate returns
    // the layout's own root rather than the parent, and that root is what bind needs as its
    // argument.
    View root = inflater.inflate(R.layout.reason_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonDialogBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up; when a lookup fails, the break leaves it set to that
    // id, which the code after the block turns into a resource name for the error.
    int id;
    // The labeled block serves as one shared exit: every failed lookup breaks out to the throw
    // below, and only a run where all ten lookups succeed reaches the return inside.
    missingId: {
      id = R.id.tvReasonTitle;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reasonOne;
      RadioButton reasonOne = ViewBindings.findChildViewById(rootView, id);
      if (reasonOne == null) {
        break missingId;
      }

      id = R.id.reasonTwo;
      RadioButton reasonTwo = ViewBindings.findChildViewById(rootView, id);
      if (reasonTwo == null) {
        break missingId;
      }

      id = R.id.reasonThree;
      RadioButton reasonThree = ViewBindings.findChildViewById(rootView, id);
      if (reasonThree == null) {
        break missingId;
      }

      id = R.id.reasonFour;
      RadioButton reasonFour = ViewBindings.findChildViewById(rootView, id);
      if (reasonFour == null) {
        break missingId;
      }

      id = R.id.reasonFive;
      RadioButton reasonFive = ViewBindings.findChildViewById(rootView, id);
      if (reasonFive == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.goBack;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast assumes the tree passed in has a LinearLayout at its top; any other root type
      // throws ClassCastException here even when all ids were found.
      return new ReasonDialogBinding((LinearLayout) rootView, tvReasonTitle, radioGroup, reasonOne, reasonTwo, reasonThree, reasonFour, reasonFive, etReason, goBack, confirm);
    }
    // Example: if the layout lacks confirm but has the other nine views, id equals R.id.confirm at
    // the break and the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
