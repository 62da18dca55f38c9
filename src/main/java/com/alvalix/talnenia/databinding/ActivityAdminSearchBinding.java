/*
 * Gives the admin search screen typed access to its views. inflate creates the tree from
 * activity_admin_search and passes it to bind. bind resolves the included toolbar first, then the
 * search inputs, the error text and the result list, and builds the binding only when all were
 * found. The first missing id stops the search and is named in the thrown exception.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_admin_search.xml. */
public final class ActivityAdminSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdminToolbarBinding adminToolbar;

  @NonNull
  public final Spinner spSearchType;

  @NonNull
  public final EditText etSearchStudent;

  @NonNull
  public final TextView tvSearch;

  /**
   * A TextView named error. It is a required view like the rest, so bind fails if the layout drops
   * it.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final RecyclerView rvViewStudents;

  private ActivityAdminSearchBinding(@NonNull LinearLayout rootView, @NonNull AdminToolbarBinding adminToolbar, @NonNull Spinner spSearchType, @NonNull EditText etSearchStudent, @NonNull TextView tvSearch, @NonNull TextView error, @NonNull RecyclerView rvViewStudents) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.spSearchType = spSearchType;
    this.etSearchStudent = etSearchStudent;
    this.tvSearch = tvSearch;
    this.error = error;
    this.rvViewStudents = rvViewStudents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields parent-based layout params without attaching. The explicit
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminSearchBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds exactly the id that returned null.
    int id;
    missingId: {
      id = R.id.adminToolbar;
      View adminToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminToolbar == null) {
        break missingId;
      }
      AdminToolbarBinding binding_adminToolbar = AdminToolbarBinding.bind(adminToolbar);

      id = R.id.spSearchType;
      // The Spinner type is enforced by an unchecked cast at this assignment. A view of another
      // type with this id throws ClassCastException rather than being reported as missing.
      Spinner spSearchType = ViewBindings.findChildViewById(rootView, id);
      if (spSearchType == null) {
        break missingId;
      }

      id = R.id.etSearchStudent;
      EditText etSearchStudent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchStudent == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rvViewStudents;
      RecyclerView rvViewStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvViewStudents == null) {
        break missingId;
      }

      return new ActivityAdminSearchBinding((LinearLayout) rootView, binding_adminToolbar, spSearchType, etSearchStudent, tvSearch, error, rvViewStudents);
    }
    // getResourceName gives a package:type/entry name, so the message for a missing list ends in
    // id/rvViewStudents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
