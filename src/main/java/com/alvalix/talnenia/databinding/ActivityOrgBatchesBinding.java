/*
 * Binds the activity_org_batches layout to typed fields: a proceed text, a back button, a progress
 * bar, a list, select labels and an included empty-state layout. inflate creates the tree and
 * passes its root to bind, which checks the IDs in order and throws on the first one it cannot
 * find. The included empty-state view is wrapped in NoItemErrorBinding, so its children are
 * reached through that object.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

public final class ActivityOrgBatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Nested binding for an included layout, so callers reach its inner views through this object
   * rather than by ID.
   */
  @NonNull
  public final NoItemErrorBinding llNoItemError;

  @NonNull
  public final ProgressBar pbBatch;

  @NonNull
  public final RecyclerView rvOrgBatch;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectText;

  /**
   * Private; bind is its only caller and passes only non-null views, which keeps the field
   * annotations true.
   */
  private ActivityOrgBatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnProceed, @NonNull ImageButton ibBack,
      @NonNull NoItemErrorBinding llNoItemError, @NonNull ProgressBar pbBatch,
      @NonNull RecyclerView rvOrgBatch, @NonNull TextView tvSelect,
      @NonNull TextView tvSelectText) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.ibBack = ibBack;
    this.llNoItemError = llNoItemError;
    this.pbBatch = pbBatch;
    this.rvOrgBatch = rvOrgBatch;
    this.tvSelect = tvSelect;
    this.tvSelectText = tvSelectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgBatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgBatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; when attachToParent is true it
    // is added to the parent afterwards, and that parent must not be null.
    View root = inflater.inflate(R.layout.activity_org_batches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgBatchesBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so when a lookup fails the throw below can name it.
    int id;
    missingId: {
      id = R.id.btnProceed;
      TextView btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout, then wrapped by
      // NoItemErrorBinding.bind.
      id = R.id.llNoItemError;
      View llNoItemError = ViewBindings.findChildViewById(rootView, id);
      if (llNoItemError == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and can throw for one of them even
      // though this ID was found.
      NoItemErrorBinding binding_llNoItemError = NoItemErrorBinding.bind(llNoItemError);

      id = R.id.pbBatch;
      ProgressBar pbBatch = ViewBindings.findChildViewById(rootView, id);
      if (pbBatch == null) {
        break missingId;
      }

      id = R.id.rvOrgBatch;
      RecyclerView rvOrgBatch = ViewBindings.findChildViewById(rootView, id);
      if (rvOrgBatch == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_text;
      TextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityOrgBatchesBinding((ConstraintLayout) rootView, btnProceed, ibBack,
          binding_llNoItemError, pbBatch, rvOrgBatch, tvSelect, tvSelectText);
    }
    // Resolves the failed numeric ID to its resource name for the message; only the first failure
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
