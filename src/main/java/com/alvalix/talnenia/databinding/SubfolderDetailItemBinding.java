/*
 * Holds typed references to the eight child views of a subfolder_detail_item row. The row is a
 * LinearLayout root with a thumbnail, title, description, detail and processing texts, an option
 * text, a download icon and a progress bar. inflate inflates the layout and passes it to bind.
 * bind looks up every child first and then fails as a whole if any is absent, so callers get
 * either a complete holder or a NullPointerException.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of subfolder_detail_item.xml. */
public final class SubfolderDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the constructor assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout subfolderLayout;

  @NonNull
  public final ImageView downloadVideo;

  @NonNull
  public final TextView option;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final TextView videoDetail;

  @NonNull
  public final TextView videoProcessing;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Takes no separate argument for subfolderLayout, because that field is filled from rootView.
   */
  private SubfolderDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadVideo,
      @NonNull TextView option,
      @NonNull ProgressBar pbDownload,
      @NonNull TextView videoDescription,
      @NonNull TextView videoDetail,
      @NonNull TextView videoProcessing,
      @NonNull ImageView videoThumbnail,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.subfolderLayout = rootView;
    this.downloadVideo = downloadVideo;
    this.option = option;
    this.pbDownload = pbDownload;
    this.videoDescription = videoDescription;
    this.videoDetail = videoDetail;
    this.videoProcessing = videoProcessing;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubfolderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated row rather than parent, and bind
    // needs the row as its root. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.subfolder_detail_item, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubfolderDetailItemBinding bind(@NonNull View rootView) {
    // All eight lookups run before any check, so every id is searched even when an earlier one is
    // absent. Each lookup searches the root's descendants, not the root itself.
    ImageView downloadVideo = ViewBindings.findChildViewById(rootView, R.id.downloadVideo);
    TextView option = ViewBindings.findChildViewById(rootView, R.id.option);
    ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, R.id.pbDownload);
    TextView videoDescription = ViewBindings.findChildViewById(rootView, R.id.videoDescription);
    TextView videoDetail = ViewBindings.findChildViewById(rootView, R.id.videoDetail);
    TextView videoProcessing = ViewBindings.findChildViewById(rootView, R.id.videoProcessing);
    ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, R.id.videoThumbnail);
    TextView videoTitle = ViewBindings.findChildViewById(rootView, R.id.videoTitle);
    // One combined check, so the message names the layout but not which view was missing.
    if (downloadVideo == null || option == null || pbDownload == null || videoDescription == null || videoDetail == null || videoProcessing == null || videoThumbnail == null || videoTitle == null) {
      throw new NullPointerException("Missing required view in subfolder_detail_item");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new SubfolderDetailItemBinding((LinearLayout) rootView, downloadVideo, option, pbDownload, videoDescription, videoDetail, videoProcessing, videoThumbnail, videoTitle);
  }
}
