/*
 * Gives typed access to the children of the otp_layout tree: a TextInputEditText with its
 * TextInputLayout, an OtpView, two plain Views and nine TextViews under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which resolves all thirteen children by id
 * one after another. The first lookup that returns null ends the block and becomes a
 * NullPointerException naming that id. Callers therefore get either a fully populated holder or
 * none. The root must be a ConstraintLayout, or the final cast fails.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.OtpView;

public final class OtpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View reference, because bind looks it up as View and needs no subtype; the view only
   * has to exist.
   */
  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final TextView dividerText;

  /**
   * Field types must match the widget classes in the layout. The assignment in bind casts
   * implicitly, so a mismatch shows up as ClassCastException at bind time.
   */
  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout numberLayout;

  /**
   * OtpView comes from the com.mukesh package, so that class must be on the classpath for this
   * binding to load.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginPassword;

  @NonNull
  public final TextView tvNewHere;

  @NonNull
  public final TextView tvOtp;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerText;

  private OtpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerEnd,
      @NonNull View dividerStart, @NonNull TextView dividerText,
      @NonNull TextInputEditText etNumber, @NonNull TextInputLayout numberLayout,
      @NonNull OtpView otpView, @NonNull TextView register, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginPassword, @NonNull TextView tvNewHere, @NonNull TextView tvOtp,
      @NonNull TextView tvTimer, @NonNull TextView tvTimerText) {
    this.rootView = rootView;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.dividerText = dividerText;
    this.etNumber = etNumber;
    this.numberLayout = numberLayout;
    this.otpView = otpView;
    this.register = register;
    this.tvLogin = tvLogin;
    this.tvLoginPassword = tvLoginPassword;
    this.tvNewHere = tvNewHere;
    this.tvOtp = tvOtp;
    this.tvTimer = tvTimer;
    this.tvTimerText = tvTimerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params are generated from parent when one is given, but the view is attached
    // only if attachToParent is true. A true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.otp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, while id remembers
    // which lookup failed.
    missingId: {
      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.divider_start;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.divider_text;
      TextView dividerText = ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.number_layout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both otp_view and tv_timer are absent, the message
      // names otp_view only.
      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_password;
      TextView tvLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_here;
      TextView tvNewHere = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHere == null) {
        break missingId;
      }

      id = R.id.tv_otp;
      TextView tvOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_text;
      TextView tvTimerText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerText == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded, and the constructor stores the references without
      // further checks.
      return new OtpLayoutBinding((ConstraintLayout) rootView, dividerEnd, dividerStart, dividerText,
          etNumber, numberLayout, otpView, register, tvLogin, tvLoginPassword, tvNewHere, tvOtp,
          tvTimer, tvTimerText);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
