// Stand-in for the Zoom SDK's message time formatter (us.zoom.proguard.TimeFormatter): only the member
// the app calls; the time of day in the device's format.
package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public class TimeFormatter {
    public static String formatMessageTime(Context context, long time) {
        return DateFormat.getTimeFormat(context).format(new Date(time));
    }
}
