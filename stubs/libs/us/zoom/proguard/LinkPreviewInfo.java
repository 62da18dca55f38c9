// Stand-in for the Zoom SDK's link preview data (us.zoom.proguard.LinkPreviewInfo): only the members
// the app calls.
package us.zoom.proguard;

public class LinkPreviewInfo {
    public String url, title, description, siteName, imageUrl, faviconUrl;
    public boolean deepLink;
    public UnfurlingTemplate unfurling;

    public boolean isDeepLink() { return deepLink; }
    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }
    public String getDescription() { return description; }
    public String getFaviconUrl() { return faviconUrl; }
    public String getTitle() { return title; }
    public String getSiteName() { return siteName; }
    public UnfurlingTemplate getUnfurling() { return unfurling; }
}
