/*
 * Binds the drawer_layout_parent_dashboard layout, whose root is a CoordinatorLayout, to thirteen
 * typed fields: twelve children found by ID, plus the root itself exposed again as
 * clParentDashboardRoot. The inflate overloads inflate the layout unattached, optionally add it to
 * a parent, and pass it to bind. bind resolves chipAddStudent through vpStudents in declaration
 * order and breaks to one shared error path on the first absent view. There, a
 * NullPointerException reports that view's resource name.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.talnenia.parentmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerLayoutParentDashboardBinding implements ViewBinding {
    /**
     * Same object as clParentDashboardRoot; both come from casting the View passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Chip chipAddStudent;

    /**
     * CircleImageView comes from the de.hdodenhof library; the lookup's assignment requires the
     * view under civParentAvatar to be that class.
     */
    @NonNull
    public final CircleImageView civParentAvatar;

    /**
     * Not looked up by ID: bind fills it from the root itself, so getRoot() and this field always
     * return the same instance.
     */
    @NonNull
    public final CoordinatorLayout clParentDashboardRoot;

    @NonNull
    public final ConstraintLayout clUnderlay;

    /**
     * Guideline children are resolved and required like any other view, so removing one from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline12;

    @NonNull
    public final Guideline guideline13;

    @NonNull
    public final ImageButton ibNext;

    @NonNull
    public final ImageButton ibPrevious;

    @NonNull
    public final ImageView ivMessages;

    @NonNull
    public final ImageView ivNotifications;

    @NonNull
    public final TextView textView50;

    @NonNull
    public final TextView tvOrgName;

    @NonNull
    public final ViewPager2 vpStudents;

    private DrawerLayoutParentDashboardBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Chip chipAddStudent, @NonNull CircleImageView civParentAvatar,
            @NonNull CoordinatorLayout clParentDashboardRoot, @NonNull ConstraintLayout clUnderlay,
            @NonNull Guideline guideline12, @NonNull Guideline guideline13, @NonNull ImageButton ibNext,
            @NonNull ImageButton ibPrevious, @NonNull ImageView ivMessages, @NonNull ImageView ivNotifications,
            @NonNull TextView textView50, @NonNull TextView tvOrgName, @NonNull ViewPager2 vpStudents) {
        this.rootView = rootView;
        this.chipAddStudent = chipAddStudent;
        this.civParentAvatar = civParentAvatar;
        this.clParentDashboardRoot = clParentDashboardRoot;
        this.clUnderlay = clUnderlay;
        this.guideline12 = guideline12;
        this.guideline13 = guideline13;
        this.ibNext = ibNext;
        this.ibPrevious = ibPrevious;
        this.ivMessages = ivMessages;
        this.ivNotifications = ivNotifications;
        this.textView50 = textView50;
        this.tvOrgName = tvOrgName;
        this.vpStudents = vpStudents;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerLayoutParentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerLayoutParentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so inflate returns the CoordinatorLayout root rather than parent, which
        // bind needs for its casts.
        View root = inflater.inflate(R.layout.drawer_layout_parent_dashboard, parent, false);
        // The parent must be non-null when this flag is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerLayoutParentDashboardBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.chipAddStudent;
            Chip chipAddStudent = ViewBindings.findChildViewById(rootView, id);
            if (chipAddStudent == null) {
                break missingId;
            }

            id = R.id.civParentAvatar;
            CircleImageView civParentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civParentAvatar == null) {
                break missingId;
            }

            // The root view itself is the dashboard root layout
            CoordinatorLayout clParentDashboardRoot = (CoordinatorLayout) rootView;

            // By this point the root has already been cast to CoordinatorLayout, so a root of
            // another type fails with ClassCastException after the first two lookups rather than
            // at the constructor call.
            id = R.id.clUnderlay;
            ConstraintLayout clUnderlay = ViewBindings.findChildViewById(rootView, id);
            if (clUnderlay == null) {
                break missingId;
            }

            id = R.id.guideline12;
            Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.guideline13;
            Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
            if (guideline13 == null) {
                break missingId;
            }

            id = R.id.ibNext;
            ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
            if (ibNext == null) {
                break missingId;
            }

            id = R.id.ibPrevious;
            ImageButton ibPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ibPrevious == null) {
                break missingId;
            }

            id = R.id.ivMessages;
            ImageView ivMessages = ViewBindings.findChildViewById(rootView, id);
            if (ivMessages == null) {
                break missingId;
            }

            id = R.id.ivNotifications;
            ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifications == null) {
                break missingId;
            }

            id = R.id.textView50;
            TextView textView50 = ViewBindings.findChildViewById(rootView, id);
            if (textView50 == null) {
                break missingId;
            }

            id = R.id.tvOrgName;
            TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrgName == null) {
                break missingId;
            }

            id = R.id.vpStudents;
            // Last required lookup; the binding is constructed only after it succeeds.
            ViewPager2 vpStudents = ViewBindings.findChildViewById(rootView, id);
            if (vpStudents == null) {
                break missingId;
            }

            // This second cast of rootView matches the one done for clParentDashboardRoot, so both
            // fields refer to the same CoordinatorLayout.
            return new DrawerLayoutParentDashboardBinding((CoordinatorLayout) rootView, chipAddStudent,
                    civParentAvatar, clParentDashboardRoot, clUnderlay, guideline12, guideline13, ibNext,
                    ibPrevious, ivMessages, ivNotifications, textView50, tvOrgName, vpStudents);
        }
        // For example, removing ibPrevious from the layout leaves id at R.id.ibPrevious, and the
        // message ends in id/ibPrevious.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
