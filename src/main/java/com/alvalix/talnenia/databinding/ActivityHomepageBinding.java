/*
 * Resolves the 27 required child views of the activity_homepage layout into public final fields,
 * none of them a nested binding. Either inflate call builds the tree and passes its root to bind.
 * bind looks the children up one by one and constructs the object only when all are found, so
 * callers may use every field without null checks. The root itself must be a LinearLayout, and any
 * absent id aborts with a NullPointerException carrying its resource name.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvalix.talnenia.R;

/**
 * Views of activity_homepage: the student home toolbar, the tab pager and the bottom tab bar of up to five tabs.
 */
public final class ActivityHomepageBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; it is the same object bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBookCart;

  @NonNull
  public final ImageView btChat;

  @NonNull
  public final ImageView btLiveLeacture;

  @NonNull
  public final ImageView btNotify;

  @NonNull
  public final ImageView btSearchUser;

  @NonNull
  public final LinearLayout five;

  @NonNull
  public final LinearLayout four;

  /**
   * The only ImageButton among the image fields. If the view under this id had another type, the
   * implicit cast of the generic lookup in bind would throw ClassCastException rather than yield
   * null.
   */
  @NonNull
  public final ImageButton ibNotifications;

  @NonNull
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView ivNewDot;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView navDrawerStudent;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final LinearLayout three;

  @NonNull
  public final TextView tvCartItemCount;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvToolbarHeadingStudent;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final LinearLayout two;

  /**
   * The single ViewPager here; nothing in this class sets an adapter on it, so it shows no pages
   * until calling code does.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Private, so instances come only from bind. Parameter order must match the new call at the end
   * of bind: many neighbouring parameters share a type, so a swap would compile silently.
   */
  private ActivityHomepageBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBookCart, @NonNull ImageView btChat, @NonNull ImageView btLiveLeacture, @NonNull ImageView btNotify, @NonNull ImageView btSearchUser, @NonNull LinearLayout five, @NonNull LinearLayout four, @NonNull ImageButton ibNotifications, @NonNull ImageView imgFive, @NonNull ImageView imgFour, @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo, @NonNull ImageView ivNewDot, @NonNull LinearLayout ll, @NonNull ImageView navDrawerStudent, @NonNull LinearLayout one, @NonNull LinearLayout three, @NonNull TextView tvCartItemCount, @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvThree, @NonNull TextView tvToolbarHeadingStudent, @NonNull TextView tvTwo, @NonNull LinearLayout two, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.btBookCart = btBookCart;
    this.btChat = btChat;
    this.btLiveLeacture = btLiveLeacture;
    this.btNotify = btNotify;
    this.btSearchUser = btSearchUser;
    this.five = five;
    this.four = four;
    this.ibNotifications = ibNotifications;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.ivNewDot = ivNewDot;
    this.ll = ll;
    this.navDrawerStudent = navDrawerStudent;
    this.one = one;
    this.three = three;
    this.tvCartItemCount = tvCartItemCount;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvToolbarHeadingStudent = tvToolbarHeadingStudent;
    this.tvTwo = tvTwo;
    this.two = two;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked, happens through addView
    // afterwards, and with attachToParent true a null parent would throw at that call.
    View root = inflater.inflate(R.layout.activity_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the root is already added to parent at
    // the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Set before each lookup and read after the block, so it holds the id that failed. A lookup
    // added without first assigning id would report the previous view's name.
    int id;
    // The label and the String declared after the block may share the name missingId, since Java
    // keeps labels in a separate namespace. break missingId skips past the return straight to the
    // throw.
    missingId: {
      id = R.id.btBookCart;
      // Lookups run in constructor-parameter order, so with both btBookCart and vp absent only
      // btBookCart is reported.
      ImageView btBookCart = ViewBindings.findChildViewById(rootView, id);
      if (btBookCart == null) {
        break missingId;
      }

      id = R.id.btChat;
      ImageView btChat = ViewBindings.findChildViewById(rootView, id);
      if (btChat == null) {
        break missingId;
      }

      id = R.id.btLiveLeacture;
      ImageView btLiveLeacture = ViewBindings.findChildViewById(rootView, id);
      if (btLiveLeacture == null) {
        break missingId;
      }

      id = R.id.btNotify;
      ImageView btNotify = ViewBindings.findChildViewById(rootView, id);
      if (btNotify == null) {
        break missingId;
      }

      id = R.id.btSearchUser;
      ImageView btSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (btSearchUser == null) {
        break missingId;
      }

      id = R.id.five;
      LinearLayout five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      LinearLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.ibNotifications;
      ImageButton ibNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ibNotifications == null) {
        break missingId;
      }

      id = R.id.imgFive;
      ImageView imgFive = ViewBindings.findChildViewById(rootView, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.imgFour;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.imgOne;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.imgThree;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.imgTwo;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.ivNewDot;
      ImageView ivNewDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDot == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.navDrawerStudent;
      ImageView navDrawerStudent = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerStudent == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.three;
      LinearLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.tvCartItemCount;
      TextView tvCartItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemCount == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvToolbarHeadingStudent;
      TextView tvToolbarHeadingStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarHeadingStudent == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast to LinearLayout runs last, so a root
      // of another type fails with ClassCastException only after every child was found.
      return new ActivityHomepageBinding((LinearLayout) rootView, btBookCart, btChat, btLiveLeacture, btNotify, btSearchUser, five, four, ibNotifications, imgFive, imgFour, imgOne, imgThree, imgTwo, ivNewDot, ll, navDrawerStudent, one, three, tvCartItemCount, tvFive, tvFour, tvOne, tvThree, tvToolbarHeadingStudent, tvTwo, two, vp);
    }
    // getResourceName gives the package:type/entry form, so a missing pager yields the package
    // name followed by :id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of either inflate overload; callers that want to recover
    // must catch NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
