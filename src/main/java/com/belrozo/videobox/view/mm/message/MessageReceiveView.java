/*
 * Renders a received message bubble and, for items shown in a starred or pinned list, a header
 * with avatar, sender, time and a star or pin button. setMessageItem runs the binding: the parent
 * class fills the common content, then this class sets the decrypting indicator and failure icon,
 * builds or hides the list header through setStarredMessage and setOtherInfo, and finally resets
 * state or releases image layouts. The header comes from a ViewStub that is inflated on the first
 * starred or pinned bind and kept for later binds. Star, pin and more-options clicks are passed,
 * with the bound item, to listeners from AbsMessageView. initViews must run before any bind, since
 * setStarredMessage uses the title views it looks up.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.proguard.AvatarParamsFactory;
import us.zoom.proguard.MessageBubbleHelper;
import us.zoom.proguard.MessageFailureUtils;
import us.zoom.proguard.MessengerInst;
import us.zoom.proguard.MucNameListFormatter;
import us.zoom.proguard.TimeFormatter;
import us.zoom.proguard.ZmStringUtils;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;

/**
 * A view used receive a message
 */
public class MessageReceiveView extends MultipleReceiveMessageView {

    /**
     * Header inflated from the ViewStub; stays null until the first starred or pinned bind, or if
     * the stub is absent from the chosen layout.
     */
    private LinearLayout messageHeaderLayout;
    private LinearLayout starredTitleLayout;
    private ViewGroup titleLayout;
    private TextView starDescView;

    public MessageReceiveView(Context context, MessengerInst messengerInst) {
        super(context, messengerInst);
    }

    public MessageReceiveView(Context context, AttributeSet attrs, MessengerInst messengerInst) {
        super(context, attrs, messengerInst);
    }

    public MessageReceiveView(Context context, AttributeSet attrs, int defStyleAttr, MessengerInst messengerInst) {
        super(context, attrs, defStyleAttr, messengerInst);
    }

    /**
     * Fills the starred or pinned header for the item; does nothing if the messenger or the own
     * buddy is unavailable. The description line is set before the header is inflated, so it is
     * updated even when the header cannot be inflated.
     */
    private void setOtherInfo(final MMMessageItem item) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddyMe = zoomMessenger.getMyself();
        if (buddyMe == null) {
            return;
        }
        Context context = getContext();

        String screenName;
        // The sender is shown as the localized "you" label when the message came from the current
        // user's own jid.
        if (ZmStringUtils.isSameString(buddyMe.getJid(), item.fromJid)) {
            screenName = context.getString(R.string.zm_lbl_content_you);
        } else {
            screenName = item.getSenderName();
        }

        // The thread flag takes precedence over the comment count; for example commentCount 3
        // gives the plural string for 3, with the long value narrowed to int.
        if (item.isFromThread) {
            starDescView.setText(R.string.zm_lbl_from_thread_88133);
            starDescView.setVisibility(View.VISIBLE);
        } else if (item.commentCount > 0) {
            starDescView.setText(getResources().getQuantityString(R.plurals.zm_lbl_comment_reply_title_439129, (int) item.commentCount, (int) item.commentCount));
            starDescView.setVisibility(View.VISIBLE);
        } else {
            starDescView.setVisibility(View.GONE);
        }

        // An inflated ViewStub is replaced in the hierarchy, so the inflated header is kept in the
        // field and later binds only make it visible again.
        if (messageHeaderLayout == null) {
            ViewStub viewStub = findViewById(R.id.messageHeader);
            if (viewStub != null) {
                messageHeaderLayout = (LinearLayout) viewStub.inflate();
            }
        } else {
            messageHeaderLayout.setVisibility(View.VISIBLE);
        }

        // This hides the inherited avatarView; the local avatarView declared below shadows it and
        // refers to the header's own avatar.
        avatarView.setVisibility(View.GONE);

        if (messageHeaderLayout == null) {
            return;
        }
        AvatarView avatarView = (AvatarView) messageHeaderLayout.findViewById(R.id.avatarView);
        ZMEllipsisTextView txtSender = (ZMEllipsisTextView) messageHeaderLayout.findViewById(R.id.txtTitle);
        ZMEllipsisTextView txtTime = (ZMEllipsisTextView) messageHeaderLayout.findViewById(R.id.txtTime);
        ImageButton btnStarred = (ImageButton) messageHeaderLayout.findViewById(R.id.btnStarred);

