// Stand-in for the JW Player Android SDK, which the registry does not serve: reads the app's assets.
package com.longtailvideo.jwplayer.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /** The asset's lines; none when the app ships no such asset. */
    public static List<String> readAssetLines(Context context, String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                lines.add(line);
            }
        } catch (IOException e) {
            // no such asset
        }
        return lines;
    }

    public static String readAssetAsString(Context context, String path) {
        return String.join("\n", readAssetLines(context, path));
    }
}
