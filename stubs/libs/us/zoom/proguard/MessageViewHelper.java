// Stand-in for the Zoom SDK's message view helper (us.zoom.proguard.MessageViewHelper): only the
// members the app calls.
package us.zoom.proguard;

import android.text.util.Linkify;
import android.widget.TextView;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.mm.message.MultipleReceiveMessageView;

public class MessageViewHelper {
    public static AvatarView.AvatarParams toAvatarParams(ZmBuddyMetaInfo buddy) {
        return AvatarParamsFactory.fromBuddyMetaInfo(buddy);
    }

    /** Web addresses in the text become links; taps reach the view through its link listener. */
    public static void bindLinkHandlers(TextView textView, MultipleReceiveMessageView view, MessengerInstance messengerInstance) {
        if (textView != null && textView.getText().length() > 0) {
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        }
    }
}
