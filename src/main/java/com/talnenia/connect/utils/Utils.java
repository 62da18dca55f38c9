package com.talnenia.connect.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pixplicity.easyprefs.library.Prefs;
import com.talnenia.connect.customviews.CustomToast;

/**
 * App-wide helpers shared through Koin: the session's token and organisation, messages to the
 * user and screen starts.
 */
public class Utils {
    /** An amount for display: whole values without decimals ("250"), others with up to two ("249.5"). */
    public String getDisplayValueForFloat(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return new java.math.BigDecimal(Float.toString(value))
                .setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** How many percent [payable] is below [price]; 0 when there is no price or no saving. */
    public double discountPercent(double price, double payable) {
        if (price <= 0 || payable >= price) {
            return 0.0;
        }
        return Math.round((price - payable) * 10000.0 / price) / 100.0;
    }

    /** The price band of an amount, for analytics: "free", "1-500", "501-1000", "1001-5000" or "5000+". */
    public String getPriceRange(double amount) {
        if (amount <= 0) return "free";
        if (amount <= 500) return "1-500";
        if (amount <= 1000) return "501-1000";
        if (amount <= 5000) return "1001-5000";
        return "5000+";
    }

    /** Plain text as an HTML page for a WebView, its line breaks kept. */
    public String getHtmlString(String text) {
        String body = android.text.TextUtils.htmlEncode(text == null ? "" : text).replace("\n", "<br/>");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head>"
                + "<body>" + body + "</body></html>";
    }

    /** The file extension of a local file path, e.g. "pdf" (the context is not needed for paths). */
    public String getMimeType(Context context, String path) {
        return getMimeType(path);
    }

    /** A byte count for display, e.g. 1536 -> "1.5 KB". */
    public String getSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    /** True while the device has a connected network. */
    public boolean isConnectedToInternet() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isValidEmail(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A phone number of 10 to 13 digits, with an optional leading +. */
    public boolean isValidMobile(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{10,13}");
    }

    /** Records an analytics event with its properties in the log (no analytics service is linked). */
    public void sendDataToSegment(java.util.Map<String, ?> properties, String event, Context context) {
        android.util.Log.d("Segment", event + " " + (properties == null ? "{}" : properties.toString()));
    }

    /**
     * The same for string properties. This form lets Kotlin callers pass an untyped HashMap() or
     * hashMapOf(), whose type arguments the wildcard form cannot infer.
     */
    public void sendDataToSegment(java.util.HashMap<String, String> properties, String event, Context context) {
        sendDataToSegment((java.util.Map<String, ?>) properties, event, context);
    }

    /**
     * Ends the session as the home screens do: prefs, Hawk and the local database are cleared
     * (the push token and the charges survive), and the login screen opens as a new task.
     */
    public void logoutUser(Context context, android.app.Activity activity,
            com.talnenia.connect.persistance.dao.ApplicationDao applicationDao) {
        String firebaseToken = Prefs.getString("firebase_token", "");
        double charges = Prefs.getDouble("charges", 2.95);
        Prefs.clear();
        com.orhanobut.hawk.Hawk.deleteAll();
        applicationDao.deleteAllData();
        Prefs.putString("firebase_token", firebaseToken);
        Prefs.putDouble("charges", charges);
        Intent intent = new Intent(context, com.talnenia.connect.ui.login.AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    /** The installed app's version code, as text. */
    public String getAppVersionCode() {
        try {
            android.content.pm.PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public void showSnack(String message, android.view.View view) {
        com.google.android.material.snackbar.Snackbar
                .make(view, message == null ? "" : message,
                        com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
                .show();
    }

    public void openNumberInDialer(Context from, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + number));
        from.startActivity(intent);
    }

    /** Opens a WhatsApp chat with the number (digits only, country code first). */
    public void openNumberInWhatsApp(Context from, String number) {
        String digits = number.replaceAll("[^0-9]", "");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("https://api.whatsapp.com/send?phone=" + digits));
        from.startActivity(intent);
    }

    /** Whether storage may be read and written (always on API 29+, where scoped storage applies). */
    public boolean checkPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        return androidx.core.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The file extension of a path or URL, e.g. "jpg"; "" when it has none. */
    public String getMimeType(String path) {
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(path);
        if ((extension == null || extension.isEmpty()) && path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        return extension == null ? "" : extension.toLowerCase(java.util.Locale.ROOT);
    }

    public void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A whole rupee amount with Indian digit grouping, e.g. "1234567" -> "12,34,567". */
    public String rupeeFormat(String value) {
        String digits = value == null ? "" : value.trim();
        boolean negative = digits.startsWith("-");
        if (negative) {
            digits = digits.substring(1);
        }
        if (digits.length() <= 3) {
            return (negative ? "-" : "") + digits;
        }
        String lastThree = digits.substring(digits.length() - 3);
        StringBuilder rest = new StringBuilder(digits.substring(0, digits.length() - 3));
        for (int i = rest.length() - 2; i > 0; i -= 2) {
            rest.insert(i, ',');
        }
        return (negative ? "-" : "") + rest + "," + lastThree;
    }

    private final Context context;
    private final CustomToast customToast;

    public Utils(Context context, CustomToast customToast) {
        this.context = context;
        this.customToast = customToast;
    }

    /** The Authorization header of every API call: the stored token behind "Bearer ". */
    public String getToken() {
        String token = Prefs.getString("token", "");
        return token.isEmpty() ? "" : "Bearer " + token;
    }

    /** The app's regular text face. */
    public android.graphics.Typeface getRegularFont() {
        return android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL);
    }

    /** The organisation the user is working in. */
    public String getOrgId() {
        return Prefs.getString("my_organization", "");
    }

    /** Shows a loading bar. */
    public void showProgress(android.view.View progress) {
        progress.setVisibility(android.view.View.VISIBLE);
    }

    /** Asks for the storage permission that checkPermission found missing (request code 1). */
    public void showDialog(android.app.Activity activity) {
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /** A number's text without a zero fraction: "4.0" gives "4", "-0.5" stays "-0.5". */
    public String returnNonZeroDecimalValue(String value) {
        return value.endsWith(".0") ? value.substring(0, value.length() - 2) : value;
    }

    public void showError(String message) {
        customToast.showError(message);
    }

    public void showMessage(String message) {
        customToast.showMessage(message);
    }

    public void startNewActivity(Context from, Bundle bundle, Class<?> activity) {
        Intent intent = new Intent(from, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
