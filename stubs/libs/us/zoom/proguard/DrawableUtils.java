// Stand-in for the Zoom SDK's drawable utilities (us.zoom.proguard.DrawableUtils): only the member the
// app calls.
package us.zoom.proguard;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {
    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
