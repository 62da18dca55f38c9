/*
 * Wraps the dropdown_menu_popup_item layout, whose whole tree is a single TextView, so the binding
 * holds only its root. inflate creates that view and passes it to bind, which rejects null and
 * casts to TextView without looking up any children.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvalix.talnenia.R;

public final class DropdownMenuPopupItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DropdownMenuPopupItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DropdownMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dropdown_menu_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropdownMenuPopupItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(
                "rootView");
        }

        // A root of any other class throws ClassCastException here; a TextView root is stored as
        // it is and returned by getRoot.
        return new DropdownMenuPopupItemBinding((TextView) rootView);
    }
}
