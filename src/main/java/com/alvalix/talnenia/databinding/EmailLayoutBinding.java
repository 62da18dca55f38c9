/*
 * Exposes the views of the email_layout layout through public final fields. It is a
 * ConstraintLayout holding email and password input fields in TextInputLayout wrappers, a pair of
 * divider views around a text, and several text views. inflate creates the tree and hands its root
 * to bind, and bind may also be called on an existing tree. bind fetches all twelve children in a
 * fixed order and builds the binding only once every one is found, so each field of a returned
 * instance is non-null. A missing child stops the lookups and throws a NullPointerException naming
 * its resource.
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

public final class EmailLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the received view cast to ConstraintLayout, so a root of
     * another type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any view class under divider_end or divider_start satisfies bind,
     * while the other fields require their declared types.
     */
    @NonNull
    public final View dividerEnd;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final TextView dividerText;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * etEmail and etPassword are found by their own ids rather than through the emailLayout and
     * passwordLayout fields.
     */
    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView register;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvLoginOtp;

    @NonNull
    public final TextView tvNewHere;

    private EmailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerEnd,
            @NonNull View dividerStart, @NonNull TextView dividerText, @NonNull TextInputLayout emailLayout,
            @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword, @NonNull TextView forgotPassword,
            @NonNull TextInputLayout passwordLayout, @NonNull TextView register, @NonNull TextView tvLogin,
            @NonNull TextView tvLoginOtp, @NonNull TextView tvNewHere) {
        this.rootView = rootView;
        this.dividerEnd = dividerEnd;
        this.dividerStart = dividerStart;
        this.dividerText = dividerText;
        this.emailLayout = emailLayout;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.forgotPassword = forgotPassword;
        this.passwordLayout = passwordLayout;
        this.register = register;
        this.tvLogin = tvLogin;
        this.tvLoginOtp = tvLoginOtp;
        this.tvNewHere = tvNewHere;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the ConstraintLayout root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent guides layout params only; attaching happens through addView, which runs
        // before bind, so the tree is complete either way.
        View root = inflater.inflate(R.layout.email_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailLayoutBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first view that is not found.
      int id;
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

        id = R.id.email_layout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
          break missingId;
        }

        id = R.id.et_email;
        // A view under et_email that is not a TextInputEditText would throw ClassCastException at
        // this assignment rather than fall into the null check.
        TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
        if (etEmail == null) {
          break missingId;
        }

        id = R.id.et_password;
        TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword == null) {
          break missingId;
        }

        id = R.id.forgot_password;
        TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
        if (forgotPassword == null) {
          break missingId;
        }

        id = R.id.password_layout;
        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
        if (passwordLayout == null) {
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

        id = R.id.tv_login_otp;
        TextView tvLoginOtp = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginOtp == null) {
          break missingId;
        }

        id = R.id.tv_new_here;
        TextView tvNewHere = ViewBindings.findChildViewById(rootView, id);
        if (tvNewHere == null) {
          break missingId;
        }

        return new EmailLayoutBinding((ConstraintLayout) rootView, dividerEnd, dividerStart, dividerText, emailLayout,
            etEmail, etPassword, forgotPassword, passwordLayout, register, tvLogin, tvLoginOtp, tvNewHere);
      }
      // Example: if the first nine ids resolve but tv_login is missing, id is R.id.tv_login,
      // tv_login_otp and tv_new_here are never looked up, and the thrown message ends with
      // tv_login's resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
