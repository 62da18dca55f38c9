// Stand-in for the Zoom SDK's template side bar (us.zoom.proguard.TemplateSideBar): only the members
// the app calls.
package us.zoom.proguard;

public class TemplateSideBar {
    public String color;
    public boolean hidden;

    public String getColor() { return color; }
    public boolean isHidden() { return hidden; }
}
