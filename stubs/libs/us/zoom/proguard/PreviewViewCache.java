// Stand-in for the Zoom SDK's link preview view cache (us.zoom.proguard.PreviewViewCache): only the
// members the app calls.
package us.zoom.proguard;

import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PreviewViewCache {
    private static final Map<String, WeakReference<LinearLayout>> CACHE = new HashMap<>();

    public static WeakReference<LinearLayout> get(String key) {
        return CACHE.get(key);
    }

    public static void put(String key, WeakReference<LinearLayout> view) {
        CACHE.put(key, view);
    }
}
