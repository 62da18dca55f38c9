// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: a join is
// logged (tag "ZoomSDK") and, as no meeting can run here, reported on the main thread to the
// listeners registered by then as connecting, in the meeting, then ended.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        Log.i("ZoomSDK", "join asked for meeting " + params.meetingNo + " as " + params.displayName);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MeetingStatus status : new MeetingStatus[] {MeetingStatus.MEETING_STATUS_CONNECTING,
                    MeetingStatus.MEETING_STATUS_INMEETING, MeetingStatus.MEETING_STATUS_DISCONNECTING,
                    MeetingStatus.MEETING_STATUS_IDLE}) {
                for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                    listener.onMeetingStatusChanged(status, ZoomError.ZOOM_ERROR_SUCCESS, 0);
                }
            }
        });
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }
}
