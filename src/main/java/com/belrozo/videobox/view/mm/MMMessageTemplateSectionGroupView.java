package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.proguard.UnfurlingTemplate;

/**
 * The sections of an unfurled link under its title; clicks in it go to the message view's callbacks.
 */
public class MMMessageTemplateSectionGroupView extends AbsMessageView {
    public MMMessageTemplateSectionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /** Shown on the given background while the message has an unfurled link. */
    public void bind(MMMessageItem item, UnfurlingTemplate template, int backgroundResId) {
        setBackgroundResource(backgroundResId);
        setVisibility(template == null ? GONE : VISIBLE);
    }
}
