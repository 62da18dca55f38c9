/*
 * Gives typed access to the sixteen child views of the course-view layout, plus its root. inflate
 * produces the layout and passes it to bind. bind looks up each child in declaration order and
 * throws a NullPointerException naming the first one it cannot find, and otherwise builds the
 * binding. Unlike the other two screen bindings here, it has no nested toolbar binding, and it
 * exposes its root under two fields.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/**
 * The course player: the course's name, the player area, the selected item with its action,
 * previous / next, and the list of sections.
 */
public final class ActivityViewCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id. bind passes the root view here too, so rlRoot and getRoot() return the
   * same LinearLayout object.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final ImageView btDownarrowBack;

  @NonNull
  public final TextView tvViewCourseName;

  @NonNull
  public final TextView tvViewCourseorgName;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final RelativeLayout rlYtbPlayer;

  @NonNull
  public final TextView tvVideoUserIDStore;

  /**
   * bind only finds this WebView, so any settings or content it shows must be set up by the
   * caller.
   */
  @NonNull
  public final WebView webViewJwplayer;

  @NonNull
  public final LinearLayout llViewCourseOtherContent;

  @NonNull
  public final TextView tvMarketplaceLectName;

  @NonNull
  public final TextView tvMarketplaceLectCount;

  @NonNull
  public final TextView tvMarketplacelectDecription;

  /**
   * Typed as a TextView, so callers attach clicks through ordinary View listeners.
   */
  @NonNull
  public final TextView btMarketplaceViewContent;

  @NonNull
  public final TextView tvMarketplaceSkipLecture;

  /**
   * prevContent and nextContent are plain TextViews, and bind requires both to exist in the
   * layout.
   */
  @NonNull
  public final TextView prevContent;

  @NonNull
  public final TextView nextContent;

  @NonNull
  public final RecyclerView rvMarketplaceViewCourse;

  /**
   * The constructor is private, so instances come only from bind. Its parameter order matches the
   * argument order in bind, and the two must be changed together when a view is added.
   */
  private ActivityViewCourseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlRoot, @NonNull ImageView btDownarrowBack, @NonNull TextView tvViewCourseName, @NonNull TextView tvViewCourseorgName, @NonNull RelativeLayout rlVideoPlayer, @NonNull RelativeLayout rlYtbPlayer, @NonNull TextView tvVideoUserIDStore, @NonNull WebView webViewJwplayer, @NonNull LinearLayout llViewCourseOtherContent, @NonNull TextView tvMarketplaceLectName, @NonNull TextView tvMarketplaceLectCount, @NonNull TextView tvMarketplacelectDecription, @NonNull TextView btMarketplaceViewContent, @NonNull TextView tvMarketplaceSkipLecture, @NonNull TextView prevContent, @NonNull TextView nextContent, @NonNull RecyclerView rvMarketplaceViewCourse) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.btDownarrowBack = btDownarrowBack;
    this.tvViewCourseName = tvViewCourseName;
    this.tvViewCourseorgName = tvViewCourseorgName;
    this.rlVideoPlayer = rlVideoPlayer;
    this.rlYtbPlayer = rlYtbPlayer;
    this.tvVideoUserIDStore = tvVideoUserIDStore;
    this.webViewJwplayer = webViewJwplayer;
    this.llViewCourseOtherContent = llViewCourseOtherContent;
    this.tvMarketplaceLectName = tvMarketplaceLectName;
    this.tvMarketplaceLectCount = tvMarketplaceLectCount;
    this.tvMarketplacelectDecription = tvMarketplacelectDecription;
    this.btMarketplaceViewContent = btMarketplaceViewContent;
    this.tvMarketplaceSkipLecture = tvMarketplaceSkipLecture;
    this.prevContent = prevContent;
    this.nextContent = nextContent;
    this.rvMarketplaceViewCourse = rvMarketplaceViewCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a null result breaks out with id pointing at that
    // view. For example, a layout missing rlYtbPlayer passes four checks and stops at the fifth.
    missingId: {
      id = R.id.btDownarrowBack;
      ImageView btDownarrowBack = ViewBindings.findChildViewById(rootView, id);
      if (btDownarrowBack == null) {
        break missingId;
      }

      id = R.id.tvViewCourseName;
      TextView tvViewCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCourseName == null) {
        break missingId;
      }

      id = R.id.tvViewCourseorgName;
      TextView tvViewCourseorgName = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCourseorgName == null) {
        break missingId;
      }

      id = R.id.rlVideoPlayer;
      RelativeLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rlYtbPlayer;
      RelativeLayout rlYtbPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlYtbPlayer == null) {
        break missingId;
      }

      id = R.id.tvVideoUserIDStore;
      TextView tvVideoUserIDStore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUserIDStore == null) {
        break missingId;
      }

      id = R.id.webViewJwplayer;
      // The lookup result is assigned straight to a WebView variable, so a view with this id but
      // of another class fails with ClassCastException rather than the missing-view error.
      WebView webViewJwplayer = ViewBindings.findChildViewById(rootView, id);
      if (webViewJwplayer == null) {
        break missingId;
      }

      id = R.id.llViewCourseOtherContent;
      LinearLayout llViewCourseOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (llViewCourseOtherContent == null) {
        break missingId;
      }

      id = R.id.tvMarketplaceLectName;
      TextView tvMarketplaceLectName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplaceLectName == null) {
        break missingId;
      }

      id = R.id.tvMarketplaceLectCount;
      TextView tvMarketplaceLectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplaceLectCount == null) {
        break missingId;
      }

      id = R.id.tvMarketplacelectDecription;
      TextView tvMarketplacelectDecription = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplacelectDecription == null) {
        break missingId;
      }

      id = R.id.btMarketplaceViewContent;
      TextView btMarketplaceViewContent = ViewBindings.findChildViewById(rootView, id);
      if (btMarketplaceViewContent == null) {
        break missingId;
      }

      id = R.id.tvMarketplaceSkipLecture;
      TextView tvMarketplaceSkipLecture = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplaceSkipLecture == null) {
        break missingId;
      }

      id = R.id.prevContent;
      TextView prevContent = ViewBindings.findChildViewById(rootView, id);
      if (prevContent == null) {
        break missingId;
      }

      id = R.id.nextContent;
      TextView nextContent = ViewBindings.findChildViewById(rootView, id);
      if (nextContent == null) {
        break missingId;
      }

      id = R.id.rvMarketplaceViewCourse;
      RecyclerView rvMarketplaceViewCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketplaceViewCourse == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for the private root and once for rlRoot. A
      // root of another type throws ClassCastException.
      return new ActivityViewCourseBinding((LinearLayout) rootView, (LinearLayout) rootView, btDownarrowBack, tvViewCourseName, tvViewCourseorgName, rlVideoPlayer, rlYtbPlayer, tvVideoUserIDStore, webViewJwplayer, llViewCourseOtherContent, tvMarketplaceLectName, tvMarketplaceLectCount, tvMarketplacelectDecription, btMarketplaceViewContent, tvMarketplaceSkipLecture, prevContent, nextContent, rvMarketplaceViewCourse);
    }
    // Reached only through a break, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
