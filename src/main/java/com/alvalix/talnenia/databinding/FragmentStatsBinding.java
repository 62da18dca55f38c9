/*
 * Gives typed access to twelve required children of the stats layout and to its ConstraintLayout
 * root; ten of the children are MaterialTextView fields, and one is a CircleImageView from an
 * external image library. inflate builds R.layout.fragment_stats and passes the tree to bind,
 * which finds each child and only then calls the private constructor, so every field is set and
 * non-null. A missing child ends binding with a NullPointerException naming that child.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CircleImageView profileDp;

  /**
   * Several fields are camel-cased while their ids keep underscores (tvAddress is bound from
   * R.id.tv_address), so the layout id must be searched for in its underscored form.
   */
  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvChange;

  @NonNull
  public final MaterialTextView tvCourseCnt;

  @NonNull
  public final MaterialTextView tvEdit;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhone;

  @NonNull
  public final MaterialTextView tvRollNo;

  @NonNull
  public final MaterialTextView tvUserName;

  /**
   * Held as a plain View, so only View methods are available without a cast; any View subclass in
   * the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that none of the twelve
   * children is null.
   */
  private FragmentStatsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
      @NonNull CircleImageView profileDp, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvChange, @NonNull MaterialTextView tvCourseCnt,
      @NonNull MaterialTextView tvEdit, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPhone,
      @NonNull MaterialTextView tvRollNo, @NonNull MaterialTextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.ll = ll;
    this.profileDp = profileDp;
    this.tvAddress = tvAddress;
    this.tvChange = tvChange;
    this.tvCourseCnt = tvCourseCnt;
    this.tvEdit = tvEdit;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRollNo = tvRollNo;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attachment happens only through addView below, and only
   * when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in a fixed order. Ids come from com.alvalix.talnenia.R, and each must
    // match an id in the inflated layout. A break leaves the failing id in id.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView and returns null rather
      // than throwing when nothing matches, which is why each result is tested before moving on.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.profileDp;
      CircleImageView profileDp = ViewBindings.findChildViewById(rootView, id);
      if (profileDp == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_change;
      MaterialTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCourseCnt;
      MaterialTextView tvCourseCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCnt == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      MaterialTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      MaterialTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_roll_no;
      MaterialTextView tvRollNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRollNo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last check, so passing it means all twelve children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentStatsBinding((ConstraintLayout) rootView, ll, profileDp, tvAddress,
          tvChange, tvCourseCnt, tvEdit, tvEmail, tvName, tvPhone, tvRollNo, tvUserName, view);
    }
    // Example: if tv_phone is missing, the lookups from ll through tv_name succeed, id is left at
    // R.id.tv_phone, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
