/*
 * Holds typed references to the views of the activity_offline_payment_list layout, so callers read
 * fields instead of looking views up by ID. Callers either use inflate, which builds the view tree
 * and passes its root to bind, or call bind on a root that is already inflated. bind looks up each
 * ID in a fixed order and wraps the included layouts in their own binding classes. It throws on
 * the first ID it cannot find, so an instance exists only when every field has been filled.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityOfflinePaymentListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a plain view because this ID marks an included layout, so
   * the toolbar's own children are reached through this object.
   */
  @NonNull
  public final NewToolbarBinding adminToolbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView download;

  /**
   * Nested binding for an included layout, built from the view found under the error ID.
   */
  @NonNull
  public final MyFinanceErrorBinding error;

  @NonNull
  public final TextInputEditText etCustomDate;

  @NonNull
  public final EditText etSearchStudent;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView mobileFilter;

  @NonNull
  public final TextView nameFilter;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final ImageView searchBg;

  @NonNull
  public final Spinner spTransactionFilter;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextInputLayout tilBgDate;

  /**
   * Nested binding of type FragmentMyFinanceRecentsBinding, built in bind from the view found
   * under the total_offline_payment ID.
   */
  @NonNull
  public final FragmentMyFinanceRecentsBinding totalOfflinePayment;

  @NonNull
  public final ImageView tvSearch;

  private ActivityOfflinePaymentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewToolbarBinding adminToolbar, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView download, @NonNull MyFinanceErrorBinding error,
      @NonNull TextInputEditText etCustomDate, @NonNull EditText etSearchStudent,
      @NonNull ImageView filter, @NonNull TextView mobileFilter, @NonNull TextView nameFilter,
      @NonNull RelativeLayout relativeLayout4, @NonNull RecyclerView rvTransaction,
      @NonNull ImageView searchBg, @NonNull Spinner spTransactionFilter,
      @NonNull NestedScrollView sv, @NonNull TextInputLayout tilBgDate,
      @NonNull FragmentMyFinanceRecentsBinding totalOfflinePayment, @NonNull ImageView tvSearch) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.constraintLayout = constraintLayout;
    this.download = download;
    this.error = error;
    this.etCustomDate = etCustomDate;
    this.etSearchStudent = etSearchStudent;
    this.filter = filter;
    this.mobileFilter = mobileFilter;
    this.nameFilter = nameFilter;
    this.relativeLayout4 = relativeLayout4;
    this.rvTransaction = rvTransaction;
    this.searchBg = searchBg;
    this.spTransactionFilter = spTransactionFilter;
    this.sv = sv;
    this.tilBgDate = tilBgDate;
    this.totalOfflinePayment = totalOfflinePayment;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the same view that was handed to bind; this is the view to put on screen or add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityOfflinePaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params that suit it, while attaching is
   * always done by hand below.
   */
  @NonNull
  public static ActivityOfflinePaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (false) so the returned view is the layout's own root and not the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_offline_payment_list, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView, so
    // attachToParent = true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePaymentListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the error message below.
    int id;
    // Any failed lookup jumps past the end of this block to the throw; the block ends in a return,
    // so the throw is reached only through a break.
    missingId: {
      id = R.id.admin_toolbar;
      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // NewToolbarBinding.bind below.
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own views and can throw for one of those even when
      // this ID was found.
      NewToolbarBinding binding_adminToolbar = NewToolbarBinding.bind(adminToolbar);

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      MyFinanceErrorBinding binding_error = MyFinanceErrorBinding.bind(error);

      id = R.id.etCustomDate;
      TextInputEditText etCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDate == null) {
        break missingId;
      }

      id = R.id.etSearchStudent;
      EditText etSearchStudent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchStudent == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.mobile_filter;
      TextView mobileFilter = ViewBindings.findChildViewById(rootView, id);
      if (mobileFilter == null) {
        break missingId;
      }

      id = R.id.name_filter;
      TextView nameFilter = ViewBindings.findChildViewById(rootView, id);
      if (nameFilter == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.rv_transaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.search_bg;
      ImageView searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.spTransactionFilter;
      Spinner spTransactionFilter = ViewBindings.findChildViewById(rootView, id);
      if (spTransactionFilter == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tilBgDate;
      TextInputLayout tilBgDate = ViewBindings.findChildViewById(rootView, id);
      if (tilBgDate == null) {
        break missingId;
      }

      id = R.id.total_offline_payment;
      View totalOfflinePayment = ViewBindings.findChildViewById(rootView, id);
      if (totalOfflinePayment == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the included view is found first and then bound, so a failure
      // inside it comes from FragmentMyFinanceRecentsBinding.
      FragmentMyFinanceRecentsBinding binding_totalOfflinePayment = FragmentMyFinanceRecentsBinding.bind(totalOfflinePayment);

      id = R.id.tvSearch;
      ImageView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new ActivityOfflinePaymentListBinding((ConstraintLayout) rootView,
          binding_adminToolbar, constraintLayout, download, binding_error, etCustomDate,
          etSearchStudent, filter, mobileFilter, nameFilter, relativeLayout4, rvTransaction,
          searchBg, spTransactionFilter, sv, tilBgDate, binding_totalOfflinePayment, tvSearch);
    }
    // Turns the numeric ID into its resource name; for example, if the download lookup failed, the
    // name ends in "id/download", which tells the reader which view to add.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first unresolved ID in lookup order is reported, because the block is left at the
    // first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
