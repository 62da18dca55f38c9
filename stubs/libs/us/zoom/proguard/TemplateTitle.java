// Stand-in for the Zoom SDK's template title (us.zoom.proguard.TemplateTitle): only the members the app
// calls.
package us.zoom.proguard;

public class TemplateTitle extends TemplateSubTitle {
    public TemplateSubTitle subTitle;

    public TemplateSubTitle getSubTitle() { return subTitle; }
}
