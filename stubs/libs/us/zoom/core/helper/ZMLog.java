// Stand-in for the Zoom SDK's logger (us.zoom.core.helper.ZMLog): only the member the app calls.
package us.zoom.core.helper;

import android.util.Log;

public class ZMLog {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
