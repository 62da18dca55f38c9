/*
 * Wraps the inflated activity_parent_notifications_list layout in a typed holder, so callers reach
 * its root and four required child views as final fields instead of looking them up again. The two
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by ID,
 * wraps the included toolbar in its own ParentToolbarBinding, and calls the private constructor
 * only after every lookup has succeeded. If any view is missing, it throws a NullPointerException
 * naming that view's resource ID.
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

import com.talnenia.parentmodule.R;

/**
 * ClassName: ActivityParentNotificationsListBinding
 */
public final class ActivityParentNotificationsListBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which satisfies the ViewBinding contract with the
     * narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llNoNotifications;

    /**
     * Holds the binding object for the included toolbar rather than its raw View, so the toolbar's
     * own children are reached through this object.
     */
    @NonNull
    public final com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pbReceived;

    @NonNull
    public final RecyclerView rvReceivedNotifications;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ActivityParentNotificationsListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llNoNotifications, @NonNull com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar, @NonNull ProgressBar pbReceived, @NonNull RecyclerView rvReceivedNotifications) {
        this.rootView = rootView;
        this.llNoNotifications = llNoNotifications;
        this.parentToolbar = parentToolbar;
        this.pbReceived = pbReceived;
        this.rvReceivedNotifications = rvReceivedNotifications;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below; a non-null parent
        // still lets the inflater build layout params for the root. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_parent_notifications_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentNotificationsListBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the ID just searched,
        // so the code after the block can report exactly which view was absent.
        missingId: {
            id = R.id.llNoNotifications;
            // Searches the descendants of rootView, not rootView itself; a view of a different
            // type under this ID fails the generic cast at this assignment.
            LinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
            if (llNoNotifications == null) {
                break missingId;
            }

            id = R.id.parent_toolbar;
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            com.talnenia.parentmodule.databinding.ParentToolbarBinding binding_parentToolbar = com.talnenia.parentmodule.databinding.ParentToolbarBinding.bind(parentToolbar);

            id = R.id.pbReceived;
            ProgressBar pbReceived = ViewBindings.findChildViewById(rootView, id);
            if (pbReceived == null) {
                break missingId;
            }

            id = R.id.rvReceivedNotifications;
            RecyclerView rvReceivedNotifications = ViewBindings.findChildViewById(rootView, id);
            if (rvReceivedNotifications == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ActivityParentNotificationsListBinding((ConstraintLayout) rootView, llNoNotifications,
                    binding_parentToolbar, pbReceived, rvReceivedNotifications);
        }
        // Reached only through a break. Example: if llNoNotifications is found but parent_toolbar
        // is not, id is still R.id.parent_toolbar, and the message ends with that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
