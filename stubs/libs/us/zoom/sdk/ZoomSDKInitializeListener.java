// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: the outcome
// of ZoomSDK.initialize.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
