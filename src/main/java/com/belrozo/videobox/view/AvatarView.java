/*
 * Shows up to two upper-cased initials from a name, centred, as a contact's avatar.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A contact's avatar: the initials of the name.
 */
public class AvatarView extends TextView {
    public static class AvatarParams {
        public final String name;

        public AvatarParams(String name) {
            this.name = name;
        }
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void show(AvatarParams params) {
        StringBuilder initials = new StringBuilder();
        // A null name is treated as empty. Trimming and splitting on whitespace runs gives the
        // words, so "  ada  lovelace king" gives ada, lovelace and king.
        for (String word : (params.name == null ? "" : params.name).trim().split("\\s+")) {
            // The first code point of each word is taken until two are collected, so that example
            // gives "AL". An empty name splits into one empty word and gives no initials.
            if (!word.isEmpty() && initials.length() < 2) initials.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
        }
        setText(initials);
        // The full name, not the initials, is given to accessibility.
        setContentDescription(params.name);
    }

    public void showAvatar(AvatarParams params) {
        show(params);
    }

    /** An external contact's avatar is drawn in its activated state. */
    public void setIsExternalUser(boolean isExternalUser) {
        setActivated(isExternalUser);
    }
}
