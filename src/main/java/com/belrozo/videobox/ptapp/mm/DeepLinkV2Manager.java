package com.belrozo.videobox.ptapp.mm;

import android.net.Uri;

/**
 * Tells links into the meeting service's own pages from other web links.
 */
public class DeepLinkV2Manager {
    public boolean isZoomLink(String link) {
        String host = link == null ? null : Uri.parse(link).getHost();
        return host != null && (host.equals("zoom.us") || host.endsWith(".zoom.us"));
    }
}
