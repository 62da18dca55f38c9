// Stand-in for the JW Player Android SDK, which the registry does not serve: the SDK's own key pair. The
// stand-in holds no secrets: both are null.
package com.longtailvideo.jwplayer.core;

public class SdkSecrets {
    public String getDecryptionKey() {
        return null;
    }

    public String getEncryptionKey() {
        return null;
    }
}
