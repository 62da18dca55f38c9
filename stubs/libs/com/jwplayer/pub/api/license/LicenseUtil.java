// Stand-in for the JW Player Android SDK, which the registry does not serve: the app's player
// licence key, read from the manifest meta-data "JW_LICENSE_KEY" (null when the app sets none).
package com.jwplayer.pub.api.license;

import android.content.Context;
import android.content.pm.PackageManager;

public class LicenseUtil {
    public String getLicenseKey(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("JW_LICENSE_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
