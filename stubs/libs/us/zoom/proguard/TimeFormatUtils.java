// Stand-in for the Zoom SDK's time format utilities (us.zoom.proguard.TimeFormatUtils): only the
// member the app calls, the same as TimeFormatter's.
package us.zoom.proguard;

import android.content.Context;

public class TimeFormatUtils {
    public static String formatMessageTime(Context context, long time) {
        return TimeFormatter.formatMessageTime(context, time);
    }
}
