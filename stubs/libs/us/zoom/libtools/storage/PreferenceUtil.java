// Stand-in for the Zoom SDK's preference store (us.zoom.libtools.storage.PreferenceUtil): only the
// member the app calls; the stand-in stores no Zoom settings, so each read gives its default.
package us.zoom.libtools.storage;

public class PreferenceUtil {
    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return defaultValue;
    }
}
