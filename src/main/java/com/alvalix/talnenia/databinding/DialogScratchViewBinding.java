/*
 * Gives typed access to the dialog_scratch_view layout, a RelativeLayout tree with a ScratchView,
 * close and copy icons, text views for an amount, code, date and messages, and nested layouts.
 * inflate creates the tree from the layout resource and forwards it to bind, which walks the
 * twelve ids in a fixed order and keeps each result in a local. Only when every lookup succeeds
 * does the private constructor copy the results into public final fields, so holders of an
 * instance never see a null field. ScratchView comes from an imported library, and bind relies on
 * the layout declaring that exact class under scratch_view.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.alvalix.talnenia.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogScratchViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivAmz;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final RelativeLayout rl;

    /**
     * Typed as the library's ScratchView, so callers can use its own methods without casting.
     */
    @NonNull
    public final ScratchView scratchView;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final MaterialTextView tvAmt;

    @NonNull
    public final MaterialTextView tvCode;

    @NonNull
    public final TextView tvCong;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final RelativeLayout w;

    private DialogScratchViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView ivAmz, @NonNull ImageView ivCopy, @NonNull LinearLayout llCopy,
            @NonNull RelativeLayout rl, @NonNull ScratchView scratchView, @NonNull TextView subTitle,
            @NonNull MaterialTextView tvAmt, @NonNull MaterialTextView tvCode, @NonNull TextView tvCong,
            @NonNull MaterialTextView tvDate, @NonNull RelativeLayout w) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.ivAmz = ivAmz;
        this.ivCopy = ivCopy;
        this.llCopy = llCopy;
        this.rl = rl;
        this.scratchView = scratchView;
        this.subTitle = subTitle;
        this.tvAmt = tvAmt;
        this.tvCode = tvCode;
        this.tvCong = tvCong;
        this.tvDate = tvDate;
        this.w = w;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScratchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root carries no container layout params until the caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScratchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent together with false lets it shape layout params without attaching;
        // the optional addView follows, so bind receives the finished tree.
        View root = inflater.inflate(R.layout.dialog_scratch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScratchViewBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first view that is not found.
      int id;
      missingId: {
        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
          break missingId;
        }

        id = R.id.iv_amz;
        ImageView ivAmz = ViewBindings.findChildViewById(rootView, id);
        if (ivAmz == null) {
          break missingId;
        }

        id = R.id.iv_copy;
        ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
        if (ivCopy == null) {
          break missingId;
        }

        id = R.id.ll_copy;
        LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
        if (llCopy == null) {
          break missingId;
        }

        id = R.id.rl;
        RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
        if (rl == null) {
          break missingId;
        }

        id = R.id.scratch_view;
        // A view under scratch_view that is not a ScratchView would make this assignment throw
        // ClassCastException rather than take the null branch.
        ScratchView scratchView = ViewBindings.findChildViewById(rootView, id);
        if (scratchView == null) {
          break missingId;
        }

        id = R.id.sub_title;
        TextView subTitle = ViewBindings.findChildViewById(rootView, id);
        if (subTitle == null) {
          break missingId;
        }

        id = R.id.tv_amt;
        MaterialTextView tvAmt = ViewBindings.findChildViewById(rootView, id);
        if (tvAmt == null) {
          break missingId;
        }

        id = R.id.tv_code;
        MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
        if (tvCode == null) {
          break missingId;
        }

        id = R.id.tv_cong;
        TextView tvCong = ViewBindings.findChildViewById(rootView, id);
        if (tvCong == null) {
          break missingId;
        }

        id = R.id.tv_date;
        MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
          break missingId;
        }

        id = R.id.w;
        RelativeLayout w = ViewBindings.findChildViewById(rootView, id);
        if (w == null) {
          break missingId;
        }

        return new DialogScratchViewBinding((RelativeLayout) rootView, imgClose, ivAmz, ivCopy, llCopy, rl,
            scratchView, subTitle, tvAmt, tvCode, tvCong, tvDate, w);
      }
      // Trace: if imgClose, iv_amz and iv_copy are found but ll_copy is not, id holds
      // R.id.ll_copy, the eight later ids are never looked up, and the message ends with that id's
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
