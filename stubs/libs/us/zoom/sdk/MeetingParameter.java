// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: details of
// the meeting being joined.
package us.zoom.sdk;

public class MeetingParameter {
}
