// Stand-in for the Zoom SDK's browser helper (us.zoom.proguard.BrowserUtils): only the member the app
// calls.
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtils {
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
