// Stand-in for the Zoom SDK's template subtitle (us.zoom.proguard.TemplateSubTitle): only the members
// the app calls.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

public class TemplateSubTitle {
    public String text, link;
    public boolean richText;
    public TemplateTextStyle style;
    public final List<TemplateTextSpan> spans = new ArrayList<>();

    public String getText() { return text; }
    public String getPlainText() { return text; }
    public String getLink() { return link; }
    public boolean isRichTextEnabled(MessengerInstance messengerInstance) { return richText; }
    public TemplateTextStyle getStyle() { return style; }
    public List<TemplateTextSpan> getSpans() { return spans; }
}
