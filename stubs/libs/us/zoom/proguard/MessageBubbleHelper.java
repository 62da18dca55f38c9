// Stand-in for the Zoom SDK's chat bubble helper (us.zoom.proguard.MessageBubbleHelper): only the
// members the app calls; bubbles are plain rounded shapes.
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class MessageBubbleHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The improved layout under the new message style, else the classic one. */
        public int chooseLayout(int improvedLayout, int classicLayout, MessengerInstance messengerInst) {
            return MessageUiStyle.Companion.isEnabled(messengerInst) ? improvedLayout : classicLayout;
        }

        /** Style 5 (pinned or highlighted) is tinted; a selected bubble is darker; a border when asked. */
        public Drawable createBubbleDrawable(Context context, int style, boolean selected, boolean withTail,
                                             boolean rounded, boolean border, boolean empty,
                                             int strokeDp, int paddingDp, MessengerInstance messengerInst) {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius((rounded ? 12 : 4) * density);
            int fill = style == 5 ? Color.parseColor("#FFF4D6") : Color.parseColor("#F1F1F4");
            bubble.setColor(selected ? Color.parseColor("#D6E4FA") : fill);
            if (border) {
                bubble.setStroke((int) (strokeDp * density), Color.parseColor("#BFC1CA"));
            }
            return bubble;
        }
    }
}
