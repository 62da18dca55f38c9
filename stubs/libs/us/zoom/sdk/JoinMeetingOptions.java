// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: how a
// meeting is joined.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_audio;
    public boolean no_invite;
    public boolean no_video;
    public boolean no_share;
    public int meeting_views_options;
}
