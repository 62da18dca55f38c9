/*
 * Gives typed access to the fourteen views of a form under a ScrollView root: text inputs, a
 * checkbox, two buttons, a progress bar, a thumbnail image and several text rows with their
 * LinearLayout backgrounds. inflate creates the tree and calls bind, which looks up every view
 * first and checks them all together afterwards. If any lookup came back null, bind throws one
 * NullPointerException whose message names the layout but not the view. Otherwise it returns a
 * binding whose final fields keep those views for its lifetime.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/** Typed references to the views of fragment_youtube_link.xml. */
public final class FragmentYoutubeLinkBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox allowDownloadVideo;

  @NonNull
  public final EditText etVideoDescription;

  @NonNull
  public final EditText etVideoName;

  @NonNull
  public final EditText etYtVideoName;

  @NonNull
  public final Button fetchDetail;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView videoDescription;

  /**
   * This LinearLayout and videoTitleBg are bound separately from the text views they sit behind,
   * so their visibility or background can be changed apart from the text.
   */
  @NonNull
  public final LinearLayout videoDescriptionBg;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleBg;

  private FragmentYoutubeLinkBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox allowDownloadVideo,
      @NonNull EditText etVideoDescription,
      @NonNull EditText etVideoName,
      @NonNull EditText etYtVideoName,
      @NonNull Button fetchDetail,
      @NonNull ProgressBar pbLoader,
      @NonNull Button save,
      @NonNull TextView tvDuration,
      @NonNull TextView videoDescription,
      @NonNull LinearLayout videoDescriptionBg,
      @NonNull TextView videoDuration,
      @NonNull ImageView videoThumbnail,
      @NonNull TextView videoTitle,
      @NonNull LinearLayout videoTitleBg) {
    this.rootView = rootView;
    this.allowDownloadVideo = allowDownloadVideo;
    this.etVideoDescription = etVideoDescription;
    this.etVideoName = etVideoName;
    this.etYtVideoName = etYtVideoName;
    this.fetchDetail = fetchDetail;
    this.pbLoader = pbLoader;
    this.save = save;
    this.tvDuration = tvDuration;
    this.videoDescription = videoDescription;
    this.videoDescriptionBg = videoDescriptionBg;
    this.videoDuration = videoDuration;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.videoTitleBg = videoTitleBg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubeLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only lends layout params to the root; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_youtube_link, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeLinkBinding bind(@NonNull View rootView) {
    // All fourteen lookups run before any check, so every ID is searched even when an early one is
    // missing; each call returns null for an ID not found under rootView.
    CheckBox allowDownloadVideo = ViewBindings.findChildViewById(rootView, R.id.allowDownloadVideo);
    EditText etVideoDescription = ViewBindings.findChildViewById(rootView, R.id.etVideoDescription);
    EditText etVideoName = ViewBindings.findChildViewById(rootView, R.id.etVideoName);
    EditText etYtVideoName = ViewBindings.findChildViewById(rootView, R.id.etYtVideoName);
    Button fetchDetail = ViewBindings.findChildViewById(rootView, R.id.fetchDetail);
    ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, R.id.pbLoader);
    Button save = ViewBindings.findChildViewById(rootView, R.id.save);
    TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
    TextView videoDescription = ViewBindings.findChildViewById(rootView, R.id.videoDescription);
    LinearLayout videoDescriptionBg = ViewBindings.findChildViewById(rootView, R.id.videoDescriptionBg);
    TextView videoDuration = ViewBindings.findChildViewById(rootView, R.id.videoDuration);
    ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, R.id.videoThumbnail);
    TextView videoTitle = ViewBindings.findChildViewById(rootView, R.id.videoTitle);
    LinearLayout videoTitleBg = ViewBindings.findChildViewById(rootView, R.id.videoTitleBg);
    // One combined test covers the fourteen results; with || it stops at the first null, but the
    // test does not record which one that was.
    if (allowDownloadVideo == null || etVideoDescription == null || etVideoName == null || etYtVideoName == null || fetchDetail == null || pbLoader == null || save == null || tvDuration == null || videoDescription == null || videoDescriptionBg == null || videoDuration == null || videoThumbnail == null || videoTitle == null || videoTitleBg == null) {
      // The message names only the layout, so to find the absent view each of the fourteen IDs has
      // to be checked against the layout.
      throw new NullPointerException("Missing required view in fragment_youtube_link");
    }
    // Reached only when all fourteen views were found; the cast requires the root passed to bind
    // to be a ScrollView.
    return new FragmentYoutubeLinkBinding((ScrollView) rootView, allowDownloadVideo, etVideoDescription, etVideoName, etYtVideoName, fetchDetail, pbLoader, save, tvDuration, videoDescription, videoDescriptionBg, videoDuration, videoThumbnail, videoTitle, videoTitleBg);
  }
}
