/*
 * Shows a link as plain text in one child TextView that is built in code, not from XML.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.proguard.MessengerInstance;

/**
 * Preview of a link into the meeting service: the link itself.
 */
public class PreviewDeepLinkView extends LinearLayout {
    private final TextView linkText;

    /**
     * Private, so instances come only from create.
     */
    private PreviewDeepLinkView(Context context) {
        super(context);
        linkText = new TextView(context);
        addView(linkText);
    }

    /**
     * Declared to return LinearLayout, so callers must cast to reach bind.
     */
    public static LinearLayout create(Context context) {
        return new PreviewDeepLinkView(context);
    }

    /**
     * Each call replaces the shown text with the link. A null link shows as empty.
     */
    public void bind(MessengerInstance messengerInstance, String messageId, String link, String sessionId, String linkContext) {
        linkText.setText(link);
    }
}
