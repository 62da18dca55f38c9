/*
 * Turns the activity_faq layout into a typed object. Either inflate call builds the view tree and
 * passes its root to bind. bind checks that each of the five required children exists under the
 * LinearLayout root, then stores them in final fields, and getRoot hands back that root. bind is
 * the only path to an instance, so every field is non-null. A missing child ends in a
 * NullPointerException instead of a partly filled object.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_faq.xml. */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar layout, not a View: its root was found under
   * R.id.adminToolbar, and its own children are reached through it.
   */
  @NonNull
  public final AdminToolbarBinding adminToolbar;

  @NonNull
  public final CardView cdHindi;

  @NonNull
  public final TextView tvHindi;

  @NonNull
  public final CardView cdEnglish;

  @NonNull
  public final TextView tvEnglish;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull AdminToolbarBinding adminToolbar, @NonNull CardView cdHindi, @NonNull TextView tvHindi, @NonNull CardView cdEnglish, @NonNull TextView tvEnglish) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.cdHindi = cdHindi;
    this.tvHindi = tvHindi;
    this.cdEnglish = cdEnglish;
    this.tvEnglish = tvEnglish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // root itself for bind. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      AdminToolbarBinding binding_adminToolbar = AdminToolbarBinding.bind(adminToolbar);

      id = R.id.cdHindi;
      CardView cdHindi = ViewBindings.findChildViewById(rootView, id);
      if (cdHindi == null) {
        break missingId;
      }

      id = R.id.tvHindi;
      TextView tvHindi = ViewBindings.findChildViewById(rootView, id);
      if (tvHindi == null) {
        break missingId;
      }

      id = R.id.cdEnglish;
      CardView cdEnglish = ViewBindings.findChildViewById(rootView, id);
      if (cdEnglish == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      return new ActivityFaqBinding((LinearLayout) rootView, binding_adminToolbar, cdHindi, tvHindi, cdEnglish, tvEnglish);
    }
    // Reached only through a break. id still holds the last id tried, so with both tvHindi and
    // tvEnglish absent the message names tvHindi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
