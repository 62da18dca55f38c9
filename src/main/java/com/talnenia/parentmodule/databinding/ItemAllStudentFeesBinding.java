/*
 * Builds one fee row from R.layout.item_all_student_fees, whose root is a MaterialCardView, and
 * exposes eight required children. These include a pay button, a toggle ImageView, a description
 * container with its label and text, amount and due-date texts, and a plain View named viewStatus.
 * The inflate overloads create the row and pass its root to bind. Callers reusing an existing row
 * view call bind directly. bind checks every child in order and builds the instance only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.talnenia.parentmodule.R;

public final class ItemAllStudentFeesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout llDescContainer;

  /**
   * MaterialTextView fields accept the same text calls as TextView, because MaterialTextView
   * extends it.
   */
  @NonNull
  public final MaterialTextView tvAmount;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvDescLabel;

  @NonNull
  public final MaterialTextView tvDueDate;

  /**
   * Typed as plain View, so only View methods such as background or visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View viewStatus;

  private ItemAllStudentFeesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnPay, @NonNull ImageView ivToggle,
      @NonNull LinearLayout llDescContainer, @NonNull MaterialTextView tvAmount,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvDescLabel,
      @NonNull MaterialTextView tvDueDate, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivToggle = ivToggle;
    this.llDescContainer = llDescContainer;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvDescLabel = tvDescLabel;
    this.tvDueDate = tvDueDate;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the row gets no layout params from a list or container, so its layout_width
   * and layout_height from the XML may not be applied as written.
   */
  @NonNull
  public static ItemAllStudentFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllStudentFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the card itself, not parent, for bind; a non-null
    // parent still supplies the row's layout params.
    View root = inflater.inflate(R.layout.item_all_student_fees, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllStudentFeesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block with id still set to the id that was not
    // found.
    missingId: {
      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ivToggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.llDescContainer;
      LinearLayout llDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDescContainer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescLabel;
      MaterialTextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLabel == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      MaterialTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // Searches only the descendants of the card; any view type matches here, because the target
      // type is View.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a MaterialCardView.
      return new ItemAllStudentFeesBinding((MaterialCardView) rootView, btnPay, ivToggle,
          llDescContainer, tvAmount, tvDesc, tvDescLabel, tvDueDate, viewStatus);
    }
    // Reached only after a break; the resource name replaces the bare int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
