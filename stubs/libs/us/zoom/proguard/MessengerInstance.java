// Stand-in for the Zoom SDK's chat messenger instance (us.zoom.proguard.MessengerInstance): only the
// members the app calls; it hands out the messenger it was made with.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class MessengerInstance {
    private final ZoomMessenger zoomMessenger;

    public MessengerInstance(ZoomMessenger zoomMessenger) {
        this.zoomMessenger = zoomMessenger;
    }

    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }
}
