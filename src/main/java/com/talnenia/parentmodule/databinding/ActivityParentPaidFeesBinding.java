/*
 * Turns the activity_parent_paid_fees layout into a typed holder for its ConstraintLayout root and
 * six required children: a button, an error container, a text view, the included toolbar, a
 * progress bar and a RecyclerView. The inflate overloads create the view tree from the layout
 * resource and pass the root to bind. bind looks up each child in a fixed order, binds the
 * included toolbar through ParentToolbarBinding, and only then calls the private constructor. The
 * first view that cannot be found stops the process with a NullPointerException carrying its
 * resource name.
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

/**
 * ClassName: ActivityParentPaidFeesBinding
 */
public final class ActivityParentPaidFeesBinding implements ViewBinding {
    /**
     * Returned by getRoot; the caller passes this view to the activity's content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnUpcomingFees;

    @NonNull
    public final LinearLayout llNoItemError;

    @NonNull
    public final MaterialTextView materialTextView;

    /**
     * The included toolbar's binding, built by ParentToolbarBinding.bind from the View found under
     * R.id.parent_toolbar.
     */
    @NonNull
    public final com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final RecyclerView rvFees;

    /**
     * Only bind calls this constructor, so every field is non-null once an instance exists.
     */
    private ActivityParentPaidFeesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpcomingFees, @NonNull LinearLayout llNoItemError, @NonNull MaterialTextView materialTextView, @NonNull com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar, @NonNull ProgressBar pb, @NonNull RecyclerView rvFees) {
        this.rootView = rootView;
        this.btnUpcomingFees = btnUpcomingFees;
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
    public static ActivityParentPaidFeesBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller places getRoot into a
        // container or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentPaidFeesBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that this method, not the inflater, decides about
        // attaching. A null parent combined with attachToParent true fails at the addView call.
        View root = inflater.inflate(R.layout.activity_parent_paid_fees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentPaidFeesBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the missing view rather
        // than the last one found.
        missingId: {
            id = R.id.btnUpcomingFees;
            // findChildViewById searches below rootView; a view found under this ID but of another
            // class causes a ClassCastException here instead of a null.
            MaterialButton btnUpcomingFees = ViewBindings.findChildViewById(rootView, id);
            if (btnUpcomingFees == null) {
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
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            // The toolbar's own binding is built right after its container is found, before the
            // remaining lookups run.
            com.talnenia.parentmodule.databinding.ParentToolbarBinding binding_parentToolbar = com.talnenia.parentmodule.databinding.ParentToolbarBinding.bind(parentToolbar);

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

            // Casting rootView assumes the layout's top element is a ConstraintLayout.
            return new ActivityParentPaidFeesBinding((ConstraintLayout) rootView, btnUpcomingFees,
                    llNoItemError, materialTextView, binding_parentToolbar, pb, rvFees);
        }
        // Example: if btnUpcomingFees, llNoItemError, materialTextView and parent_toolbar are all
        // found but pb is not, id equals R.id.pb and the exception message ends with that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
