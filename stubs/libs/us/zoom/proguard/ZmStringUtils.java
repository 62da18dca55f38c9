// Stand-in for the Zoom SDK's string utilities (us.zoom.proguard.ZmStringUtils): only the members the
// app calls.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZmStringUtils {
    private static final Pattern AT_NAME = Pattern.compile("@([\\p{L}\\p{N}_.]+)");

    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The names written as @name in the text, in order. */
    public static List<String> findAtNames(CharSequence text) {
        List<String> names = new ArrayList<>();
        Matcher matcher = AT_NAME.matcher(text);
        while (matcher.find()) names.add(matcher.group(1));
        return names;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyOrNull(String s) {
        return isEmpty(s) || "null".equals(s);
    }
}
