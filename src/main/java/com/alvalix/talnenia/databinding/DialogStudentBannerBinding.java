/*
 * Binds the dialog_student_banner layout, a CardView tree with a ViewPager, a CircleIndicator, a
 * close icon, a button and two Material text views, to public final fields. inflate turns the
 * layout into views and hands the root to bind, and bind can also wrap a tree that was inflated
 * elsewhere. Lookups run in declaration order, and the object is built only after all six succeed,
 * so no field of a returned instance is null.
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
import androidx.viewpager.widget.ViewPager;

import com.alvalix.talnenia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import me.relex.circleindicator.CircleIndicator;

public final class DialogStudentBannerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btNext;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final ViewPager img;

    @NonNull
    public final ImageView imgClose;

    /**
     * CircleIndicator comes from an imported library; bind requires a view of that class under the
     * indicator id.
     */
    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final MaterialTextView tvTitle;

    private DialogStudentBannerBinding(@NonNull CardView rootView, @NonNull MaterialButton btNext,
            @NonNull MaterialTextView description, @NonNull ViewPager img, @NonNull ImageView imgClose,
            @NonNull CircleIndicator indicator, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.description = description;
        this.img = img;
        this.imgClose = imgClose;
        this.indicator = indicator;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStudentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller decides where the CardView
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStudentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching to it is a separate
        // addView step that runs before bind.
        View root = inflater.inflate(R.layout.dialog_student_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStudentBannerBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first view that is not found.
      int id;
      missingId: {
        id = R.id.bt_next;
        MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
        if (btNext == null) {
          break missingId;
        }

        id = R.id.description;
        MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
          break missingId;
        }

        id = R.id.img;
        ViewPager img = ViewBindings.findChildViewById(rootView, id);
        if (img == null) {
          break missingId;
        }

        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
          break missingId;
        }

        id = R.id.indicator;
        // A view of another class under this id would throw ClassCastException at this assignment
        // instead of reaching the null check.
        CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        return new DialogStudentBannerBinding((CardView) rootView, btNext, description, img, imgClose, indicator,
            tvTitle);
      }
      // Example: with bt_next, description and img present but imgClose absent, id is
      // R.id.imgClose when the block is left, indicator and tvTitle are skipped, and that resource
      // name is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
