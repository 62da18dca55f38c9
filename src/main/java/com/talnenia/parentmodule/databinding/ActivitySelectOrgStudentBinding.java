/*
 * Binds the activity_select_org_student layout to three typed children: a ProgressBar, a
 * RecyclerView and a TextView. Both inflate overloads reach bind, which looks up pb, rvStudents
 * and textView4 in that order. It returns a binding only if all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnenia.parentmodule.R;

public final class ActivitySelectOrgStudentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final RecyclerView rvStudents;

    @NonNull
    public final TextView textView4;

    private ActivitySelectOrgStudentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pb,
            @NonNull RecyclerView rvStudents, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.pb = pb;
        this.rvStudents = rvStudents;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectOrgStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectOrgStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout root passed to bind.
        // Attaching, if asked for, is done separately with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_org_student, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectOrgStudentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block, skipping the return; id then holds the ID
        // that failed, for example R.id.rvStudents if only the list is absent.
        missingId: {
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.rvStudents;
            RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
            if (rvStudents == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // There are no nested bindings here; the only cast is the root to ConstraintLayout,
            // which throws ClassCastException for any other root type.
            return new ActivitySelectOrgStudentBinding((ConstraintLayout) rootView, pb, rvStudents, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
