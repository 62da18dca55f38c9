package com.belrozo.videobox.markdown;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of an unfurled link; a long press on it goes to its link listener.
 */
public class RoundedSpanBgTextView extends TextView {
    public interface LinkListener {
        boolean onLinkLongClicked(String url);

        boolean onTextLongClicked(String text);
    }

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

    public void setmLinkListener(LinkListener listener) {
        setOnLongClickListener(v -> listener.onTextLongClicked(getText().toString()));
    }
}
