/*
 * Binds the activity_parent_profile_edit layout, the largest of these holders: a ConstraintLayout
 * root plus thirteen required children, including two buttons, a chip, a circular avatar image,
 * five EditTexts, a card, a NestedScrollView, the included toolbar and a progress bar. The inflate
 * overloads create the tree and pass its root to bind. bind checks each child in the same order as
 * the constructor parameters and stops at the first missing one. Only when all thirteen are
 * present does it build the instance, so a caller holding one can use every field without null
 * checks.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.talnenia.parentmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ClassName: ActivityParentProfileEditBinding
 */
public final class ActivityParentProfileEditBinding implements ViewBinding {
    /**
     * Exposed through getRoot; the views below are all descendants of this root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnChangePicture;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final Chip chipChangePassword;

    @NonNull
    public final CircleImageView civAvatar;

    /**
     * The five EditText fields are separate views, each found under its own ID. Reading or writing
     * their text is done by the caller; this class only holds the references.
     */
    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etOccupation;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etRelation;

    @NonNull
    public final MaterialCardView materialCardView4;

    @NonNull
    public final NestedScrollView nsvContainer;

    /**
     * Binding for the included toolbar, created from the View found under R.id.parent_toolbar.
     */
    @NonNull
    public final com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pbProfile;

    /**
     * Parameter order matches the lookup order in bind. Adding a view means adding a field, a
     * parameter, an assignment and a lookup in step.
     */
    private ActivityParentProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnChangePicture, @NonNull MaterialButton btnSave, @NonNull Chip chipChangePassword, @NonNull CircleImageView civAvatar, @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etOccupation, @NonNull EditText etPhone, @NonNull EditText etRelation, @NonNull MaterialCardView materialCardView4, @NonNull NestedScrollView nsvContainer, @NonNull com.talnenia.parentmodule.databinding.ParentToolbarBinding parentToolbar, @NonNull ProgressBar pbProfile) {
        this.rootView = rootView;
        this.btnChangePicture = btnChangePicture;
        this.btnSave = btnSave;
        this.chipChangePassword = chipChangePassword;
        this.civAvatar = civAvatar;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etOccupation = etOccupation;
        this.etPhone = etPhone;
        this.etRelation = etRelation;
        this.materialCardView4 = materialCardView4;
        this.nsvContainer = nsvContainer;
        this.parentToolbar = parentToolbar;
        this.pbProfile = pbProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens below only when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_parent_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentProfileEditBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns thirteen possible failures into one exit. Because id is
        // reassigned before each lookup, the code after the block always sees the ID of the lookup
        // that failed.
        missingId: {
            id = R.id.btnChangePicture;
            // The lookup covers rootView's descendants. The declared type is trusted through a
            // generic cast, so a view of another class under this ID throws ClassCastException
            // rather than breaking out.
            MaterialButton btnChangePicture = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePicture == null) {
                break missingId;
            }

            id = R.id.btnSave;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.chipChangePassword;
            Chip chipChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (chipChangePassword == null) {
                break missingId;
            }

            id = R.id.civAvatar;
            // CircleImageView comes from the de.hdodenhof library; the layout must declare that
            // class, or a subclass, under this ID for the cast to hold.
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etOccupation;
            EditText etOccupation = ViewBindings.findChildViewById(rootView, id);
            if (etOccupation == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etRelation;
            EditText etRelation = ViewBindings.findChildViewById(rootView, id);
            if (etRelation == null) {
                break missingId;
            }

            id = R.id.materialCardView4;
            // A card view is required here as well; removing it from the layout makes bind throw
            // even though it is only a container.
            MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView4 == null) {
                break missingId;
            }

            id = R.id.nsvContainer;
            // The scroll container is required too, so a layout without R.id.nsvContainer cannot
            // be bound.
            NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContainer == null) {
                break missingId;
            }

            id = R.id.parent_toolbar;
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            // The toolbar binding is built immediately; if pbProfile is missing afterwards, this
            // object is discarded along with the rest.
            com.talnenia.parentmodule.databinding.ParentToolbarBinding binding_parentToolbar = com.talnenia.parentmodule.databinding.ParentToolbarBinding.bind(parentToolbar);

            id = R.id.pbProfile;
            ProgressBar pbProfile = ViewBindings.findChildViewById(rootView, id);
            if (pbProfile == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivityParentProfileEditBinding((ConstraintLayout) rootView, btnChangePicture,
                    btnSave, chipChangePassword, civAvatar, etEmail, etName, etOccupation, etPhone,
                    etRelation, materialCardView4, nsvContainer, binding_parentToolbar, pbProfile);
        }
        // Example: if the first eleven lookups succeed and parent_toolbar is absent, id holds
        // R.id.parent_toolbar, so the message names that resource and never mentions pbProfile,
        // which was not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
