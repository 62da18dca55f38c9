// Stand-in for the Zoom SDK's image URL check (us.zoom.proguard.ImageUrlUtils): only the member the
// app calls.
package us.zoom.proguard;

import android.webkit.URLUtil;

public class ImageUrlUtils {
    public static boolean isValidUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }
}
