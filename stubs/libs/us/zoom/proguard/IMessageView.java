// Stand-in for the Zoom SDK's chat message view interface (us.zoom.proguard.IMessageView): only the
// members the app's message views implement.
package us.zoom.proguard;

import android.graphics.Rect;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.MMMessageItem;

public interface IMessageView {
    void setMessageItem(MMMessageItem item);

    void bindMessageItem(MMMessageItem item, boolean hideDecorations);

    void resetLayoutMargins();

    AvatarView getAvatarView();

    MMMessageItem getMessageItem();

    ReactionLabelsView getReactionLabelView();

    Rect getMessageLocationOnScreen();
}
