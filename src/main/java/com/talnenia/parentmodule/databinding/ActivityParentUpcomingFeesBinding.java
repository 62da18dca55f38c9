/*
 * Binds the upcoming-fees screen layout to typed fields for six child views, one of which is a
 * nested toolbar binding. The inflate overloads inflate activity_parent_upcoming_fees detached,
 * optionally add it to a parent, and pass the root to bind. bind checks the children in
 * declaration order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. Only a fully resolved tree yields an instance.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talnenia.parentmodule.R;

public final class ActivityParentUpcomingFeesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnPaidFees;

    @NonNull
    public final LinearLayout llNoItemError;

    /**
     * Typed as MaterialTextView here, so the view under materialTextView in this layout must be
     * that class for the lookup's assignment to succeed.
     */
    @NonNull
    public final MaterialTextView materialTextView;

    /**
     * Nested binding for the toolbar; its own children are fields of ParentToolbarBinding rather
     * than of this class.
     */
    @NonNull
    public final ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final RecyclerView rvFees;

    private ActivityParentUpcomingFeesBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnPaidFees, @NonNull LinearLayout llNoItemError,
            @NonNull MaterialTextView materialTextView, @NonNull ParentToolbarBinding parentToolbar,
            @NonNull ProgressBar pb, @NonNull RecyclerView rvFees) {
        this.rootView = rootView;
        this.btnPaidFees = btnPaidFees;
        this.llNoItemError = llNoItemError;
        this.materialTextView = materialTextView;
        this.parentToolbar = parentToolbar;
        this.pb = pb;
        this.rvFees = rvFees;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentUpcomingFeesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentUpcomingFeesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned View is this layout's root, which bind
        // expects; layout params still come from parent when one is given.
        View root = inflater.inflate(R.layout.activity_parent_upcoming_fees, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentUpcomingFeesBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as a single failure exit: a break skips the return and lands on the
        // error path, with id naming the absent view.
        missingId: {
            id = R.id.btnPaidFees;
            MaterialButton btnPaidFees = ViewBindings.findChildViewById(rootView, id);
            if (btnPaidFees == null) {
                break missingId;
            }

            id = R.id.llNoItemError;
            LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
            if (llNoItemError == null) {
                break missingId;
            }

            id = R.id.materialTextView;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView == null) {
                break missingId;
            }

            id = R.id.parent_toolbar;
            // Fetched as a View and then wrapped; nothing here catches a failure inside the nested
            // bind.
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.rvFees;
            RecyclerView rvFees = ViewBindings.findChildViewById(rootView, id);
            if (rvFees == null) {
                break missingId;
            }

            // Constructed only after all six lookups succeed; the root must be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new ActivityParentUpcomingFeesBinding((ConstraintLayout) rootView, btnPaidFees,
                    llNoItemError, materialTextView, binding_parentToolbar, pb, rvFees);
        }
        // For example, a layout lacking rvFees produces a message ending in id/rvFees.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
