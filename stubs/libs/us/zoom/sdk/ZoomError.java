// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: the SDK's
// result codes.
package us.zoom.sdk;

public final class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;

    private ZoomError() {
    }
}