        TextView prefixPostedBy = (TextView) messageHeaderLayout.findViewById(R.id.prefix_posted_by);
        // look up the sender's buddy info for the avatar
        String userID = item.fromJid;
        // The current user is used directly; other senders are looked up by jid, and a failed
        // lookup leaves buddyForRequest null so no avatar data is built.
        ZoomBuddy buddyForRequest = null;
        if (userID != null && userID.equals(buddyMe.getJid())) {
            buddyForRequest = buddyMe;
        } else {
            buddyForRequest = zoomMessenger.getBuddyWithJID(userID);
        }

        // The meta info is cached on the item, so later binds of the same item skip the
        // conversion.
        if (item.senderMetaInfo == null && buddyForRequest != null) {
            item.senderMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyForRequest, messengerInst);
        }

        if (item.senderMetaInfo != null && avatarView != null) {
            avatarView.showAvatar(AvatarParamsFactory.fromBuddyMetaInfo(item.senderMetaInfo));
        }
        txtSender.setText(screenName);
        // set display time
        txtTime.setText(TimeFormatter.formatMessageTime(getContext(), item.messageTime));

        // In the starred list the icon and accessibility text follow isStarred. A click swaps them
        // right away and then notifies the star listener; item.isStarred itself is not changed
        // here.
        if (item.inStarredList) {
            btnStarred.setVisibility(View.VISIBLE);
            if (item.isStarred) {
                btnStarred.setImageResource(R.drawable.zm_mm_starred_icon_on_v2);
                btnStarred.setContentDescription(getContext().getString(R.string.zm_mm_unstar_message_65147));
            } else {
                btnStarred.setImageResource(R.drawable.zm_mm_starred_icon_off_v2);
                btnStarred.setContentDescription(getContext().getString(R.string.zm_mm_star_message_65147));
            }

            btnStarred.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isStarred) {
                        ((ImageButton) v).setImageResource(R.drawable.zm_mm_starred_icon_off_v2);
                        v.setContentDescription(getContext().getString(R.string.zm_mm_star_message_65147));
                    } else {
                        ((ImageButton) v).setImageResource(R.drawable.zm_mm_starred_icon_on_v2);
                        v.setContentDescription(getContext().getString(R.string.zm_mm_unstar_message_65147));
                    }
                    AbsMessageView.OnClickStarListener onClickStarListener = getOnClickStarListener();
                    if (onClickStarListener != null) {
                        onClickStarListener.onClickStar(item);
                    }
                }
            });

            // For a one-to-one message the "posted by" prefix is shown. For a group the prefix is
            // hidden and the time text is replaced with a "posted in" line that combines the time
            // with up to 3 topic names. A literal "%s" goes into the format so
            // MucNameListFormatter can insert the names. When the name list is missing or empty,
            // the group name is used instead.
            if (item.showPostedIn) {
                if (!item.isGroupMessage) {
                    if (prefixPostedBy != null) {
                        prefixPostedBy.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (prefixPostedBy != null) {
                        prefixPostedBy.setVisibility(View.GONE);
                    }
                    ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(item.sessionId);
                    if (zoomChatSession != null) {
                        ZoomGroup group = zoomChatSession.getSessionGroup();
                        if (group != null) {
                            IMProtos.MucNameList bodyChatTopicDisplayNameList = group.getChatTopicDisplayNameList(true, 3);
                            if (bodyChatTopicDisplayNameList != null && bodyChatTopicDisplayNameList.getMembersCount() > 0) {
                                String sendByname = "%s";
                                String format = getContext().getString(R.string.zm_mm_starred_message_post_in_220002, TimeFormatter.formatMessageTime(getContext(), item.messageTime), sendByname);
                                MucNameListFormatter.setMemberNames(bodyChatTopicDisplayNameList, bodyChatTopicDisplayNameList.getMembersCount(), txtTime, bodyChatTopicDisplayNameList.getMembersList(), false, format);
                            } else {
                                txtTime.setText(getContext().getString(R.string.zm_mm_starred_message_post_in_220002, TimeFormatter.formatMessageTime(getContext(), item.messageTime), group.getGroupName()));
                            }
                        }
                    }

                }
            }
        } else if (item.inPinnedList) {
            // In the pinned list the button is shown, with the pinned icon, only for pinned items;
            // clicks go to the same star listener as in the starred list.
            if (item.isPinned) {
                btnStarred.setVisibility(View.VISIBLE);
                btnStarred.setImageResource(R.drawable.zm_mm_pinned_icon_on);
                btnStarred.setContentDescription(getContext().getString(R.string.zm_btn_unpin_196619));
            } else {
                btnStarred.setVisibility(View.GONE);
            }


            btnStarred.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbsMessageView.OnClickStarListener onClickStarListener = getOnClickStarListener();
                    if (onClickStarListener != null) {
                        onClickStarListener.onClickStar(item);
                    }

                }
            });
        }
        // Applied last, so it overrides whatever visibility the starred or pinned branch set.
        if (item.hideStarButton) {
            btnStarred.setVisibility(View.GONE);
        }

        // The more-options button passes the bound item to the listener when one is set.
        messageHeaderLayout.findViewById(R.id.btnMoreOpts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsMessageView.OnClickMoreOptionsListener onClickMoreOptionsListener = getOnClickMoreOptionsListener();
                if (onClickMoreOptionsListener != null) {
                    onClickMoreOptionsListener.onClickMoreOptions(item);
                }

            }
        });
    }

    @Override
    protected void inflateLayout() {
        // MessageBubbleHelper picks one of the two receive layouts, using messengerInst.
        int layoutId = MessageBubbleHelper.Companion.chooseLayout(R.layout.zm_message_multiple_files_images_improvements_receive, R.layout.zm_message_multiple_receive, messengerInst);
        inflate(getContext(), layoutId, this);
    }

    @Override
    protected void initViews() {
        // The parent lookups run first; the title views found here are later toggled by
        // setStarredMessage.
        super.initViews();
        titleLayout = (ViewGroup) findViewById(R.id.zm_message_list_item_title_linear);
        starredTitleLayout = (LinearLayout) findViewById(R.id.zm_starred_message_list_item_title_linear);
        starDescView = (TextView) findViewById(R.id.txtStarDes);
    }

    @Override
    protected Drawable createTextPanelBackground(boolean bShowGroup) {
        // The checks run in order. A pinned or highlighted item gets style 5 with its own border
        // flag. A starred item of type 59, or a flat-bubble item, gets style 0 with its border
        // flag. Any other item gets style 0 with the fourth argument true and the border off.
        if (messageItem.isPinned || messageItem.isHighlighted) {
            return MessageBubbleHelper.Companion.createBubbleDrawable(getContext(), 5, messageItem.isBubbleSelected, false, true, messageItem.showBubbleBorder, bShowGroup, 2, 2, messengerInst);
        }
        if ((messageItem.inStarredList && messageItem.messageType == 59) || messageItem.useFlatBubble) {
            return MessageBubbleHelper.Companion.createBubbleDrawable(getContext(), 0, messageItem.isBubbleSelected, false, true, messageItem.showBubbleBorder, bShowGroup, 2, 2, messengerInst);
        }
        return MessageBubbleHelper.Companion.createBubbleDrawable(getContext(), 0, messageItem.isBubbleSelected, true, true, false, bShowGroup, 2, 2, messengerInst);
    }

    public void setFailed(boolean failed) {
        setStatusImage(failed, R.drawable.zm_mm_msg_state_fail);
    }

    /**
     * While decrypting, the progress bar is shown and clicks on the text and panel are disabled;
     * each view is skipped when null.
     */
    public void setDecrypting(boolean isDecrypting) {
        if (progressBar != null) {
            progressBar.setVisibility(isDecrypting ? VISIBLE : GONE);
        }
        // in case we are during message decryption, we need forbid user click the message content
        if (messageText != null) {
            messageText.setClickable(!isDecrypting);
        }
        if (textPanel != null) {
            textPanel.setClickable(!isDecrypting);
        }
    }

    @Override
    public void setMessageItem(MMMessageItem message) {
        super.setMessageItem(message);
        // Only an E2E message in state 3 turns decrypting on; every other bind turns it off, which
        // clears any value left from an earlier item in a reused view.
        setDecrypting(message.isE2EMessage && (message.messageState == 3));
        // The failure icon shows for state 11 or 13, or when MessageFailureUtils reports a
        // failure.
        setFailed(message.messageState == 11 || message.messageState == 13 || MessageFailureUtils.isFailed(message));

        setStarredMessage(message);

        // State 1 resets the view's state; any other state releases the image layouts.
        if (message.messageState == 1) {
            resetState();
        } else {
            releaseImageLayouts();
        }
    }

    /**
     * Items in a starred or pinned list get non-focusable, non-clickable text, hidden normal
     * titles and external-user label, and the list header. Other items restore the normal title
     * and hide the starred title and description. titleLayout, starredTitleLayout and starDescView
     * must already be set by initViews.
     */
    public void setStarredMessage(final MMMessageItem item) {
        if (item.inStarredList || item.inPinnedList) {
            messageText.setFocusable(false);
            bigEmojiText.setFocusable(false);
            messageText.setClickable(false);
            bigEmojiText.setClickable(false);
            titleLinear.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            if (externalUserText != null) {
                externalUserText.setVisibility(View.GONE);
            }
            setOtherInfo(item);
        } else {
            starredTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            starDescView.setVisibility(View.GONE);
        }
    }
}
