/*
 * Renders a sent message bubble with a file transfer restriction notice, a sending indicator and a
 * failure icon. setMessageItem runs after the parent binding: it updates the restriction label,
 * sets the sending state from the message state, then decides failure from message states,
 * per-file transfer states and MessageFailureUtils. State 1 resets the view's state; any other
 * state releases image layouts. Text color is normally primary and changes to the destructive
 * color only for E2E messages in states 8 or 9.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.MessageBubbleHelper;
import us.zoom.proguard.MessageFailureUtils;
import us.zoom.proguard.MessengerInst;
import us.zoom.videomeetings.R;

/**
 * A view used to show a sent message
 */
public class MessageSendView extends MultipleReceiveMessageView {
    private static String TAG = "MessageMultipleSendView";
    /**
     * Looked up in initViews; setMessageItem uses it without a null check.
     */
    private TextView restrictionView;

    public MessageSendView(Context context, MessengerInst messengerInst) {
        super(context, messengerInst);
    }

    public MessageSendView(Context context, AttributeSet attrs, MessengerInst messengerInst) {
        super(context, attrs, messengerInst);
    }

    public MessageSendView(Context context, AttributeSet attrs, int defStyleAttr, MessengerInst messengerInst) {
        super(context, attrs, defStyleAttr, messengerInst);
    }

    @Override
    protected void inflateLayout() {
        int layoutId = MessageBubbleHelper.Companion.chooseLayout(R.layout.zm_message_multiple_files_images_improvements_send, R.layout.zm_message_multiple_send, messengerInst);
        inflate(getContext(), layoutId, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        restrictionView = (TextView) findViewById(R.id.zm_message_restriction);
    }

    @Override
    protected Drawable createTextPanelBackground(boolean bShowGroup) {
        // Style 5 for pinned or highlighted items, otherwise 0. Unlike the receive view, the
        // border flag always comes from the item.
        int msgType = (messageItem.isPinned || messageItem.isHighlighted) ? 5 : 0;
        return MessageBubbleHelper.Companion.createBubbleDrawable(getContext(), msgType, messageItem.isBubbleSelected, false, true, messageItem.showBubbleBorder, bShowGroup, 2, 2, messengerInst);
    }


    @Override
    protected int getTextColor() {
        // Non-E2E messages always use the primary color.
        int colorRes = R.color.zm_v2_txt_primary;
        if (messageItem.isE2EMessage) {
            switch (messageItem.messageState) {
                case 8:
                case 9:
                    colorRes = R.color.zm_v2_txt_desctructive;// set as destructive color
                    break;
                default:
                    break;
            }
        }

        return getResources().getColor(colorRes);
    }

    public void setFailed(boolean failed) {
        setStatusImage(failed, R.drawable.zm_mm_msg_state_fail);
    }

    @Override
    public void setMessageItem(MMMessageItem message) {
        super.setMessageItem(message);
        // Restriction 0 hides the label; 2 shows the same-account text and 1 the same-organization
        // text.
        int restriction = message.getFileInfo().getFileTransferRestriction();
        if (restriction == 0) {
            restrictionView.setVisibility(GONE);
        } else {
            restrictionView.setVisibility(VISIBLE);
            if (restriction == 2) {
                restrictionView.setText(R.string.zm_mm_retriction_same_account_311833);
            } else if (restriction == 1) {
                restrictionView.setText(R.string.zm_mm_retriction_same_organization_311833);
            }
        }

        // The indicator shows for state 1, or for an E2E message in state 3.
        setSending(message.messageState == 1
                || (message.isE2EMessage && message.messageState == 3));

        // Each of these message states on its own marks the bubble as failed.
        boolean isFailed = (message.messageState == 4
                || message.messageState == 5
                || message.messageState == 8
                || message.messageState == 12
                || message.messageState == 11
                || message.messageState == 13);
        boolean isFileFailed = false;
        // Files without transfer info are skipped. The first file whose transfer state is 2, or is
        // 18 while the message state is not 3, 2 or 7, marks a failure and stops the scan; for
        // example, transfer state 18 with message state 7 does not count.
        if (!CollectionUtils.isEmpty(message.fileIds)) {
            for (ZoomMessage.FileID file : message.fileIds) {
                ZoomMessage.FileTransferInfo info = message.getFileTransferInfo(file.fileIndex);
                if (info == null) {
                    continue;
                }
                if (info.state == 2
                        || (info.state == 18
                        && message.messageState != 3
                        && message.messageState != 2
                        && message.messageState != 7)) {
                    isFileFailed = true;
                    break;
                }
            }
        }
        // Any one of the four sources is enough to show the failure icon.
        setFailed(isFailed || isFileFailed || MessageFailureUtils.isSendFailed(message) || MessageFailureUtils.isFailed(message));

        if (message.messageState == 1) {
            resetState();
        } else {
            releaseImageLayouts();
        }
    }


    /**
     * While sending, the progress bar is shown and clicks on the text and panel are disabled; each
     * view is skipped when null.
     */
    public void setSending(boolean isSending) {
        if (progressBar != null) {
            progressBar.setVisibility(isSending ? VISIBLE : GONE);
        }
        // in case we are during send message, we need forbid user click the message content
        if (messageText != null) {
            messageText.setClickable(!isSending);
        }
        if (textPanel != null) {
            textPanel.setClickable(!isSending);
        }
    }
}
