// Stand-in for the Zoom SDK's span update callback (us.zoom.proguard.OnSpanUpdateListener).
package us.zoom.proguard;

public interface OnSpanUpdateListener {
    void onUpdate();
}
