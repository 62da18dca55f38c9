// Stand-in for the JW Player Android SDK, which the registry does not serve: the SDK's cipher for its
// licence keys. The stand-in decrypts and encrypts nothing: both give null, so a player page gets
// no key.
package com.longtailvideo.jwplayer.utils.crypto;

public class Xxtea {
    public static String decrypt(String data, String key) {
        return null;
    }

    public static byte[] encrypt(String data, String key) {
        return null;
    }
}
