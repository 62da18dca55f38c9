/*
 * Builds the player page and loads it into a WebView. loadPlayer reads the asset manifest,
 * stripPaths reduces its entries to bare file names, and loadPageWithScripts injects a script tag
 * before the closing head tag for each name found in a fixed allow-list. IMA and Chromecast
 * scripts join that list when their classes are present. A license-key script and an analytics
 * script are then appended and the page is loaded.
 */
package com.jwplayer.html;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import com.jwplayer.data.json.parsers.AnalyticsJsonHelper;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.longtailvideo.jwplayer.analytics.AnalyticsData;
import com.longtailvideo.jwplayer.core.SdkSecrets;
import com.longtailvideo.jwplayer.core.webview.JwWebViewClient;
import com.longtailvideo.jwplayer.utils.FileUtil;
import com.longtailvideo.jwplayer.utils.PluginAvailability;
import com.longtailvideo.jwplayer.utils.SdkPlugin;
import com.longtailvideo.jwplayer.utils.crypto.Xxtea;

import java.util.ArrayList;
import java.util.List;

public final class PlayerHtmlLoader {

    private final WebView webView;
    private final Context appContext;
    private final JwWebViewClient webViewClient;
    private final SdkSecrets sdkSecrets;
    private final AnalyticsData analytics;
    private final LicenseUtil licenseUtil;
    private final Xxtea cipher;
    private final FileUtil fileUtil;
    private final AnalyticsJsonHelper analyticsJsonHelper;

    public PlayerHtmlLoader(Context appContext,
                            WebView webView,
                            JwWebViewClient jwClient,
                            SdkSecrets sdkSecrets,
                            AnalyticsData analytics,
                            LicenseUtil licenseUtil,
                            Xxtea cipher,
                            FileUtil fileUtil,
                            AnalyticsJsonHelper analyticsJsonHelper){
        this.appContext = appContext;
        this.webView = webView;
        this.webViewClient = jwClient;
        this.sdkSecrets = sdkSecrets;
        this.analytics = analytics;
        this.licenseUtil = licenseUtil;
        this.cipher = cipher;
        this.fileUtil = fileUtil;
        this.analyticsJsonHelper = analyticsJsonHelper;
    }

    public final void loadPlayer() {

        List<String> tImportedFilesList = FileUtil.readAssetLines(this.appContext, "jwplayer/manifest");
        List<String> tLocalFilesList = new ArrayList<>();

        // Skip blank lines and comment lines of the manifest
        for (String line : tImportedFilesList) {
            // Only truly empty lines are dropped, so a line holding just spaces is kept and later
            // fails to match any asset name.
            if (!line.isEmpty() && !line.startsWith("#")) {
                tLocalFilesList.add(line);
            }
        }

        // Paths must be stripped here because the allow-list in loadPageWithScripts holds bare
        // names, so "js/vast.js" would otherwise never match.
        this.loadPageWithScripts(stripPaths(tLocalFilesList));
    }

    private void loadPageWithScripts(List<String> scripts) {
        String licenceKey = licenseUtil.getLicenseKey(this.appContext);

        String sBaseURL = "https://intercept.example/assets/jwplayer" + "/jwplayer_container_debug.html";
        String html = FileUtil.readAssetAsString(this.appContext, "jwplayer/jwplayer_container_debug.html");
        List<String> syncedAssets = new ArrayList<>();
        syncedAssets.add("mobile_workarounds.js");
        syncedAssets.add("jwplayer.js");
        syncedAssets.add("jwplayer.core.js");
        syncedAssets.add("vast.js");
        syncedAssets.add("jwpsrv.js");
        syncedAssets.add("html5_provider_mobile.js");
        syncedAssets.add("native_provider_pool.js");
        syncedAssets.add("native-playlistItem-callback.js");
        syncedAssets.add("related-sdk.js");
        syncedAssets.add("skippable-ad-vmap-extension.js");

        // Plugin availability is checked once and cached on the enum constant
        SdkPlugin tImaPlugin = SdkPlugin.IMA;
        // A false result is not cached, so a missing plugin class is looked up again on every page
        // load, while a true result is kept on the enum constant for later loads.
        if (!tImaPlugin.available) {
            tImaPlugin.available = PluginAvailability.isClassPresent(tImaPlugin.className);
        }
        if (tImaPlugin.available) {
            syncedAssets.add("dai-plugin-sdk.js");
            syncedAssets.add("ima-plugin-sdk.js");
        }

        SdkPlugin tCastingPlugin = SdkPlugin.CHROMECAST;
        if(!tCastingPlugin.available){
            tCastingPlugin.available = PluginAvailability.isClassPresent(tCastingPlugin.className);
        }
        if (tCastingPlugin.available) {
            syncedAssets.add("casting-provider-sdk.js");
            syncedAssets.add("casting-plugin-sdk.js");
        }

        // Each tag is placed just before the current closing head tag, so tags appear in manifest
        // order. Manifest names not in the list are skipped, and listed names absent from the
        // manifest get no tag.
        for (String asset : scripts) {
            if (syncedAssets.contains(asset)) {
                html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + asset + "\"></script></head>");
            }
        }
        // The stored key is decrypted with one secret and re-encrypted with another before the
        // page sees it. If encryption yields null, appending the null String writes the text
        // "null" into the key.
        byte[] encryptedKey = Xxtea.encrypt(Xxtea.decrypt(licenceKey, this.sdkSecrets.getDecryptionKey()), this.sdkSecrets.getEncryptionKey());
        StringBuilder licenceString = new StringBuilder().append("<script>")
                .append("jwplayer.key='")
                .append(encryptedKey == null ? null : Base64.encodeToString(encryptedKey, 2));
        licenceString.append("';")
                .append("</script></head>");
        html = html.replace("</head>",
                licenceString.toString());
        // Inserted after the license script, so the analytics values are defined after
        // jwplayer.key is set.
        String analyticsString = "<script>analyticsValues=" + this.analyticsJsonHelper.toJson(this.analytics).toString() + ";</script></head>";
        html = html.replace("</head>", analyticsString);
        // The base URL lets the relative script src values resolve against the jwplayer asset
        // path.
        this.webView.loadDataWithBaseURL(sBaseURL, html, "text/html", "UTF-8", ("about:blank"));
    }

    private static List<String> stripPaths(List<String> manifestContents) {
        List<String> names = new ArrayList<>();
        for (String path : manifestContents) {
            // lastIndexOf returns -1 when there is no slash, so the whole entry is kept. For
            // example, "a/b/jwplayer.js" becomes "jwplayer.js".
            names.add(path.substring(path.lastIndexOf("/") + 1));
        }
        return names;
    }
}
