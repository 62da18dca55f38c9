/*
 * Wraps the drawer_quiz_layout layout, whose top view is a DrawerLayout, and exposes that one view
 * under two names: getRoot and the public field dlQuiz. inflate builds the tree and calls bind.
 * bind only checks for null and casts, with no child lookups, because the only bound view is the
 * root itself.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.alvalix.talnenia.R;

public final class DrawerQuizLayoutBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout dlQuiz;

    private DrawerQuizLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlQuiz) {
        this.rootView = rootView;
        this.dlQuiz = dlQuiz;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerQuizLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_quiz_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerQuizLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(
                "rootView");
        }

        // The root is also the dlQuiz view, so both fields refer to the same object; a root that
        // is not a DrawerLayout throws ClassCastException here.
        DrawerLayout dlQuiz = (DrawerLayout) rootView;

        return new DrawerQuizLayoutBinding((DrawerLayout) rootView, dlQuiz);
    }
}
