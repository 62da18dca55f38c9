/*
 * Gives typed access to the activity_parent_products_list layout: a ConstraintLayout root, the
 * included toolbar's binding, a progress bar and a RecyclerView. Either inflate overload creates
 * the tree and passes its root to bind. bind finds the three children in order and then builds the
 * instance through the private constructor, or throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

/**
 * ClassName: ActivityParentProductsListBinding
 */
public final class ActivityParentProductsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding for the included toolbar layout, not the toolbar view itself.
     */
    @NonNull
    public final com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pbProduct;

    @NonNull
    public final RecyclerView rvProducts;

    /**
     * Private; bind is the only caller, and it passes only views it has already checked for null.
     */
    private ActivityParentProductsListBinding(@NonNull ConstraintLayout rootView, @NonNull com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar, @NonNull ProgressBar pbProduct, @NonNull RecyclerView rvProducts) {
        this.rootView = rootView;
        this.parentToolbar = parentToolbar;
        this.pbProduct = pbProduct;
        this.rvProducts = rvProducts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentProductsListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches manually when asked. This requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_parent_products_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentProductsListBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the ID that failed, so the message after the block reports
        // the right view.
        missingId: {
            id = R.id.parent_toolbar;
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped in its own binding as soon as it is found; a later missing
            // view still throws, and this binding is then discarded.
            com.talnenia.parentmodule.databinding.ParentToolbarBinding binding_parentToolbar = com.talnenia.parentmodule.databinding.ParentToolbarBinding.bind(parentToolbar);

            id = R.id.pbProduct;
            ProgressBar pbProduct = ViewBindings.findChildViewById(rootView, id);
            if (pbProduct == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            // Requires the inflated root to be a ConstraintLayout, otherwise the cast throws.
            return new ActivityParentProductsListBinding((ConstraintLayout) rootView, binding_parentToolbar,
                    pbProduct, rvProducts);
        }
        // Example: if parent_toolbar and pbProduct are found but rvProducts is not, id is
        // R.id.rvProducts and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
