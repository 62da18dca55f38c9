/*
 * Builds the new-message screen from R.layout.fragment_new_parent_message and exposes nine
 * required children: a message field, a send button, a ProgressBar, a Spinner of tutors, and two
 * LinearLayout containers, one for the spinner and one for a tutor-name TextView. Both inflate
 * overloads end in bind, which looks up every child in order and builds the instance only if all
 * are present. Otherwise it throws a NullPointerException naming the first absent id. Both
 * containers are required even if a screen shows only one of them at a time, since the lookup does
 * not depend on visibility.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class FragmentNewParentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivClose;

  /**
   * The spinner's container; it is bound as a separate field so that showing or hiding it can be
   * done on the whole group rather than on spTutors alone.
   */
  @NonNull
  public final LinearLayout llSpinnerContainer;

  @NonNull
  public final LinearLayout llTutorNameContainer;

  @NonNull
  public final ProgressBar pbMessage;

  /**
   * Bound only as a view; the list of items and the selection listener are set by the code that
   * uses the binding.
   */
  @NonNull
  public final Spinner spTutors;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvTutorName;

  private FragmentNewParentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull EditText etMessage, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSpinnerContainer, @NonNull LinearLayout llTutorNameContainer,
      @NonNull ProgressBar pbMessage, @NonNull Spinner spTutors, @NonNull TextView textView4,
      @NonNull TextView tvTutorName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.ivClose = ivClose;
    this.llSpinnerContainer = llSpinnerContainer;
    this.llTutorNameContainer = llTutorNameContainer;
    this.pbMessage = pbMessage;
    this.spTutors = spTutors;
    this.textView4 = textView4;
    this.tvTutorName = tvTutorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewParentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewParentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind, while a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_new_parent_message, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewParentMessageBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control breaks out of this block and id still holds the id that
    // failed.
    missingId: {
      id = R.id.btnSend;
      // Searches only the descendants of rootView; a child marked GONE or INVISIBLE is still
      // found, so visibility never causes a failure here.
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSpinnerContainer;
      LinearLayout llSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.llTutorNameContainer;
      LinearLayout llTutorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTutorNameContainer == null) {
        break missingId;
      }

      id = R.id.pbMessage;
      ProgressBar pbMessage = ViewBindings.findChildViewById(rootView, id);
      if (pbMessage == null) {
        break missingId;
      }

      id = R.id.spTutors;
      Spinner spTutors = ViewBindings.findChildViewById(rootView, id);
      if (spTutors == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvTutorName;
      TextView tvTutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentNewParentMessageBinding((LinearLayout) rootView, btnSend, etMessage,
          ivClose, llSpinnerContainer, llTutorNameContainer, pbMessage, spTutors, textView4,
          tvTutorName);
    }
    // Reached only after a break; the resource name, rather than the bare int, makes the thrown
    // message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
