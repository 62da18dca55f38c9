// Stand-in for the Zoom SDK's messenger instance of the chat UI (us.zoom.proguard.MessengerInst):
// the views pass it where a MessengerInstance is taken.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class MessengerInst extends MessengerInstance {
    public MessengerInst(ZoomMessenger zoomMessenger) {
        super(zoomMessenger);
    }
}
