/*
 * Binds the activity_student_video_list_activtiy layout: a toolbar include and a RecyclerView
 * under a ConstraintLayout root. The single inflate overload inflates with no parent and passes
 * the root to bind. bind looks up both views, checks both in one test, and only then wraps the
 * toolbar in a VideoToolbarBinding. A failure throws a NullPointerException naming the layout but
 * not the view.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of activity_student_video_list_activtiy.xml. */
public final class ActivityStudentVideoListActivtiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoToolbarBinding adminToolbar;

  /**
   * clRoot is not looked up; the constructor sets it to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvSubfolder;

  /**
   * Takes no clRoot argument, because that field is filled from rootView.
   */
  private ActivityStudentVideoListActivtiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoToolbarBinding adminToolbar, @NonNull RecyclerView rvSubfolder) {
    this.rootView = rootView;
    this.adminToolbar = adminToolbar;
    // clRoot and getRoot return the same view, so changing one changes the other.
    this.clRoot = rootView;
    this.rvSubfolder = rvSubfolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentVideoListActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no container layout params and is not attached.
    return bind(inflater.inflate(R.layout.activity_student_video_list_activtiy, null, false));
  }

  @NonNull
  public static ActivityStudentVideoListActivtiyBinding bind(@NonNull View rootView) {
    View adminToolbar = ViewBindings.findChildViewById(rootView, R.id.adminToolbar);
    RecyclerView rvSubfolder = ViewBindings.findChildViewById(rootView, R.id.rvSubfolder);
    // One combined test for both ids, so the message cannot say which one was missing.
    if (adminToolbar == null || rvSubfolder == null) {
      throw new NullPointerException("Missing required view in activity_student_video_list_activtiy");
    }
    // The root is cast to ConstraintLayout; another type fails with ClassCastException here.
    return new ActivityStudentVideoListActivtiyBinding((ConstraintLayout) rootView,
        VideoToolbarBinding.bind(adminToolbar), rvSubfolder);
  }
}
