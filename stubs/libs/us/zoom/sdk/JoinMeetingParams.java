// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: what a join
// names: the meeting, its password and the name shown to others.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
