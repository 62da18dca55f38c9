// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: no meeting
// can be joined here, so a join is logged and reported to the listeners as failed.
package us.zoom.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        Log.i("ZoomSDK", "join asked for meeting " + params.meetingNo + " as " + params.displayName);
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_FAILED,
                    ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED, 0);
        }
        return ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }
}
