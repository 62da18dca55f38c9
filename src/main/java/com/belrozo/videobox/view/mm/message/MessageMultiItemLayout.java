package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.mm.MMMessageItem;

/**
 * Base of the layouts that show a message's files: shown while the message has files.
 */
abstract class MessageMultiItemLayout extends LinearLayout {
    protected OnMultiItemClickListener listener;

    MessageMultiItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageItem(MMMessageItem item) {
        setVisibility(item.fileIds.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnItemClickListener(OnMultiItemClickListener listener) {
        this.listener = listener;
    }
}
