// Stand-in for the Zoom SDK's message UI style switch (us.zoom.proguard.MessageUiStyle): only the
// members the app calls; the stand-in draws the classic style.
package us.zoom.proguard;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class MessageUiStyle {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isEnabled(MessengerInstance messengerInstance) {
            return false;
        }

        public int pickRes(int newStyleRes, int classicRes, MessengerInstance messengerInstance) {
            return isEnabled(messengerInstance) ? newStyleRes : classicRes;
        }

        /** Corner radii top-left, top-right, bottom-right, bottom-left; a fill and a border colour. */
        public Drawable createRoundedBackground(int topLeft, int topRight, int bottomRight, int bottomLeft,
                                                int fillColor, int borderColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            drawable.setColor(fillColor);
            drawable.setStroke(1, borderColor);
            return drawable;
        }
    }
}
