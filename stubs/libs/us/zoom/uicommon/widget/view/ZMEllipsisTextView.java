// Stand-in for the Zoom SDK's ellipsizing text view (us.zoom.uicommon.widget.view.ZMEllipsisTextView):
// a one-line text view that ends in an ellipsis.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZMEllipsisTextView extends TextView {
    public ZMEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
