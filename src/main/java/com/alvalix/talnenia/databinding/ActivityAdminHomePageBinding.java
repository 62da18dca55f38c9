/*
 * Binds the admin home page layout to typed fields: a top bar, a FrameLayout container and five
 * entries. Each entry is a LinearLayout with an image, a text and a plain View, and the last entry
 * has one extra text. inflate creates the tree and hands it to bind, which resolves all 27 ids in
 * one labeled block and constructs the binding only at the end. A caller therefore gets either
 * every field non-null or an exception naming the first id that was not found. The root must be a
 * LinearLayout for the final cast to succeed.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_admin_home_page.xml. */
public final class ActivityAdminHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNav;

  @NonNull
  public final TextView tvInstName;

  @NonNull
  public final ImageView imgStudentSearch;

  @NonNull
  public final ImageButton ibNotifications;

  /**
   * Bound as a plain View, not an ImageView, so only View methods such as visibility are available
   * on it without a cast, and bind accepts any widget carrying this id.
   */
  @NonNull
  public final View ivNewDot;

  @NonNull
  public final FrameLayout flAdminHomepage;

  /**
   * Despite the rl prefix these five fields are LinearLayouts. bind's assignment from the generic
   * findChildViewById casts unchecked, so a different widget with this id fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlOne;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final TextView tvContent;

  /**
   * Each vw field is a plain View that comes last in its entry's group of fields and lookups,
   * right after the entry's text.
   */
  @NonNull
  public final View vwOne;

  @NonNull
  public final LinearLayout rlTwo;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final View vwTwo;

  @NonNull
  public final LinearLayout rlThree;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final View vwThree;

  @NonNull
  public final LinearLayout rlFour;

  @NonNull
  public final ImageView imgBatch;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final View vwFour;

  @NonNull
  public final LinearLayout rlFive;

  @NonNull
  public final ImageView imgStore;

  @NonNull
  public final TextView tvStore;

  /**
   * Only the fifth entry has this extra text. It is looked up between tvStore and vwFive, so in
   * that entry a missing label is reported before a missing vwFive.
   */
  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final View vwFive;

  /**
   * Arguments are matched by position and many share a type: seven ImageViews, seven TextViews,
   * six plain Views and five LinearLayouts besides the root. Swapping two of the same type here,
   * or in the call at the end of bind, would compile and wire a field to the wrong view.
   */
  private ActivityAdminHomePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNav, @NonNull TextView tvInstName, @NonNull ImageView imgStudentSearch, @NonNull ImageButton ibNotifications, @NonNull View ivNewDot, @NonNull FrameLayout flAdminHomepage, @NonNull LinearLayout rlOne, @NonNull ImageView imgContent, @NonNull TextView tvContent, @NonNull View vwOne, @NonNull LinearLayout rlTwo, @NonNull ImageView imgChat, @NonNull TextView tvChat, @NonNull View vwTwo, @NonNull LinearLayout rlThree, @NonNull ImageView imgHome, @NonNull TextView tvHome, @NonNull View vwThree, @NonNull LinearLayout rlFour, @NonNull ImageView imgBatch, @NonNull TextView tvBatch, @NonNull View vwFour, @NonNull LinearLayout rlFive, @NonNull ImageView imgStore, @NonNull TextView tvStore, @NonNull TextView tvNewLabel, @NonNull View vwFive) {
    this.rootView = rootView;
    this.imgNav = imgNav;
    this.tvInstName = tvInstName;
    this.imgStudentSearch = imgStudentSearch;
    this.ibNotifications = ibNotifications;
    this.ivNewDot = ivNewDot;
    this.flAdminHomepage = flAdminHomepage;
    this.rlOne = rlOne;
    this.imgContent = imgContent;
    this.tvContent = tvContent;
    this.vwOne = vwOne;
    this.rlTwo = rlTwo;
    this.imgChat = imgChat;
    this.tvChat = tvChat;
    this.vwTwo = vwTwo;
    this.rlThree = rlThree;
    this.imgHome = imgHome;
    this.tvHome = tvHome;
    this.vwThree = vwThree;
    this.rlFour = rlFour;
    this.imgBatch = imgBatch;
    this.tvBatch = tvBatch;
    this.vwFour = vwFour;
    this.rlFive = rlFive;
    this.imgStore = imgStore;
    this.tvStore = tvStore;
    this.tvNewLabel = tvNewLabel;
    this.vwFive = vwFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root layout params from that parent without
    // adding it. The next branch adds the root only when asked, and a true flag needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_admin_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminHomePageBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can read the last id tried; each lookup
    // overwrites it before searching.
    int id;
    missingId: {
      // Lookups run in field order: top bar, then the container, then entries one to five. When
      // several views are missing only the earliest in this order is named, so fixing one may
      // reveal the next on the following run.
      id = R.id.imgNav;
      ImageView imgNav = ViewBindings.findChildViewById(rootView, id);
      if (imgNav == null) {
        break missingId;
      }

      id = R.id.tvInstName;
      TextView tvInstName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstName == null) {
        break missingId;
      }

      id = R.id.imgStudentSearch;
      ImageView imgStudentSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentSearch == null) {
        break missingId;
      }

      id = R.id.ibNotifications;
      ImageButton ibNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ibNotifications == null) {
        break missingId;
      }

      // Requesting a plain View means the type check on this id can never fail, only the null
      // check.
      id = R.id.ivNewDot;
      View ivNewDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDot == null) {
        break missingId;
      }

      // The FrameLayout is checked before any entry, so its absence is reported even if entries
      // are also missing.
      id = R.id.flAdminHomepage;
      FrameLayout flAdminHomepage = ViewBindings.findChildViewById(rootView, id);
      if (flAdminHomepage == null) {
        break missingId;
      }

      id = R.id.rlOne;
      LinearLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.imgContent;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vwOne;
      View vwOne = ViewBindings.findChildViewById(rootView, id);
      if (vwOne == null) {
        break missingId;
      }

      id = R.id.rlTwo;
      LinearLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.vwTwo;
      View vwTwo = ViewBindings.findChildViewById(rootView, id);
      if (vwTwo == null) {
        break missingId;
      }

      id = R.id.rlThree;
      LinearLayout rlThree = ViewBindings.findChildViewById(rootView, id);
      if (rlThree == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.vwThree;
      View vwThree = ViewBindings.findChildViewById(rootView, id);
      if (vwThree == null) {
        break missingId;
      }

      id = R.id.rlFour;
      LinearLayout rlFour = ViewBindings.findChildViewById(rootView, id);
      if (rlFour == null) {
        break missingId;
      }

      id = R.id.imgBatch;
      ImageView imgBatch = ViewBindings.findChildViewById(rootView, id);
      if (imgBatch == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.vwFour;
      View vwFour = ViewBindings.findChildViewById(rootView, id);
      if (vwFour == null) {
        break missingId;
      }

      id = R.id.rlFive;
      LinearLayout rlFive = ViewBindings.findChildViewById(rootView, id);
      if (rlFive == null) {
        break missingId;
      }

      id = R.id.imgStore;
      ImageView imgStore = ViewBindings.findChildViewById(rootView, id);
      if (imgStore == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tvNewLabel;
      TextView tvNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLabel == null) {
        break missingId;
      }

      id = R.id.vwFive;
      View vwFive = ViewBindings.findChildViewById(rootView, id);
      if (vwFive == null) {
        break missingId;
      }

      // Only reached when all 27 lookups succeeded. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityAdminHomePageBinding((LinearLayout) rootView, imgNav, tvInstName, imgStudentSearch, ibNotifications, ivNewDot, flAdminHomepage, rlOne, imgContent, tvContent, vwOne, rlTwo, imgChat, tvChat, vwTwo, rlThree, imgHome, tvHome, vwThree, rlFour, imgBatch, tvBatch, vwFour, rlFive, imgStore, tvStore, tvNewLabel, vwFive);
    }
    // Runs only after a break. getResourceName turns the failed id into a package:type/entry name,
    // so a missing tvNewLabel would be reported as a name ending in id/tvNewLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
