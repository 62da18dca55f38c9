/*
 * Binds fragment_admin_dashboard, whose NestedScrollView root holds a ViewPager2, a TextView,
 * eight LinearLayout sections and three CardViews. Both inflate variants finish in bind, which
 * resolves the thirteen children one after another. It passes them to the private constructor only
 * when none is missing, and otherwise throws a NullPointerException naming the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.alvalix.talnenia.R;

/** Typed references to the views of fragment_admin_dashboard.xml. */
public final class FragmentAdminDashboardBinding implements ViewBinding {
  /**
   * Private and typed as NestedScrollView, matching the cast in bind; getRoot exposes it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvWhatsNew;

  @NonNull
  public final LinearLayout llAssignment;

  @NonNull
  public final LinearLayout llParentModule;

  @NonNull
  public final LinearLayout llPendingRequests;

  @NonNull
  public final LinearLayout llCrossSelling;

  @NonNull
  public final LinearLayout llFees;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final CardView cdAttendance;

  @NonNull
  public final CardView cdDoubts;

  @NonNull
  public final LinearLayout llLeads;

  @NonNull
  public final LinearLayout llComplaint;

  @NonNull
  public final CardView cdGoLive;

  /**
   * Takes fourteen views, root first, in the same order bind resolves them. Eight LinearLayout
   * parameters share a type, so reordering them would compile yet bind the wrong views.
   */
  private FragmentAdminDashboardBinding(@NonNull NestedScrollView rootView, @NonNull ViewPager2 viewPager, @NonNull TextView tvWhatsNew, @NonNull LinearLayout llAssignment, @NonNull LinearLayout llParentModule, @NonNull LinearLayout llPendingRequests, @NonNull LinearLayout llCrossSelling, @NonNull LinearLayout llFees, @NonNull LinearLayout llEvent, @NonNull CardView cdAttendance, @NonNull CardView cdDoubts, @NonNull LinearLayout llLeads, @NonNull LinearLayout llComplaint, @NonNull CardView cdGoLive) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tvWhatsNew = tvWhatsNew;
    this.llAssignment = llAssignment;
    this.llParentModule = llParentModule;
    this.llPendingRequests = llPendingRequests;
    this.llCrossSelling = llCrossSelling;
    this.llFees = llFees;
    this.llEvent = llEvent;
    this.cdAttendance = cdAttendance;
    this.cdDoubts = cdDoubts;
    this.llLeads = llLeads;
    this.llComplaint = llComplaint;
    this.cdGoLive = cdGoLive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is built without layout params from any container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the dashboard root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_admin_dashboard, parent, false);
    // When attaching, parent must not be null; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; after a break it identifies the one that failed.
    int id;
    missingId: {
      // The order runs viewPager, tvWhatsNew, six LinearLayouts, cdAttendance, cdDoubts, llLeads,
      // llComplaint, cdGoLive. For instance, if llFees is absent, lookups stop there and the later
      // views are never searched.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tvWhatsNew;
      TextView tvWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNew == null) {
        break missingId;
      }

      id = R.id.llAssignment;
      LinearLayout llAssignment = ViewBindings.findChildViewById(rootView, id);
      if (llAssignment == null) {
        break missingId;
      }

      id = R.id.llParentModule;
      LinearLayout llParentModule = ViewBindings.findChildViewById(rootView, id);
      if (llParentModule == null) {
        break missingId;
      }

      id = R.id.llPendingRequests;
      LinearLayout llPendingRequests = ViewBindings.findChildViewById(rootView, id);
      if (llPendingRequests == null) {
        break missingId;
      }

      id = R.id.llCrossSelling;
      LinearLayout llCrossSelling = ViewBindings.findChildViewById(rootView, id);
      if (llCrossSelling == null) {
        break missingId;
      }

      id = R.id.llFees;
      LinearLayout llFees = ViewBindings.findChildViewById(rootView, id);
      if (llFees == null) {
        break missingId;
      }

      id = R.id.llEvent;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.cdAttendance;
      CardView cdAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cdAttendance == null) {
        break missingId;
      }

      id = R.id.cdDoubts;
      CardView cdDoubts = ViewBindings.findChildViewById(rootView, id);
      if (cdDoubts == null) {
        break missingId;
      }

      id = R.id.llLeads;
      LinearLayout llLeads = ViewBindings.findChildViewById(rootView, id);
      if (llLeads == null) {
        break missingId;
      }

      id = R.id.llComplaint;
      LinearLayout llComplaint = ViewBindings.findChildViewById(rootView, id);
      if (llComplaint == null) {
        break missingId;
      }

      id = R.id.cdGoLive;
      CardView cdGoLive = ViewBindings.findChildViewById(rootView, id);
      if (cdGoLive == null) {
        break missingId;
      }

      // All thirteen children were found. The cast to NestedScrollView is the last check and
      // throws ClassCastException if the root is another type.
      return new FragmentAdminDashboardBinding((NestedScrollView) rootView, viewPager, tvWhatsNew, llAssignment, llParentModule, llPendingRequests, llCrossSelling, llFees, llEvent, cdAttendance, cdDoubts, llLeads, llComplaint, cdGoLive);
    }
    // Builds the message from the resource name of the failed id, for example a name ending in
    // id/llFees, rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
