// Stand-in for the Zoom SDK's @mention span (us.zoom.proguard.MentionSpan): only the members the app
// calls.
package us.zoom.proguard;

public class MentionSpan {
    private final String screenName;
    private final String text;

    public MentionSpan(String screenName, String text) {
        this.screenName = screenName;
        this.text = text;
    }

    public String getScreenName() { return screenName; }
    public String getText() { return text; }
}
