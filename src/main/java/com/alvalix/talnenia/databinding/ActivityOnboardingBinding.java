/*
 * Binds the activity_onboarding layout to typed fields for its logo, title and text views. inflate
 * builds the tree and passes the root to bind, which resolves each ID in turn and throws on the
 * first one it cannot find, so a returned instance always has all fields set.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final TextView tvBuyACourse;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Private and called only from bind after every lookup returned non-null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull ImageView titleLogo, @NonNull TextView tvBuyACourse,
      @NonNull TextView tvDescription, @NonNull TextView tvLogin, @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.titleLogo = titleLogo;
    this.tvBuyACourse = tvBuyACourse;
    this.tvDescription = tvDescription;
    this.tvLogin = tvLogin;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; the parent only supplies layout params,
    // and the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the ID that failed.
    int id;
    // A null from any lookup breaks to the throw; success falls through to the return at the end
    // of the block.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      id = R.id.tv_buy_a_course;
      TextView tvBuyACourse = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyACourse == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, logo, title, titleLogo,
          tvBuyACourse, tvDescription, tvLogin, welcomeTv);
    }
    // Converts the failed ID to its resource name so the exception names the view, e.g. one ending
    // in "id/tv_login" if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
