/*
 * Multi-file layout that takes every behaviour from its base, so it shows only while the message
 * has files.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

public class MessageMultiFileImprovementsLayout extends MessageMultiItemLayout {
    public MessageMultiFileImprovementsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
