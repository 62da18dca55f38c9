// Stand-in for the JW Player Android SDK, which the registry does not serve: the optional plugins and the
// class that tells each is present.
package com.longtailvideo.jwplayer.utils;

public enum SdkPlugin {
    IMA("com.google.ads.interactivemedia.v3.api.ImaSdkFactory"),
    CHROMECAST("com.google.android.gms.cast.framework.CastContext");

    public boolean available;
    public final String className;

    SdkPlugin(String className) {
        this.className = className;
    }
}
