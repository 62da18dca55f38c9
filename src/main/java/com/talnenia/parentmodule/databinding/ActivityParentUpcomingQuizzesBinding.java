/*
 * Binds the upcoming-quizzes screen layout, exposing a MaterialButton, an EditText, a
 * LinearLayout, a nested toolbar binding, a ProgressBar and a RecyclerView as typed fields.
 * Callers get an instance from inflate, which inflates activity_parent_upcoming_quizzes and hands
 * its root to bind, or from bind called directly on an existing root. bind resolves the six
 * children in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.talnenia.parentmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talnenia.parentmodule.R;

public final class ActivityParentUpcomingQuizzesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnQuizResults;

    /**
     * A plain EditText; bind's assignment requires the view with this ID to be an EditText or a
     * subclass of it.
     */
    @NonNull
    public final EditText etSearchQuizzes;

    @NonNull
    public final LinearLayout llNoItemError;

    @NonNull
    public final ParentToolbarBinding parentToolbar;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final RecyclerView rvUpcomingQuizzes;

    private ActivityParentUpcomingQuizzesBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnQuizResults, @NonNull EditText etSearchQuizzes,
            @NonNull LinearLayout llNoItemError, @NonNull ParentToolbarBinding parentToolbar,
            @NonNull ProgressBar pb, @NonNull RecyclerView rvUpcomingQuizzes) {
        this.rootView = rootView;
        this.btnQuizResults = btnQuizResults;
        this.etSearchQuizzes = etSearchQuizzes;
        this.llNoItemError = llNoItemError;
        this.parentToolbar = parentToolbar;
        this.pb = pb;
        this.rvUpcomingQuizzes = rvUpcomingQuizzes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentUpcomingQuizzesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false): no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentUpcomingQuizzesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned View equal to the layout root, which bind and
        // getRoot rely on.
        View root = inflater.inflate(R.layout.activity_parent_upcoming_quizzes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentUpcomingQuizzesBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; its last value is what the error path reports.
        int id;
        missingId: {
            id = R.id.btnQuizResults;
            MaterialButton btnQuizResults = ViewBindings.findChildViewById(rootView, id);
            if (btnQuizResults == null) {
                break missingId;
            }

            id = R.id.etSearchQuizzes;
            // A view found under this ID that is not an EditText raises ClassCastException at this
            // assignment, not the missing-view error.
            EditText etSearchQuizzes = ViewBindings.findChildViewById(rootView, id);
            if (etSearchQuizzes == null) {
                break missingId;
            }

            id = R.id.llNoItemError;
            LinearLayout llNoItemError = ViewBindings.findChildViewById(rootView, id);
            if (llNoItemError == null) {
                break missingId;
            }

            id = R.id.parent_toolbar;
            View parentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (parentToolbar == null) {
                break missingId;
            }
            // The nested bind runs before pb and rvUpcomingQuizzes are checked, so the toolbar
            // children are resolved even when a later lookup then fails.
            ParentToolbarBinding binding_parentToolbar = ParentToolbarBinding.bind(parentToolbar);

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.rvUpcomingQuizzes;
            RecyclerView rvUpcomingQuizzes = ViewBindings.findChildViewById(rootView, id);
            if (rvUpcomingQuizzes == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of
            // activity_parent_upcoming_quizzes.
            return new ActivityParentUpcomingQuizzesBinding((ConstraintLayout) rootView, btnQuizResults,
                    etSearchQuizzes, llNoItemError, binding_parentToolbar, pb, rvUpcomingQuizzes);
        }
        // Only breaks reach this line; for example, no etSearchQuizzes in the tree gives "Missing
        // required view with ID: " followed by a name ending in id/etSearchQuizzes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
