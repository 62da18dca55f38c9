/*
 * Lets a long press report either the link under the finger or the whole text. onTouchEvent
 * records where each touch went down. The long-click listener installed by setmLinkListener reads
 * that point, asks getUrlAt for a URLSpan there and calls the matching LinkListener method.
 */
package com.belrozo.videobox.markdown;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text of an unfurled link; a long press on it goes to its link listener.
 */
public class RoundedSpanBgTextView extends TextView {
    public interface LinkListener {
        boolean onLinkLongClicked(String url);

        boolean onTextLongClicked(String text);
    }

    /**
     * Adds no behaviour to LinkMovementMethod; one shared instance is created on the first request
     * and reused after that.
     */
    public static class SpanMovementMethod extends LinkMovementMethod {
        private static SpanMovementMethod instance;

        public static SpanMovementMethod getInstance() {
            if (instance == null) instance = new SpanMovementMethod();
            return instance;
        }
    }

    public RoundedSpanBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Point of the latest ACTION_DOWN in view coordinates, kept because a long click carries no
     * position.
     */
    private float mTouchX, mTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        // The event still goes to TextView, so links and selection keep working.
        return super.onTouchEvent(event);
    }

    public void setmLinkListener(LinkListener listener) {
        // Replaces any earlier long-click listener. The chosen callback's boolean becomes the long
        // click's result.
        setOnLongClickListener(v -> {
            String url = getUrlAt(mTouchX, mTouchY);
            if (url != null) return listener.onLinkLongClicked(url);
            return listener.onTextLongClicked(getText().toString());
        });
    }

    private String getUrlAt(float x, float y) {
        Layout layout = getLayout();
        // Without a layout, or when the text holds no spans, there is no URL, so the long press
        // falls back to onTextLongClicked.
        if (layout == null || !(getText() instanceof Spanned)) return null;
        // View coordinates become layout coordinates by taking off padding and adding scroll.
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        int off = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        // A zero-length range at the touched offset. If spans overlap there, the first one
        // returned wins.
        URLSpan[] spans = ((Spanned) getText()).getSpans(off, off, URLSpan.class);
        return spans.length > 0 ? spans[0].getURL() : null;
    }
}
