/*
 * Holds typed references to the views of the dialog_order_qr layout, whose top view is a CardView
 * containing a button, two image views and two Material text views. inflate builds the view tree
 * from the layout and passes it to bind, and bind can also be called on a tree inflated elsewhere.
 * Every child is resolved before the constructor runs, so an instance exists only when all five
 * views were found. The first absent id ends construction with a NullPointerException that names
 * it.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogOrderQrBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btNext;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView qr;

    @NonNull
    public final MaterialTextView tvDownload;

    @NonNull
    public final MaterialTextView tvOrgName;

    private DialogOrderQrBinding(@NonNull CardView rootView, @NonNull MaterialButton btNext,
            @NonNull ImageView imgClose, @NonNull ImageView qr, @NonNull MaterialTextView tvDownload,
            @NonNull MaterialTextView tvOrgName) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.imgClose = imgClose;
        this.qr = qr;
        this.tvDownload = tvDownload;
        this.tvOrgName = tvOrgName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderQrBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, which leaves placing the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed to the inflater so the parent only shapes layout params; attaching, if
        // asked for, happens through addView before binding.
        View root = inflater.inflate(R.layout.dialog_order_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderQrBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first view that is not found.
      int id;
      missingId: {
        id = R.id.bt_next;
        MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
        if (btNext == null) {
          break missingId;
        }

        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
          break missingId;
        }

        id = R.id.qr;
        ImageView qr = ViewBindings.findChildViewById(rootView, id);
        if (qr == null) {
          break missingId;
        }

        id = R.id.tv_download;
        MaterialTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
        if (tvDownload == null) {
          break missingId;
        }

        id = R.id.tv_org_name;
        MaterialTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
        if (tvOrgName == null) {
          break missingId;
        }

        return new DialogOrderQrBinding((CardView) rootView, btNext, imgClose, qr, tvDownload, tvOrgName);
      }
      // Reached only through a break, when id holds the first failed lookup. For example, if
      // bt_next and imgClose were found but qr was not, id is R.id.qr and its full resource name
      // goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
