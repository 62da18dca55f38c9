// Stand-in for the Zoom SDK's unfurled link template (us.zoom.proguard.UnfurlingTemplate): only the
// members the app calls.
package us.zoom.proguard;

public class UnfurlingTemplate {
    public TemplateTitle title;
    public TemplateSideBar sideBar;

    public TemplateTitle getTitle() { return title; }
    public TemplateSideBar getSideBar() { return sideBar; }
}
