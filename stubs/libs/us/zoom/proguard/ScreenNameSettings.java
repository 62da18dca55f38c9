// Stand-in for the Zoom SDK's screen name settings (us.zoom.proguard.ScreenNameSettings): only the
// members the app calls; names are shown plain.
package us.zoom.proguard;

public class ScreenNameSettings {
    private static final ScreenNameSettings INSTANCE = new ScreenNameSettings();

    public static ScreenNameSettings getInstance() {
        return INSTANCE;
    }

    public boolean isStyledNameEnabled() {
        return false;
    }
}
