/*
 * Binds the activity_other_users_profile layout to typed fields for a profile screen: a circular
 * profile image, a nested toolbar binding, follower and following rows, and count and label text
 * views. inflate builds the tree and passes its root to bind. bind looks up each ID in order,
 * wraps the included toolbar in NewToolbarBinding and throws on the first ID it cannot find. A
 * returned instance therefore has every field set, and its root is a LinearLayout, unlike the
 * other screens bound here, whose roots are ConstraintLayouts.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityOtherUsersProfileBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBatch;

  @NonNull
  public final LinearLayout llFollowers;

  @NonNull
  public final LinearLayout llFollowing;

  /**
   * Typed with CircleImageView from the hdodenhof library, so the layout must declare that exact
   * view class under this ID, or the assignment in bind fails.
   */
  @NonNull
  public final CircleImageView profileDp;

  /**
   * Nested binding for an included toolbar layout; reach the toolbar's inner views through this
   * object.
   */
  @NonNull
  public final NewToolbarBinding toolBar;

  @NonNull
  public final TextView tvAccepted;

  @NonNull
  public final TextView tvAnswered;

  @NonNull
  public final TextView tvAsked;

  @NonNull
  public final TextView tvAttempts;

  @NonNull
  public final TextView tvCourseCnt;

  @NonNull
  public final TextView tvCreated;

  @NonNull
  public final TextView tvFollowersCnt;

  @NonNull
  public final TextView tvFollowingCnt;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and called only from bind once all fifteen lookups have returned non-null.
   */
  private ActivityOtherUsersProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBatch, @NonNull LinearLayout llFollowers,
      @NonNull LinearLayout llFollowing, @NonNull CircleImageView profileDp,
      @NonNull NewToolbarBinding toolBar, @NonNull TextView tvAccepted,
      @NonNull TextView tvAnswered, @NonNull TextView tvAsked, @NonNull TextView tvAttempts,
      @NonNull TextView tvCourseCnt, @NonNull TextView tvCreated, @NonNull TextView tvFollowersCnt,
      @NonNull TextView tvFollowingCnt, @NonNull TextView tvQuestion, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llBatch = llBatch;
    this.llFollowers = llFollowers;
    this.llFollowing = llFollowing;
    this.profileDp = profileDp;
    this.toolBar = toolBar;
    this.tvAccepted = tvAccepted;
    this.tvAnswered = tvAnswered;
    this.tvAsked = tvAsked;
    this.tvAttempts = tvAttempts;
    this.tvCourseCnt = tvCourseCnt;
    this.tvCreated = tvCreated;
    this.tvFollowersCnt = tvFollowersCnt;
    this.tvFollowingCnt = tvFollowingCnt;
    this.tvQuestion = tvQuestion;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherUsersProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherUsersProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the parent only
    // shapes its layout params, and attaching happens by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_other_users_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherUsersProfileBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can read the ID whose lookup failed.
    int id;
    // Each null lookup breaks out of this block to the throw; when all succeed, the return at the
    // end of the block means the throw is never reached.
    missingId: {
      id = R.id.llBatch;
      LinearLayout llBatch = ViewBindings.findChildViewById(rootView, id);
      if (llBatch == null) {
        break missingId;
      }

      id = R.id.ll_followers;
      LinearLayout llFollowers = ViewBindings.findChildViewById(rootView, id);
      if (llFollowers == null) {
        break missingId;
      }

      id = R.id.ll_following;
      LinearLayout llFollowing = ViewBindings.findChildViewById(rootView, id);
      if (llFollowing == null) {
        break missingId;
      }

      id = R.id.profileDp;
      CircleImageView profileDp = ViewBindings.findChildViewById(rootView, id);
      if (profileDp == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Found as a plain View because tool_bar marks an included layout; NewToolbarBinding.bind
      // then checks that layout's own views and may throw for one of them.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      NewToolbarBinding binding_toolBar = NewToolbarBinding.bind(toolBar);

      id = R.id.tvAccepted;
      TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      TextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvAsked;
      TextView tvAsked = ViewBindings.findChildViewById(rootView, id);
      if (tvAsked == null) {
        break missingId;
      }

      id = R.id.tvAttempts;
      TextView tvAttempts = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempts == null) {
        break missingId;
      }

      id = R.id.tvCourseCnt;
      TextView tvCourseCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCnt == null) {
        break missingId;
      }

      id = R.id.tvCreated;
      TextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tvFollowersCnt;
      TextView tvFollowersCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCnt == null) {
        break missingId;
      }

      id = R.id.tvFollowingCnt;
      TextView tvFollowingCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCnt == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout; the
      // order of arguments must match the constructor, since several share the TextView type and a
      // swap would not be caught at compile time.
      return new ActivityOtherUsersProfileBinding((LinearLayout) rootView, llBatch, llFollowers,
          llFollowing, profileDp, binding_toolBar, tvAccepted, tvAnswered, tvAsked, tvAttempts,
          tvCourseCnt, tvCreated, tvFollowersCnt, tvFollowingCnt, tvQuestion, tvUserName);
    }
    // Turns the failed numeric ID into its resource name; for example, a failed tvUserName lookup
    // gives a name ending in "id/tvUserName" in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
