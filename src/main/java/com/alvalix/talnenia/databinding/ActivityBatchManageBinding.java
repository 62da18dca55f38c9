/*
 * Binds the views of the activity_batch_manage layout to typed, final fields so callers can reach
 * them without looking each one up by ID. Control enters through either inflate overload, which
 * inflates the layout and hands its root to bind. bind searches the root's tree for each required
 * ID, builds a nested MultiOptionAdminToolbarBinding for the toolbar, and passes everything to the
 * private constructor. Each field is assigned once in that constructor and never changes. A layout
 * missing any of these IDs makes bind throw a NullPointerException naming the first missing ID,
 * and a root that is not a ConstraintLayout fails on the cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one reference per bound view plus the root. The constructor is private, so instances come
 * only from bind, directly or through inflate, and each one reflects the single view tree it was
 * built from.
 */
public final class ActivityBatchManageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the View it receives to ConstraintLayout,
   * so this is always the root of the bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View. It is built from the view found under R.id.admin_toolbar,
   * so the toolbar's own children are reached through this object's fields.
   */
  @NonNull
  public final MultiOptionAdminToolbarBinding adminToolbar;

  @NonNull
  public final MaterialButton btnExpandOptions;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardViewFac;

  @NonNull
  public final ConstraintLayout clOptionsContainer;

  @NonNull
  public final ConstraintLayout clOptionsContainerBottom;

  /**
   * This LinearLayout is found by R.id.delete_permanently. It is a separate view from
   * ivDeletePermanently, which is found by R.id.iv_delete_permanently.
   */
  @NonNull
  public final LinearLayout deletePermanently;

  @NonNull
  public final ImageView imgActiveDevice;

  @NonNull
  public final ImageView imgAddBatch;

  @NonNull
  public final ImageView imgAddBatchFac;

  @NonNull
  public final ImageView imgBatchCreate;

  @NonNull
  public final ImageView imgBatchCreateFac;

  @NonNull
  public final ImageView ivAnnounce;

  @NonNull
  public final ImageView ivArchiveBatch;

  @NonNull
  public final ImageView ivDeletePermanently;

  @NonNull
  public final ImageView ivDuplicateBatch;

  @NonNull
  public final ImageView ivFees;

  @NonNull
  public final ImageView ivHomework;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final ImageView ivPendingRequests;

  @NonNull
  public final LinearLayout llAddButton;

  @NonNull
  public final LinearLayout llBatchContainer;

  @NonNull
  public final LinearLayout llBatchOne;

  @NonNull
  public final LinearLayout llBatchTwo;

  @NonNull
  public final LinearLayout llOptionContainer;

  @NonNull
  public final TabLayout tabLayoutUserList;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvBatchOne;

  @NonNull
  public final TextView tvBatchTitle;

  @NonNull
  public final TextView tvBatchTwo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ViewPager2 viewPagerUserList;

  /**
   * Called only from bind, after every lookup has returned non-null. Many parameters share a type,
   * such as the ImageViews and the LinearLayouts, so swapping two of them in the call would still
   * compile but would attach each field to the wrong view. The argument order in bind must match
   * this list exactly.
   */
  private ActivityBatchManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiOptionAdminToolbarBinding adminToolbar,
      @NonNull MaterialButton btnExpandOptions, @NonNull MaterialCardView cardView,
      @NonNull MaterialCardView cardViewFac, @NonNull ConstraintLayout clOptionsContainer,
      @NonNull ConstraintLayout clOptionsContainerBottom, @NonNull LinearLayout deletePermanently,
      @NonNull ImageView imgActiveDevice, @NonNull ImageView imgAddBatch,
      @NonNull ImageView imgAddBatchFac, @NonNull ImageView imgBatchCreate,
      @NonNull ImageView imgBatchCreateFac, @NonNull ImageView ivAnnounce,
      @NonNull ImageView ivArchiveBatch, @NonNull ImageView ivDeletePermanently,
      @NonNull ImageView ivDuplicateBatch, @NonNull ImageView ivFees,
      @NonNull ImageView ivHomework, @NonNull ImageView ivNotifications,
      @NonNull ImageView ivPendingRequests, @NonNull LinearLayout llAddButton,
      @NonNull LinearLayout llBatchContainer, @NonNull LinearLayout llBatchOne,
      @NonNull LinearLayout llBatchTwo, @NonNull LinearLayout llOptionContainer,
      @NonNull TabLayout tabLayoutUserList, @NonNull TextView textView11,
      @NonNull TextView textView13, @NonNull TextView tvBatchOne, @NonNull TextView tvBatchTitle,
      @NonNull TextView tvBatchTwo, @NonNull TextView tvMore,
      @NonNull ViewPager2 viewPagerUserList) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.btnExpandOptions = btnExpandOptions;
    this.cardView = cardView;
    this.cardViewFac = cardViewFac;
    this.clOptionsContainer = clOptionsContainer;
    this.clOptionsContainerBottom = clOptionsContainerBottom;
    this.deletePermanently = deletePermanently;
    this.imgActiveDevice = imgActiveDevice;
    this.imgAddBatch = imgAddBatch;
    this.imgAddBatchFac = imgAddBatchFac;
    this.imgBatchCreate = imgBatchCreate;
    this.imgBatchCreateFac = imgBatchCreateFac;
    this.ivAnnounce = ivAnnounce;
    this.ivArchiveBatch = ivArchiveBatch;
    this.ivDeletePermanently = ivDeletePermanently;
    this.ivDuplicateBatch = ivDuplicateBatch;
    this.ivFees = ivFees;
    this.ivHomework = ivHomework;
    this.ivNotifications = ivNotifications;
    this.ivPendingRequests = ivPendingRequests;
    this.llAddButton = llAddButton;
    this.llBatchContainer = llBatchContainer;
    this.llBatchOne = llBatchOne;
    this.llBatchTwo = llBatchTwo;
    this.llOptionContainer = llOptionContainer;
    this.tabLayoutUserList = tabLayoutUserList;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.tvBatchOne = tvBatchOne;
    this.tvBatchTitle = tvBatchTitle;
    this.tvBatchTwo = tvBatchTwo;
    this.tvMore = tvMore;
    this.viewPagerUserList = viewPagerUserList;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root that bind received, already
   * typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no parent to build LayoutParams from and ignores the
   * root's layout_* attributes. The root is returned unattached.
   */
  @NonNull
  public static ActivityBatchManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong tree. The parent is still passed so the root's LayoutParams come from it.
    View root = inflater.inflate(R.layout.activity_batch_manage, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    // Callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw here if the layout lacks a required ID. In that case the root has already
    // been added to the parent when attachment was requested.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, not only on a view freshly
   * inflated from this layout. The view passed in must itself be a ConstraintLayout.
   */
  @NonNull
  public static ActivityBatchManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break straight past the return to the throw below,
    // with id still holding the ID that failed. For example, if cardView is absent, the first two
    // lookups succeed, id is set to R.id.cardView, the lookup returns null, and the break reports
    // that ID.
    missingId: {
      // id is set before each lookup so that a break always reports the ID that was just tried,
      // not the previous one.
      id = R.id.admin_toolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the lookups below it. A view missing inside the toolbar
      // therefore throws from MultiOptionAdminToolbarBinding.bind with that binding's own message,
      // before any later ID here is checked.
      MultiOptionAdminToolbarBinding binding_adminToolbar = MultiOptionAdminToolbarBinding.bind(adminToolbar);

      // findChildViewById is generic, so the target type comes from this declaration. A view with
      // this ID but of another class throws a ClassCastException on assignment instead of taking
      // the missing-ID path.
      id = R.id.btnExpandOptions;
      MaterialButton btnExpandOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandOptions == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewFac;
      MaterialCardView cardViewFac = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFac == null) {
        break missingId;
      }

      id = R.id.clOptionsContainer;
      ConstraintLayout clOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clOptionsContainer == null) {
        break missingId;
      }

      id = R.id.clOptionsContainerBottom;
      ConstraintLayout clOptionsContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (clOptionsContainerBottom == null) {
        break missingId;
      }

      // Snake-case IDs still map to camelCase fields here, as with delete_permanently becoming
      // deletePermanently.
      id = R.id.delete_permanently;
      LinearLayout deletePermanently = ViewBindings.findChildViewById(rootView, id);
      if (deletePermanently == null) {
        break missingId;
      }

      id = R.id.imgActiveDevice;
      ImageView imgActiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveDevice == null) {
        break missingId;
      }

      id = R.id.imgAddBatch;
      ImageView imgAddBatch = ViewBindings.findChildViewById(rootView, id);
      if (imgAddBatch == null) {
        break missingId;
      }

      id = R.id.imgAddBatchFac;
      ImageView imgAddBatchFac = ViewBindings.findChildViewById(rootView, id);
      if (imgAddBatchFac == null) {
        break missingId;
      }

      id = R.id.imgBatchCreate;
      ImageView imgBatchCreate = ViewBindings.findChildViewById(rootView, id);
      if (imgBatchCreate == null) {
        break missingId;
      }

      id = R.id.imgBatchCreateFac;
      ImageView imgBatchCreateFac = ViewBindings.findChildViewById(rootView, id);
      if (imgBatchCreateFac == null) {
        break missingId;
      }

      id = R.id.ivAnnounce;
      ImageView ivAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnounce == null) {
        break missingId;
      }

      id = R.id.ivArchiveBatch;
      ImageView ivArchiveBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivArchiveBatch == null) {
        break missingId;
      }

      id = R.id.iv_delete_permanently;
      ImageView ivDeletePermanently = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePermanently == null) {
        break missingId;
      }

      id = R.id.ivDuplicateBatch;
      ImageView ivDuplicateBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivDuplicateBatch == null) {
        break missingId;
      }

      id = R.id.ivFees;
      ImageView ivFees = ViewBindings.findChildViewById(rootView, id);
      if (ivFees == null) {
        break missingId;
      }

      id = R.id.ivHomework;
      ImageView ivHomework = ViewBindings.findChildViewById(rootView, id);
      if (ivHomework == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivPendingRequests;
      ImageView ivPendingRequests = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingRequests == null) {
        break missingId;
      }

      id = R.id.llAddButton;
      LinearLayout llAddButton = ViewBindings.findChildViewById(rootView, id);
      if (llAddButton == null) {
        break missingId;
      }

      id = R.id.llBatchContainer;
      LinearLayout llBatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBatchContainer == null) {
        break missingId;
      }

      id = R.id.llBatchOne;
      LinearLayout llBatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOne == null) {
        break missingId;
      }

      id = R.id.llBatchTwo;
      LinearLayout llBatchTwo = ViewBindings.findChildViewById(rootView, id);
      if (llBatchTwo == null) {
        break missingId;
      }

      id = R.id.llOptionContainer;
      LinearLayout llOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOptionContainer == null) {
        break missingId;
      }

      id = R.id.tabLayoutUserList;
      TabLayout tabLayoutUserList = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutUserList == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tvBatchOne;
      TextView tvBatchOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchOne == null) {
        break missingId;
      }

      id = R.id.tvBatchTitle;
      TextView tvBatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchTitle == null) {
        break missingId;
      }

      id = R.id.tvBatchTwo;
      TextView tvBatchTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchTwo == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every lookup above returned a
      // non-null view.
      id = R.id.viewPagerUserList;
      ViewPager2 viewPagerUserList = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerUserList == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is another View type. The arguments
      // follow the constructor's parameter order one for one.
      return new ActivityBatchManageBinding((ConstraintLayout) rootView, binding_adminToolbar,
          btnExpandOptions, cardView, cardViewFac, clOptionsContainer, clOptionsContainerBottom,
          deletePermanently, imgActiveDevice, imgAddBatch, imgAddBatchFac, imgBatchCreate,
          imgBatchCreateFac, ivAnnounce, ivArchiveBatch, ivDeletePermanently, ivDuplicateBatch,
          ivFees, ivHomework, ivNotifications, ivPendingRequests, llAddButton, llBatchContainer,
          llBatchOne, llBatchTwo, llOptionContainer, tabLayoutUserList, textView11, textView13,
          tvBatchOne, tvBatchTitle, tvBatchTwo, tvMore, viewPagerUserList);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:type/entry, and it throws Resources.NotFoundException if the ID is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException because the required view reference came
    // back null. The message ends with the resolved resource name, so the missing view can be
    // identified in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
