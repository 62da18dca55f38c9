/*
 * Gives the login screen typed access to its views, including two nested bindings for included
 * layouts. inflate creates the tree and hands it to bind. bind finds each include by its id and
 * binds it through EmailLayoutBinding or OtpLayoutBinding, then looks up the progress bar,
 * container, title and logo. The binding is built only once all six are found; the first absent id
 * is named in a NullPointerException.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of activity_auth: the branding, and the password and OTP login forms as included layouts.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from ids: emailLayout is looked up as layout_email and otpLayout as
   * layout_otp. Renaming an id in the layout therefore means changing the constant in bind, not
   * this field.
   */
  @NonNull
  public final EmailLayoutBinding emailLayout;

  @NonNull
  public final OtpLayoutBinding otpLayout;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleLogo;

  private ActivityAuthBinding(@NonNull LinearLayout rootView, @NonNull EmailLayoutBinding emailLayout, @NonNull OtpLayoutBinding otpLayout, @NonNull ProgressBar pbLogin, @NonNull RelativeLayout rlContainer, @NonNull TextView title, @NonNull ImageView titleLogo) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.otpLayout = otpLayout;
    this.pbLogin = pbLogin;
    this.rlContainer = rlContainer;
    this.title = title;
    this.titleLogo = titleLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the root's layout params only. Attachment waits for the branch below, which
    // needs a non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labeled block can report which one
    // returned null.
    int id;
    missingId: {
      id = R.id.layout_email;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      // Both includes are found as plain Views and then re-bound, so the fields expose each
      // included layout's own views.
      EmailLayoutBinding binding_emailLayout = EmailLayoutBinding.bind(emailLayout);

      id = R.id.layout_otp;
      View otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }
      OtpLayoutBinding binding_otpLayout = OtpLayoutBinding.bind(otpLayout);

      id = R.id.pb_login;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_logo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different top view type throws ClassCastException.
      return new ActivityAuthBinding((LinearLayout) rootView, binding_emailLayout, binding_otpLayout, pbLogin, rlContainer, title, titleLogo);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in id/pb_login
    // when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
