// Stand-in for the Zoom SDK's UI utilities (us.zoom.proguard.ZmUIUtils): only the members the app calls.
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class ZmUIUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A view whose screen is finishing or gone can't be shown again. */
    public static boolean isInvalid(View view) {
        Context context = view.getContext();
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
