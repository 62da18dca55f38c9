/*
 * Holds typed references into the activity_parent_profile_info layout: a ConstraintLayout root, a
 * circular avatar image, a Guideline, the included toolbar's binding and six TextViews. The
 * inflate overloads produce the view tree and hand its root to bind. bind resolves each ID in
 * turn, wraps the toolbar in ParentToolbarBinding, and builds the instance once every lookup has
 * succeeded. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ClassName: ActivityParentProfileInfoBinding
 */
public final class ActivityParentProfileInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Avatar image view from the de.hdodenhof CircleImageView library; the layout must use that
     * class under R.id.civAvatar.
     */
    @NonNull
    public final CircleImageView civAvatar;

    /**
     * A ConstraintLayout Guideline; it is still a View, so bind looks it up and requires it like
     * any other child.
     */
    @NonNull
    public final Guideline guideline11;

    /**
     * Binding for the included toolbar, so its inner views are reached through this field.
     */
    @NonNull
    public final com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar;

    /**
     * One of six TextViews held here; this class assigns no text to any of them.
     */
    @NonNull
    public final TextView textView48;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOccupation;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRelation;

    /**
     * Private, so bind is the only way to obtain an instance and every field is guaranteed
     * non-null.
     */
    private ActivityParentProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civAvatar, @NonNull Guideline guideline11, @NonNull com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar, @NonNull TextView textView48, @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvOccupation, @NonNull TextView tvPhone, @NonNull TextView tvRelation) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.guideline11 = guideline11;
        this.parentToolbar = parentToolbar;
        this.textView48 = textView48;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvOccupation = tvOccupation;
        this.tvPhone = tvPhone;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added to
        // parent below, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_parent_profile_info, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentProfileInfoBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup leaves id holding the failed ID; the statements after the block
        // turn that into the exception.
        missingId: {
            id = R.id.civAvatar;
            // Searches the descendants of rootView; the result is cast to the declared type
            // without a check, so a wrong class under this ID throws ClassCastException here.
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.parent_toolbar;
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            // Builds the toolbar's binding as soon as its container is found, before the TextView
            // lookups run.
            com.talnenia.parentmodule.databinding.ParentToolbarBinding binding_parentToolbar = com.talnenia.parentmodule.databinding.ParentToolbarBinding.bind(parentToolbar);

            id = R.id.textView48;
            TextView textView48 = ViewBindings.findChildViewById(rootView, id);
            if (textView48 == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOccupation;
            TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
            if (tvOccupation == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvRelation;
            TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout.
            return new ActivityParentProfileInfoBinding((ConstraintLayout) rootView, civAvatar,
                    guideline11, binding_parentToolbar, textView48, tvEmail, tvName, tvOccupation,
                    tvPhone, tvRelation);
        }
        // Example: if everything up to tvName is found but tvOccupation is not, id is
        // R.id.tvOccupation and the message ends with its resource name; tvPhone and tvRelation
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
