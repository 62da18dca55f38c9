/*
 * Binds a LinearLayout root and its close button: inflate builds the tree and bind finds the
 * button by ID, throwing with the button's resource name if it is absent.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of fragment_reward_info.xml. */
public final class FragmentRewardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  private FragmentRewardInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btClose) {
    this.rootView = rootView;
    this.btClose = btClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardInfoBinding bind(@NonNull View rootView) {
    // With a single required view, bind throws directly on a null lookup instead of using a
    // labeled block, and the message names btClose.
    int id = R.id.btClose;
    Button btClose = ViewBindings.findChildViewById(rootView, id);
    if (btClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root passed in to be a LinearLayout, or ClassCastException is thrown.
    return new FragmentRewardInfoBinding((LinearLayout) rootView, btClose);
  }
}
