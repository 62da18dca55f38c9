// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: meeting
// settings; it records what was asked.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean meetingNotificationDisabled;

    public void disableShowMeetingNotification(boolean disable) {
        meetingNotificationDisabled = disable;
    }
}
