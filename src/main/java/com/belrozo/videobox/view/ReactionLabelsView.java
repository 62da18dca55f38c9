package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.proguard.MessengerInstance;

/**
 * The row of emoji reactions under a message.
 */
public class ReactionLabelsView extends LinearLayout {
    public ReactionLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A message item holds no reactions, so the row stays hidden. */
    public void bind(MMMessageItem item, AbsMessageView.OnClickReactionLabelListener listener, MessengerInstance messengerInstance) {
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }
}
