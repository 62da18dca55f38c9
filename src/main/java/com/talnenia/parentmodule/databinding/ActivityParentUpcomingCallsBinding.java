/*
 * Binds the upcoming-calls screen layout to typed fields so callers can reach its widgets without
 * doing their own ID lookups. Both inflate overloads end in bind, and bind can also be called
 * directly on a root inflated elsewhere. bind resolves eight required children by ID in a fixed
 * order and wraps the toolbar in its own nested binding. It builds the object only when every
 * lookup succeeds; a single missing child aborts with a NullPointerException that names the
 * failing resource.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class ActivityParentUpcomingCallsBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRequestCall;

    @NonNull
    public final MaterialButton btnScheduledCalls;

    @NonNull
    public final LinearLayout llNoItemError;

    @NonNull
    public final TextView materialTextView;

    /**
     * A nested binding rather than a View, so the toolbar's children are reached as fields of this
     * object; it is built from the view whose ID is parent_toolbar.
     */
    @NonNull
    public final ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final ProgressBar pbJoin;

    @NonNull
    public final RecyclerView rvUpcomingCalls;

    private ActivityParentUpcomingCallsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnRequestCall, @NonNull MaterialButton btnScheduledCalls,
            @NonNull LinearLayout llNoItemError, @NonNull TextView materialTextView,
            @NonNull ParentToolbarBinding parentToolbar, @NonNull ProgressBar pb, @NonNull ProgressBar pbJoin,
            @NonNull RecyclerView rvUpcomingCalls) {
        this.rootView = rootView;
        this.btnRequestCall = btnRequestCall;
        this.btnScheduledCalls = btnScheduledCalls;
        this.llNoItemError = llNoItemError;
        this.materialTextView = materialTextView;
        this.parentToolbar = parentToolbar;
        this.pb = pb;
        this.pbJoin = pbJoin;
        this.rvUpcomingCalls = rvUpcomingCalls;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentUpcomingCallsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the returned root carries no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentUpcomingCallsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: with true, inflate would return the parent instead of
        // the layout root, and bind would search the wrong tree. The parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_parent_upcoming_calls, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentUpcomingCallsBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it still holds the ID that was not
        // found.
        int id;
        // Each break leaves this block and skips the return, so all failures share the single exit
        // after it.
        missingId: {
            id = R.id.btnRequestCall;
            MaterialButton btnRequestCall = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestCall == null) {
                break missingId;
            }

            id = R.id.btnScheduledCalls;
            MaterialButton btnScheduledCalls = ViewBindings.findChildViewById(rootView, id);
            if (btnScheduledCalls == null) {
                break missingId;
            }

            id = R.id.llNoItemError;
            LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
            if (llNoItemError == null) {
                break missingId;
            }

            id = R.id.materialTextView;
            TextView materialTextView = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView == null) {
                break missingId;
            }

            id = R.id.parent_toolbar;
            // Looked up as a plain View; its internal children are resolved by
            // ParentToolbarBinding.bind on the next line.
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

            id = R.id.pbJoin;
            ProgressBar pbJoin = ViewBindings.findChildViewById(rootView, id);
            if (pbJoin == null) {
                break missingId;
            }

            id = R.id.rvUpcomingCalls;
            RecyclerView rvUpcomingCalls = ViewBindings.findChildViewById(rootView, id);
            if (rvUpcomingCalls == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout, otherwise it fails with ClassCastException.
            return new ActivityParentUpcomingCallsBinding((ConstraintLayout) rootView, btnRequestCall,
                    btnScheduledCalls, llNoItemError, materialTextView, binding_parentToolbar, pb, pbJoin,
                    rvUpcomingCalls);
        }
        // getResourceName gives the package:type/name form, so a missing pbJoin produces a message
        // ending in id/pbJoin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
