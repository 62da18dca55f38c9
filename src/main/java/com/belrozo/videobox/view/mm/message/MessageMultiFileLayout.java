/*
 * Shows a message's files with the base layout's behaviour alone, adding nothing.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

public class MessageMultiFileLayout extends MessageMultiItemLayout {
    public MessageMultiFileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
