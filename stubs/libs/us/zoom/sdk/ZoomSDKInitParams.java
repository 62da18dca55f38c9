// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: the keys an
// app initialises the SDK with.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
    public String domain;
}
