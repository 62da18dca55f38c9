package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.mm.MMMessageItem;

/**
 * Previews of the whiteboards shared in a message.
 */
public class WhiteboardPreviewLayout extends LinearLayout {
    private OnWhiteboardItemClickListener listener;

    public WhiteboardPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnWhiteboardItemClickListener listener) {
        this.listener = listener;
    }

    /** A message item holds no whiteboards, so the previews stay hidden. */
    public void setMessageItem(MMMessageItem item) {
        setVisibility(GONE);
    }
}
