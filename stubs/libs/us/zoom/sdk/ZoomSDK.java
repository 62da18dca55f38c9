// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: the SDK is
// not present, so initialize logs the request and reports ZOOM_ERROR_DEVICE_NOT_SUPPORTED, and the
// SDK stays uninitialised.
package us.zoom.sdk;

import android.content.Context;
import android.util.Log;

public class ZoomSDK {
    private static ZoomSDK instance;
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private boolean initialized;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) instance = new ZoomSDK();
        return instance;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        Log.i("ZoomSDK", "initialise asked for domain " + params.domain);
        initialized = false;
        listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED, 0);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }
}
