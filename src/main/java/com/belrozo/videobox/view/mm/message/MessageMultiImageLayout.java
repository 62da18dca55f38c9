package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

public class MessageMultiImageLayout extends MessageMultiItemLayout {
    public MessageMultiImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the image views while the message is not shown. */
    public void release() {
        removeAllViews();
    }
}
