// Stand-in for the Zoom SDK's message failure checks (us.zoom.proguard.MessageFailureUtils): only the
// members the app calls, read off the message state.
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMMessageItem;

public class MessageFailureUtils {
    /** Send failed (4) or upload failed (5). */
    public static boolean isSendFailed(MMMessageItem item) {
        return item.messageState == 4 || item.messageState == 5;
    }

    /** Decryption failed (11) or not delivered (13). */
    public static boolean isFailed(MMMessageItem item) {
        return item.messageState == 11 || item.messageState == 13;
    }
}
