/*
 * Binds the activity_student_video_folder layout: a toolbar include, a button, an empty-state
 * layout, a list, a shimmer container and two text views under a LinearLayout root. The single
 * inflate overload inflates with no parent and passes the root to bind. bind looks up all seven
 * ids first, then tests them in one combined check. Only after that check does it wrap the toolbar
 * in an AdminToolbarBinding and call the constructor. A failure throws a NullPointerException
 * naming the layout but not which view.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Typed references to the views of activity_student_video_folder.xml. */
public final class ActivityStudentVideoFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds an AdminToolbarBinding, not the raw toolbar view; it is created in bind after every
   * lookup succeeds.
   */
  @NonNull
  public final AdminToolbarBinding adminToolbar;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final LinearLayout llNoItemError;

  @NonNull
  public final RecyclerView rvFolder;

  /**
   * A ShimmerFrameLayout from the Facebook Shimmer library, held like any other view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView sortBy;

  @NonNull
  public final TextView videoHeading;

  private ActivityStudentVideoFolderBinding(@NonNull LinearLayout rootView,
      @NonNull AdminToolbarBinding adminToolbar, @NonNull Button btAdd,
      @NonNull LinearLayout llNoItemError, @NonNull RecyclerView rvFolder,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView sortBy,
      @NonNull TextView videoHeading) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    this.btAdd = btAdd;
    this.llNoItemError = llNoItemError;
    this.rvFolder = rvFolder;
    this.shimmerViewContainer = shimmerViewContainer;
    this.sortBy = sortBy;
    this.videoHeading = videoHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentVideoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is never attached here.
    return bind(inflater.inflate(R.layout.activity_student_video_folder, null, false));
  }

  @NonNull
  public static ActivityStudentVideoFolderBinding bind(@NonNull View rootView) {
    // The toolbar is fetched as a plain View because it is only wrapped after the check below.
    View adminToolbar = ViewBindings.findChildViewById(rootView, R.id.adminToolbar);
    Button btAdd = ViewBindings.findChildViewById(rootView, R.id.btAdd);
    LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, R.id.llNoItemError);
    RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, R.id.rvFolder);
    ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, R.id.shimmerViewContainer);
    TextView sortBy = ViewBindings.findChildViewById(rootView, R.id.sortBy);
    TextView videoHeading = ViewBindings.findChildViewById(rootView, R.id.videoHeading);
    // All seven lookups have already run; this single check cannot tell which id was missing.
    if (adminToolbar == null || btAdd == null || llNoItemError == null || rvFolder == null
        || shimmerViewContainer == null || sortBy == null || videoHeading == null) {
      throw new NullPointerException("Missing required view in activity_student_video_folder");
    }
    // AdminToolbarBinding.bind runs inside the argument list, after the null check, so it only
    // receives a found view.
    return new ActivityStudentVideoFolderBinding((LinearLayout) rootView,
        AdminToolbarBinding.bind(adminToolbar), btAdd, llNoItemError, rvFolder,
        shimmerViewContainer, sortBy, videoHeading);
  }
}
