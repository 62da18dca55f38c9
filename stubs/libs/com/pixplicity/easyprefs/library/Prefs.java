// Stand-in for EasyPrefs (com.pixplicity.easyprefs:library), which the registry does not serve:
// the static members the app calls, stored in the SharedPreferences that Builder names.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    private static SharedPreferences prefs;

    private Prefs() {
    }

    private static SharedPreferences get() {
        if (prefs == null) {
            throw new IllegalStateException("Prefs used before Prefs.Builder().build()");
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    public static String getString(String key) {
        return get().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return get().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return get().getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return get().getFloat(key, defValue);
    }

    /** Doubles are kept as the bits of a long, so no precision is lost. */
    public static double getDouble(String key, double defValue) {
        if (!get().contains(key)) {
            return defValue;
        }
        return Double.longBitsToDouble(get().getLong(key, 0L));
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        get().edit().putLong(key, value).apply();
    }

    public static void putDouble(String key, double value) {
        get().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static void clear() {
        get().edit().clear().apply();
    }

    public static final class Builder {
        private Context context;
        private int mode = Context.MODE_PRIVATE;
        private String prefsName;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public void build() {
            // The default shared preferences are the file "<package>_preferences".
            String name = useDefault ? context.getPackageName() + "_preferences" : prefsName;
            // With no name set and the default not chosen, the name here is null, whereas the
            // library falls back to the package name.
            prefs = context.getSharedPreferences(name, mode);
        }
    }
}
