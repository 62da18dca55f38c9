// Stand-in for the Zoom SDK's base chat message view (us.zoom.proguard.BaseMessageView): only the
// members the app calls; it keeps the messenger for its subclasses, the listeners come from AbsMessageView.
package us.zoom.proguard;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

public abstract class BaseMessageView extends AbsMessageView implements IMessageView {
    protected final MessengerInstance messengerInst;

    public BaseMessageView(Context context, MessengerInstance messengerInst) {
        this(context, null, messengerInst);
    }

    public BaseMessageView(Context context, AttributeSet attrs, MessengerInstance messengerInst) {
        this(context, attrs, 0, messengerInst);
    }

    public BaseMessageView(Context context, AttributeSet attrs, int defStyle, MessengerInstance messengerInst) {
        super(context, attrs, defStyle);
        this.messengerInst = messengerInst;
    }

    /**
     * The SDK moves the reaction row beside the avatar in its compact list style; the stand-in's
     * layouts keep the row under the message, so nothing moves.
     */
    protected void setupReactionLabelAndAvatarView(MMMessageItem item) {
    }
}
