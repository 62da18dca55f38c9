/*
 * Gives typed access to the student_drawer_layout tree, a LinearLayout root with a circular
 * profile image, a second image, a name text and fourteen LinearLayout rows. Callers reach the
 * binding through inflate, which always ends in bind, or by calling bind on a tree inflated
 * elsewhere. bind requires all seventeen ids and checks them in the same order as the fields are
 * declared. It throws NullPointerException naming the first one absent, so a returned binding has
 * no null field.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of student_drawer_layout: the student's name and picture and the drawer's menu rows.
 */
public final class StudentDrawerLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, kept private and returned from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the circleimageview library, so the layout must place that class
   * or a subclass under this id.
   */
  @NonNull
  public final CircleImageView ciwProfileStudent;

  @NonNull
  public final ImageView ivWhatsNewDot;

  @NonNull
  public final LinearLayout llChallenges;

  @NonNull
  public final LinearLayout llDoubts;

  @NonNull
  public final LinearLayout llDownloadedVideos;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final LinearLayout llFindFriends;

  @NonNull
  public final LinearLayout llFollowRequest;

  @NonNull
  public final LinearLayout llLogoutStudent;

  @NonNull
  public final LinearLayout llMyInstitute;

  @NonNull
  public final LinearLayout llPayments;

  @NonNull
  public final LinearLayout llPurchasedCourses;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llViewProfileDrawer;

  @NonNull
  public final LinearLayout llWhatsNew;

  @NonNull
  public final TextView tvStudentNameDrawer;

  private StudentDrawerLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ciwProfileStudent, @NonNull ImageView ivWhatsNewDot, @NonNull LinearLayout llChallenges, @NonNull LinearLayout llDoubts, @NonNull LinearLayout llDownloadedVideos, @NonNull LinearLayout llEvents, @NonNull LinearLayout llFindFriends, @NonNull LinearLayout llFollowRequest, @NonNull LinearLayout llLogoutStudent, @NonNull LinearLayout llMyInstitute, @NonNull LinearLayout llPayments, @NonNull LinearLayout llPurchasedCourses, @NonNull LinearLayout llRewards, @NonNull LinearLayout llSettings, @NonNull LinearLayout llViewProfileDrawer, @NonNull LinearLayout llWhatsNew, @NonNull TextView tvStudentNameDrawer) {
    this.rootView = rootView;
    this.ciwProfileStudent = ciwProfileStudent;
    this.ivWhatsNewDot = ivWhatsNewDot;
    this.llChallenges = llChallenges;
    this.llDoubts = llDoubts;
    this.llDownloadedVideos = llDownloadedVideos;
    this.llEvents = llEvents;
    this.llFindFriends = llFindFriends;
    this.llFollowRequest = llFollowRequest;
    this.llLogoutStudent = llLogoutStudent;
    this.llMyInstitute = llMyInstitute;
    this.llPayments = llPayments;
    this.llPurchasedCourses = llPurchasedCourses;
    this.llRewards = llRewards;
    this.llSettings = llSettings;
    this.llViewProfileDrawer = llViewProfileDrawer;
    this.llWhatsNew = llWhatsNew;
    this.tvStudentNameDrawer = tvStudentNameDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as LayoutParams and the view
    // stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the drawer root, which bind casts; when
    // attachToParent is true the manual addView below attaches it, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.student_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentDrawerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it pointing at the missing view.
    int id;
    // Each of the seventeen lookups breaks out of this block on null, skipping the rest, so a
    // layout missing both llEvents and llSettings reports llEvents only.
    missingId: {
      id = R.id.ciwProfileStudent;
      // The generic lookup result is assigned to CircleImageView without a check, so another view
      // type under this id throws ClassCastException here instead of taking the missing-id path.
      CircleImageView ciwProfileStudent = ViewBindings.findChildViewById(rootView, id);
      if (ciwProfileStudent == null) {
        break missingId;
      }

      id = R.id.ivWhatsNewDot;
      // ivWhatsNewDot is looked up independently of llWhatsNew, so a layout that has the row but
      // not this image still fails, reporting ivWhatsNewDot.
      ImageView ivWhatsNewDot = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsNewDot == null) {
        break missingId;
      }

      id = R.id.llChallenges;
      LinearLayout llChallenges = ViewBindings.findChildViewById(rootView, id);
      if (llChallenges == null) {
        break missingId;
      }

      id = R.id.llDoubts;
      LinearLayout llDoubts = ViewBindings.findChildViewById(rootView, id);
      if (llDoubts == null) {
        break missingId;
      }

      id = R.id.llDownloadedVideos;
      LinearLayout llDownloadedVideos = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadedVideos == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.llFindFriends;
      LinearLayout llFindFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFindFriends == null) {
        break missingId;
      }

      id = R.id.llFollowRequest;
      LinearLayout llFollowRequest = ViewBindings.findChildViewById(rootView, id);
      if (llFollowRequest == null) {
        break missingId;
      }

      id = R.id.llLogoutStudent;
      LinearLayout llLogoutStudent = ViewBindings.findChildViewById(rootView, id);
      if (llLogoutStudent == null) {
        break missingId;
      }

      id = R.id.llMyInstitute;
      LinearLayout llMyInstitute = ViewBindings.findChildViewById(rootView, id);
      if (llMyInstitute == null) {
        break missingId;
      }

      id = R.id.llPayments;
      LinearLayout llPayments = ViewBindings.findChildViewById(rootView, id);
      if (llPayments == null) {
        break missingId;
      }

      id = R.id.llPurchasedCourses;
      LinearLayout llPurchasedCourses = ViewBindings.findChildViewById(rootView, id);
      if (llPurchasedCourses == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.llViewProfileDrawer;
      LinearLayout llViewProfileDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llViewProfileDrawer == null) {
        break missingId;
      }

      id = R.id.llWhatsNew;
      LinearLayout llWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsNew == null) {
        break missingId;
      }

      id = R.id.tvStudentNameDrawer;
      TextView tvStudentNameDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameDrawer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, even after all
      // seventeen children were found.
      return new StudentDrawerLayoutBinding((LinearLayout) rootView, ciwProfileStudent, ivWhatsNewDot, llChallenges, llDoubts, llDownloadedVideos, llEvents, llFindFriends, llFollowRequest, llLogoutStudent, llMyInstitute, llPayments, llPurchasedCourses, llRewards, llSettings, llViewProfileDrawer, llWhatsNew, tvStudentNameDrawer);
    }
    // getResourceName maps the int id to its package:type/entry name; for example, a missing
    // tvStudentNameDrawer yields a message ending in that entry name under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    // Unlike the lookups, this exception ends bind, so no partially filled binding is ever
    // returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
