// Stand-in for the Zoom SDK's chat text view (us.zoom.uicommon.widget.view.ZMTextView): only the
// members the app calls; it keeps the listeners it is given.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZMTextView extends TextView {
    public interface OnClickLinkListener {
        void onClickJoinLink(String url);

        boolean onLongClickText();

        boolean onLongClickLink(String url);

        void onClickMeetingNumber(String number);

        void onClickTextLink(String url);
    }

    public interface OnClickWhiteboardPreviewListener {
        boolean onClickWhiteboardPreview(String url);
    }

    /** Links in the text open on tap (the SDK's own routing of meeting links is not in the stand-in). */
    public static class LinkMovementMethod extends android.text.method.LinkMovementMethod {
        private static LinkMovementMethod instance;

        public static LinkMovementMethod getInstance() {
            if (instance == null) instance = new LinkMovementMethod();
            return instance;
        }
    }

    private OnClickLinkListener linkListener;
    private OnClickWhiteboardPreviewListener whiteboardPreviewListener;

    public ZMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickLinkListener(OnClickLinkListener listener) {
        linkListener = listener;
    }

    public void setOnClickWhiteboardPreviewListener(OnClickWhiteboardPreviewListener listener) {
        whiteboardPreviewListener = listener;
    }
}
