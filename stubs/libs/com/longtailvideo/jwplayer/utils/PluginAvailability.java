// Stand-in for the JW Player Android SDK, which the registry does not serve: whether an optional plugin's
// class is on the class path.
package com.longtailvideo.jwplayer.utils;

public class PluginAvailability {
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
