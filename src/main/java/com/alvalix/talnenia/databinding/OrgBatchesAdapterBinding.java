/*
 * Binds the org_batches_adapter layout: a MaterialCardView holding a radio button, a RecyclerView
 * and four TextViews. inflate builds the tree, and bind resolves each child by id in field order.
 * bind stops at the first absent child and throws with that id's resource name. The root card is
 * exposed twice, through getRoot and as mcvContainer, and both refer to one object.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class OrgBatchesAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as the root view; bind assigns it without any lookup.
   */
  @NonNull
  public final MaterialCardView mcvContainer;

  @NonNull
  public final MaterialRadioButton rbBatch;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvAdmis;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView viewMore;

  private OrgBatchesAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mcvContainer, @NonNull MaterialRadioButton rbBatch,
      @NonNull RecyclerView rvSubject, @NonNull TextView tvAdmis, @NonNull TextView tvAmount,
      @NonNull TextView tvBatch, @NonNull TextView viewMore) {
    this.rootView = rootView;
    this.mcvContainer = mcvContainer;
    this.rbBatch = rbBatch;
    this.rvSubject = rvSubject;
    this.tvAdmis = tvAdmis;
    this.tvAmount = tvAmount;
    this.tvBatch = tvBatch;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgBatchesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgBatchesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_batches_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgBatchesAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as mcvContainer, so no lookup is done and this cast is the only
      // check on it. A root of another type throws ClassCastException before any child is
      // searched.
      MaterialCardView mcvContainer = (MaterialCardView) rootView;

      id = R.id.rbBatch;
      MaterialRadioButton rbBatch = ViewBindings.findChildViewById(rootView, id);
      if (rbBatch == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.tvAdmis;
      TextView tvAdmis = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmis == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      // view_more is the last check. Only after it succeeds are all seven references handed to the
      // constructor.
      id = R.id.view_more;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      return new OrgBatchesAdapterBinding((MaterialCardView) rootView, mcvContainer, rbBatch,
          rvSubject, tvAdmis, tvAmount, tvBatch, viewMore);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup. For example, if tvAdmis was found but tvAmount was not, id is R.id.tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
