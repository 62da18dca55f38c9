/*
 * Shows one received chat message with its text, several images or files, a whiteboard preview,
 * reactions and link previews, plus the sender's avatar and name above it. Construction inflates
 * the layout, looks up the child views and attaches click and long-click handlers. Each handler
 * forwards to a listener held by the base view and passes the messageItem field as it is when the
 * event fires. setMessageItem is the binding entry point: it stores the item first, then fills the
 * text, the image and file layouts, reactions, the unread badge, star, pin label, header,
 * spoken-feedback summary and finally the link previews. Preview rows built by PreviewDeepLinkView
 * are kept in PreviewViewCache under a key made of message id, URL and the context's string form,
 * and are moved into this view on a hit. Helpers such as getTextColor, updatePinnedLabel and
 * removeAtNameLinks read the messageItem field instead of taking an argument, so they only work
 * once setMessageItem has stored it.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.markdown.MarkdownHelper;
import com.belrozo.videobox.markdown.RoundedSpanBgTextView;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.ZMGifView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMMessageItemAtNameSpan;
import com.belrozo.videobox.view.mm.MMMessageTemplateSectionGroupView;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BaseMessageView;
import us.zoom.proguard.BrowserUtils;
import us.zoom.proguard.DrawableUtils;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.IMessageView;
import us.zoom.proguard.ImageUrlUtils;
import us.zoom.proguard.LinkPreviewInfo;
import us.zoom.proguard.MentionSpan;
import us.zoom.proguard.MessageTextDecorator;
import us.zoom.proguard.MessageUiStyle;
import us.zoom.proguard.MessageViewHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.OnSpanUpdateListener;
import us.zoom.proguard.PreviewViewCache;
import us.zoom.proguard.ScreenNameSettings;
import us.zoom.proguard.ServiceLocator;
import us.zoom.proguard.TemplateSideBar;
import us.zoom.proguard.TemplateSubTitle;
import us.zoom.proguard.TemplateTextSpan;
import us.zoom.proguard.TemplateTextStyle;
import us.zoom.proguard.TemplateTitle;
import us.zoom.proguard.TimeFormatUtils;
import us.zoom.proguard.TranslationFeature;
import us.zoom.proguard.UnfurlingTemplate;
import us.zoom.proguard.UrlImageDrawable;
import us.zoom.proguard.ZmCollectionUtils;
import us.zoom.proguard.ZmStringUtils;
import us.zoom.proguard.ZmUIUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class MultipleReceiveMessageView extends BaseMessageView
        implements ZMTextView.OnClickLinkListener, IMessageView, OnMultiItemClickListener,
        ZMTextView.OnClickWhiteboardPreviewListener {
    /**
     * Clickable icon next to the message; clicks go to the status-image listener with the current
     * item. initViews hides it, and it becomes visible only through setStatusImage.
     */
    @Nullable
    protected ImageView statusImage;
    @Nullable
    protected ProgressBar progressBar;
    @Nullable
    protected AvatarView avatarView;
    @Nullable
    protected TextView messageText;
    @Nullable
    protected TextView screenNameText;
    @Nullable
    protected TextView externalUserText;
    @Nullable
    protected TextView editTimeText;
    @Nullable
    protected TextView pinDescText;
    /**
     * Same view id as the panelMsgLayout that setMessageItem looks up again and casts to
     * LinearLayout to adjust its top padding; this field only carries the long-press handler.
     */
    @Nullable
    protected View messagePanel;
    @Nullable
    protected LinearLayout textPanel;
    /**
     * Unread badge. setMessageItem hides it on every bind and shows it again only when the chat
     * session reports the message as marked unread.
     */
    @Nullable
    protected TextView newMessageText;
    @Nullable
    protected ImageView starredImage;
    /**
     * Reaction row under the bubble. It is bound only for items that are neither preview nor
     * embedded, and its height is left out of the on-screen message rectangle.
     */
    @Nullable
    protected ReactionLabelsView reactionLabels;
    @Nullable
    protected View titleLinear;
    /**
     * Declared as LinearLayout, but setMultipleView and releaseImageLayouts act on it only when
     * the inflated view is a MessageMultiImageLayout or a MessageMultiImageImprovementsLayout.
     */
    @Nullable
    protected LinearLayout multiImageLayout;
    /**
     * Same pattern as the image layout: it is bound only when it is a
     * MessageMultiFileImprovementsLayout or a MessageMultiFileLayout.
     */
    @Nullable
    protected LinearLayout multiFileLayout;
    @Nullable
    protected WhiteboardPreviewLayout whiteboardPreview;
    @Nullable
    protected TextView bigEmojiText;
    /**
     * Holds one child per link preview. bindLinkPreviews clears and rebuilds it on every bind.
     */
    @Nullable
    protected LinearLayout linkPreviewPanel;
    /**
     * Panel below the bubble. Its height is subtracted in getMessageLocationOnScreen, and
     * updatePinnedLabel sets its left margin.
     */
    @Nullable
    protected View extInfoPanel;
    /**
     * Hidden text that carries the "name, body, time" summary read by spoken feedback; it is
     * visible only while spoken feedback is on.
     */
    @Nullable
    protected TextView talkbackText;

    /**
     * Item currently bound to this view. Every listener reads this field at event time instead of
     * capturing an item, so events after a re-bind report the newest item.
     */
    @Nullable
    protected MMMessageItem messageItem;

    /**
     * Every constructor calls initViews after super, so the child fields are set before any
     * binding call. An override of initViews or inflateLayout runs before the subclass's own field
     * initializers.
     */
    public MultipleReceiveMessageView(Context context, MessengerInstance session) {
        super(context, session);
        initViews();
    }

    public MultipleReceiveMessageView(
            Context context, AttributeSet attrs,
            MessengerInstance session
    ) {
        super(context, attrs, session);
        initViews();
    }

    public MultipleReceiveMessageView(Context context, AttributeSet attrs,
                              int defStyle, MessengerInstance session) {
        super(context, attrs, defStyle, session);
        initViews();
    }

    /**
     * Inflation must come first because each findViewById below searches the inflated children. An
     * id that is absent from the layout leaves its field null, which is why the listener setup
     * below checks each view before using it.
     */
    protected void initViews() {
        inflateLayout();


        messageText = findViewById(R.id.txtMessage);
        avatarView = findViewById(R.id.avatarView);
        statusImage = findViewById(R.id.imgStatus);
        progressBar = findViewById(R.id.progressBar1);
        screenNameText = findViewById(R.id.txtScreenName);
        externalUserText = findViewById(R.id.txtExternalUser);
        editTimeText = findViewById(R.id.txtMessage_edit_time);
        messagePanel = findViewById(R.id.panelMsgLayout);
        textPanel = findViewById(R.id.panel_textMessage);
        newMessageText = findViewById(R.id.newMessage);
        bigEmojiText = findViewById(R.id.txtMessageForBigEmoji);
        starredImage = findViewById(R.id.zm_mm_starred);
        reactionLabels = findViewById(R.id.reaction_labels_view);
        titleLinear = findViewById(R.id.zm_message_list_item_title_linear);
        multiImageLayout = findViewById(R.id.multiLayout);
        multiFileLayout = findViewById(R.id.multiFileLayout);
        whiteboardPreview = findViewById(R.id.whiteboardPreviewLayout);
        linkPreviewPanel = findViewById(R.id.panelLinkPreview);
        extInfoPanel = findViewById(R.id.extInfoPanel);
        pinDescText = findViewById(R.id.txtPinDes);
        talkbackText = findViewById(R.id.accessibility_talkback_text);

        // Starts with the status icon gone and resource id 0; only a later setStatusImage(true,
        // id) makes it visible.
        setStatusImage(false, 0);

        // The whiteboard preview routes onFileDeselected to onClickFile and onFileSelected to the
        // file context menu, the same mapping this class uses for its own OnMultiItemClickListener
        // methods.
        if(whiteboardPreview != null) {
            whiteboardPreview.setOnItemClickListener(new OnWhiteboardItemClickListener() {
                @Override
                public void onFileDeselected(MMZoomFile zoomFile) {
                    AbsMessageView.OnClickMessageListener onClickMessageListener = getOnClickMessageListener();
                    if (onClickMessageListener != null) {
                        onClickMessageListener.onClickFile(messageItem, zoomFile);
                    }
                }

                @Override
                public void onFileSelected(MMZoomFile zoomFile) {
                    if (getOnShowContextMenuListener() != null
                            && messageItem != null) {
                        getOnShowContextMenuListener().onShowFileContextMenu(messageItem, zoomFile);
                    }
                }
            });
        }

        // A long press on the text panel opens the context menu anchored on the panel. It returns
        // the listener's result, or false when there is no listener, so an unhandled press is not
        // consumed.
        if (textPanel != null) {
            textPanel.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                    if (onShowContextMenuListener != null) {
                        return onShowContextMenuListener.onShowContextMenu(v, messageItem);
                    }
                    return false;
                }
            });

            textPanel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AbsMessageView.OnClickMessageListener onClickMessageListener = getOnClickMessageListener();
                    if (onClickMessageListener != null) {
                        onClickMessageListener.onClickMessage(messageItem);
                    }
                }
            });
        }

        if (statusImage != null) {
            statusImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AbsMessageView.OnClickStatusImageListener onClickStatusImageListener = getOnClickStatusImageListener();
                    if (onClickStatusImageListener != null) {
                        onClickStatusImageListener.onClickStatusImage(messageItem);
                    }
                }
            });
        }

        // Avatar taps and long presses go to separate avatar listeners; a long press with no
        // listener returns false and is not consumed.
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AbsMessageView.OnClickAvatarListener onClickAvatarListener = getOnClickAvatarListener();
                    if (onClickAvatarListener != null) {
                        onClickAvatarListener.onClickAvatar(messageItem);
                    }
                }
            });

            avatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AbsMessageView.OnLongClickAvatarListener onLongClickAvatarListener = getOnLongClickAvatarListener();
                    if (onLongClickAvatarListener != null) {
                        return onLongClickAvatarListener.onLongClickAvatar(messageItem);
                    }
                    return false;
                }
            });

        }

        // The whole message panel also opens the context menu on a long press, anchored on itself
        // rather than on the text panel.
        if (messagePanel != null) {
            messagePanel.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                    if (onShowContextMenuListener != null) {
                        return onShowContextMenuListener.onShowContextMenu(v, messageItem);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Attaches the zm_message_multiple_receive children directly to this view because the root is
     * this. A subclass can override this to inflate another layout, as long as that layout keeps
     * the ids initViews looks up.
     */
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_message_multiple_receive, this);
    }

    /**
     * Join links found in the message text go straight to the main service instead of through a
     * message listener.
     */
    @Override
    public void onClickJoinLink(String url) {
        joinMeetingByUrl(url);
    }

    /**
     * When no IMainService is registered with the ServiceLocator, the click does nothing.
     */
    private void joinMeetingByUrl(String url) {
        IMainService iMainService = ServiceLocator.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.joinByURL(getContext(), url);
        }
    }

    public void hideNewMessageBadge() {
        newMessageText.setVisibility(GONE);
    }

    /**
     * Small mode uses a 24dp avatar with a 40dp title indent; normal mode uses 40dp with 56dp. In
     * both cases the title indent is the avatar width plus 16dp (24+16=40, 40+16=56). The casts
     * need the avatar inside a ConstraintLayout and the title inside a LinearLayout, otherwise
     * ClassCastException.
     */
    public void setAvatarSize(boolean isSmall) {
        if (isSmall) {
            ConstraintLayout.LayoutParams avatarLayoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            avatarLayoutParams.width = ZmUIUtils.dip2px(getContext(), 24);
            avatarLayoutParams.height = ZmUIUtils.dip2px(getContext(), 24);
            avatarView.setLayoutParams(avatarLayoutParams);
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
            titleLayoutParams.leftMargin = ZmUIUtils.dip2px(getContext(), 40);
            titleLinear.setLayoutParams(titleLayoutParams);
        } else {
            ConstraintLayout.LayoutParams avatarLayoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            avatarLayoutParams.width = ZmUIUtils.dip2px(getContext(), 40);
            avatarLayoutParams.height = ZmUIUtils.dip2px(getContext(), 40);
            avatarView.setLayoutParams(avatarLayoutParams);
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
            titleLayoutParams.leftMargin = ZmUIUtils.dip2px(getContext(), 56);
            titleLinear.setLayoutParams(titleLayoutParams);
        }
    }

    /**
     * Acts only when the title indent is not already 56dp. It then restores the 56dp indent and a
     * 16dp avatar left margin, and leaves the avatar's width and height as they are.
     */
    @Override
    public void resetLayoutMargins() {
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLinear.getLayoutParams();
        if(titleLayoutParams.leftMargin != ZmUIUtils.dip2px(getContext(), 56)) {
            titleLayoutParams.leftMargin = ZmUIUtils.dip2px(getContext(), 56);
            titleLinear.setLayoutParams(titleLayoutParams);

            ConstraintLayout.LayoutParams avatarLayoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            avatarLayoutParams.leftMargin = ZmUIUtils.dip2px(getContext(), 16);
            avatarView.setLayoutParams(avatarLayoutParams);
        }
    }

    @Override
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @Override
    @Nullable
    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    @Override
    @Nullable
    public ReactionLabelsView getReactionLabelView() {
        return reactionLabels;
    }

    /**
     * The result is the view's screen rectangle minus the parts below the bubble. 8 is the value
     * of View.GONE. Example: top at y=100, height 300, reaction row 40px with 4dp=8px, extra panel
     * 20px gives bottom 100+300-(40+16)-20=324.
     */
    @Override
    public Rect getMessageLocationOnScreen() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        int reactionLabelH = 0;
        if (reactionLabels != null && reactionLabels.getVisibility() != 8) {
            reactionLabelH = reactionLabels.getHeight() + ZmUIUtils.dip2px(getContext(), 4) * 2;
        }
        int extraInfoPanelH = 0;
        if (extInfoPanel != null && extInfoPanel.getVisibility() != 8) {
            extraInfoPanelH = extInfoPanel.getHeight();
        }

        return new Rect(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight() - reactionLabelH - extraInfoPanelH);
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void resetState() {
    }

    /**
     * States 8, 9 and 10 map to the destructive color, 3, 11 and 13 to the secondary color. Any
     * other state, or an item with no state, keeps the primary color. Reads the messageItem field,
     * so it needs a bound item.
     */
    protected int getTextColor() {
        int color = R.color.zm_v2_txt_primary;
        if (messageItem.hasMessageState) {
            int type = messageItem.messageState;
            switch (type) {
                case 9:
                case 8:
                case 10:
                    color = R.color.zm_v2_txt_desctructive;
                    break;
                case 3:
                case 13:
                case 11:
                    color = R.color.zm_v2_txt_secondary;
                    break;
                default:
                    break;
            }
        }
        return getResources().getColor(color);
    }

    /**
     * Same state mapping as getTextColor, except the default is the action color used for links.
     */
    private int getLinkTextColor() {
        int color = R.color.zm_v2_txt_action;
        if (messageItem.hasMessageState) {
            int type = messageItem.messageState;
            switch (type) {
                case 9:
                case 8:
                case 10:
                    color = R.color.zm_v2_txt_desctructive;
                    break;
                case 3:
                case 13:
                case 11:
                    color = R.color.zm_v2_txt_secondary;
                    break;
                default:
                    break;
            }
        }
        return getResources().getColor(color);
    }

    /**
     * Binding order matters: the field is stored first because setMessageText, updatePinnedLabel
     * and removeAtNameLinks read it, and the link previews are bound last, after the text panel's
     * visibility is settled.
     */
    @Override
    public void setMessageItem(@NonNull MMMessageItem messageItem) {
        this.messageItem = messageItem;

        // Cleared first so a view re-bound from an unread item does not keep the badge; it comes
        // back below only if this item is unread.
        newMessageText.setVisibility(GONE);

        MessengerInstance iZoomMessengerUI = messageItem.getMessengerInstance();

        setMessageText(iZoomMessengerUI,
                messageItem.body, messageItem.editTime);
        setMultipleView(messageItem);
        setReactionLabels(messageItem);

        // An empty or null body asks for the empty-text variant of the panel background.
        applyTextPanelBackground(messageItem.body == null || messageItem.body.length() == 0);

        LinearLayout panelMsgLayout = (LinearLayout) findViewById(R.id.panelMsgLayout);

        boolean isUnread = false;
        // The unread check and the star both depend on the messenger. Without one, the message
        // counts as read and the star keeps whatever visibility it had.
        ZoomMessenger zoomMessenger = iZoomMessengerUI.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(messageItem.sessionId);
            if (zoomChatSession != null) {
                isUnread = zoomChatSession.isMessageMarkUnread(messageItem.messageServerId);
            }

            if (!messageItem.isPreviewMode && messageItem.isStarred) {
                starredImage.setVisibility(VISIBLE);
            } else {
                starredImage.setVisibility(GONE);
            }
        }

        if (isUnread) {
            newMessageText.setVisibility(VISIBLE);
        }

        updatePinnedLabel();

        // Follow-up messages hide the avatar with INVISIBLE so the bubble stays indented, hide the
        // name and external label, and drop the top padding. An unread message always gets the
        // full header so the badge sits with it.
        if (messageItem.hideAvatar && !isUnread) {
            avatarView.setVisibility(View.INVISIBLE);
            if (screenNameText != null) {
                screenNameText.setVisibility(View.GONE);
            }
            if (externalUserText != null) {
                externalUserText.setVisibility(GONE);
                avatarView.setIsExternalUser(false);
            }
            panelMsgLayout.setPadding(
                    panelMsgLayout.getPaddingLeft(),
                    0,
                    panelMsgLayout.getPaddingRight(),
                    panelMsgLayout.getPaddingBottom()
            );
        } else {
            // Copies the bottom padding into the top so a message with a header gets equal top and
            // bottom spacing.
            panelMsgLayout.setPadding(
                    panelMsgLayout.getPaddingLeft(),
                    panelMsgLayout.getPaddingBottom(),
                    panelMsgLayout.getPaddingRight(),
                    panelMsgLayout.getPaddingBottom()
            );
            avatarView.setVisibility(View.VISIBLE);

            // Account status 1 picks the zm_lbl_icon_deactivated label, 2 the deleted label. Any
            // other value shows the external label only when isExternalUser is set. The avatar's
            // external flag follows isExternalUser in every case.
            if (screenNameText != null && messageItem.showScreenName()) {
                if (ScreenNameSettings.getInstance().isStyledNameEnabled()) {
                    setScreenName(messageItem.getStyledScreenName());
                } else {
                    setScreenName(messageItem.getScreenName());
                }
                if (screenNameText != null) {
                    screenNameText.setVisibility(View.VISIBLE);
                }

                if (externalUserText != null) {
                    if (messageItem.accountStatus == 1) {
                        externalUserText.setText(R.string.zm_lbl_icon_deactivated_147326);
                        externalUserText.setContentDescription(getContext().getString(R.string.zm_lbl_deactivated_acc_147326));
                        externalUserText.setVisibility(VISIBLE);
                    } else if (messageItem.accountStatus == 2) {
                        externalUserText.setText(R.string.zm_lbl_icon_deleted_147326);
                        externalUserText.setContentDescription(getContext().getString(R.string.zm_lbl_deleted_acc_147326));
                        externalUserText.setVisibility(VISIBLE);
                    } else {
                        if (messageItem.isExternalUser) {
                            externalUserText.setText(R.string.zm_lbl_external_128508);
                            externalUserText.setContentDescription(getContext().getString(R.string.zm_lbl_external_acc_128508));
                            externalUserText.setVisibility(VISIBLE);
                        } else {
                            externalUserText.setVisibility(GONE);
                        }
                    }
                    avatarView.setIsExternalUser(messageItem.isExternalUser);
                }
            } else if (screenNameText != null && messageItem.isFromMe() && getContext() != null) {
                if (ScreenNameSettings.getInstance().isStyledNameEnabled()) {
                    setScreenName(messageItem.getStyledScreenName());
                } else {
                    setScreenName(getContext().getString(R.string.zm_lbl_content_you));
                }
                screenNameText.setVisibility(View.VISIBLE);
            } else {
                if (screenNameText != null) {
                    screenNameText.setVisibility(View.GONE);
                }
                if (externalUserText != null) {
                    externalUserText.setVisibility(GONE);
                    avatarView.setIsExternalUser(false);
                }
            }

            // isInEditMode is true inside layout design tools, where the messenger lookups below
            // are skipped.
            if (!isInEditMode()) {
                String sessionID = messageItem.senderJid;
                if (zoomMessenger != null) {
                    // When the sender jid matches the current user's jid, the own buddy is used;
                    // otherwise the buddy is looked up by jid. A null jid or a missing self also
                    // falls through to the lookup.
                    ZoomBuddy buddy = zoomMessenger.getMyself();
                    if (buddy == null
                            || sessionID == null
                            || !sessionID.equals(buddy.getJid())) {
                        buddy = zoomMessenger.getBuddyWithJID(sessionID);
                    }
                    // Sender meta info is built once and stored on the item, so later binds of the
                    // same item reuse it without another buddy lookup.
                    if (messageItem.senderMetaInfo == null) {
                        if (buddy != null) {
                            messageItem.senderMetaInfo =
                                    ZmBuddyMetaInfo.fromZoomBuddy(buddy, iZoomMessengerUI);
                        }
                    }
                    ZmBuddyMetaInfo buddyMetaInfo = messageItem.senderMetaInfo;
                    if (buddyMetaInfo != null && avatarView != null) {
                        avatarView.show(MessageViewHelper.toAvatarParams(buddyMetaInfo));
                    }
                }
            }
        }

        // With spoken feedback on, the hidden talkback view reads "name, body, time". For example,
        // name "A", body "hi" and time "9:30" give "A, hi, 9:30". A null sender name or body
        // becomes an empty string, and the styled name, when enabled, replaces the sender name.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            String time = TimeFormatUtils.formatMessageTime(getContext(), messageItem.messageTime);
            String name = messageItem.getSenderName() == null ? "" : messageItem.getSenderName();
            if (ScreenNameSettings.getInstance().isStyledNameEnabled()) {
                name = messageItem.getStyledScreenName() == null ? "" : messageItem.getStyledScreenName().toString();
            }
            String content = messageItem.body == null ? "" : messageItem.body.toString();

            String talkBackText = String.format("%s, %s, %s", name, content, time);
            talkbackText.setText(talkBackText);
            talkbackText.setVisibility(VISIBLE);
            List<String> mentions = collectMentionNames(content);
            if (mentions.size() > 0 ) {// if with @mention, need to set the textpanel have the focus
                textPanel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            }
            // Translated messages also make the text panel and text reachable by accessibility
            // focus, so the text shown after translation can be read and acted on.
            if (TranslationFeature.Companion.isEnabled(iZoomMessengerUI) && messageItem.isTranslated) {
                textPanel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            talkbackText.setVisibility(GONE);
        }

        // Link previews are bound after the text because bindLinkPreviews changes the text panel's
        // width depending on whether previews exist.
        bindLinkPreviews(messageItem);
        setupReactionLabelAndAvatarView(messageItem);

    }

    /**
     * Runs the full bind, then strips decorations when asked. The avatar becomes INVISIBLE and a
     * visible screen name becomes INVISIBLE, so both keep their space, while reactions, the extra
     * panel and the external label become GONE. setupReactionLabelAndAvatarView then runs again,
     * after these visibility changes.
     */
    @Override
    public void bindMessageItem(MMMessageItem messageItem, boolean hideDecorations) {
        setMessageItem(messageItem);
        if (hideDecorations) {
            avatarView.setVisibility(View.INVISIBLE);
            reactionLabels.setVisibility(View.GONE);
            extInfoPanel.setVisibility(View.GONE);
            if (screenNameText.getVisibility() == View.VISIBLE) {
                screenNameText.setVisibility(View.INVISIBLE);
            }
            if (externalUserText != null && externalUserText.getVisibility() == View.VISIBLE) {
                externalUserText.setVisibility(View.GONE);
                avatarView.setIsExternalUser(false);
            }
        }
        setupReactionLabelAndAvatarView(messageItem);
    }

    private static List<String> collectMentionNames(@Nullable CharSequence body) {
        List<String> mentionNames = new ArrayList<>();
        if (body == null || body.length() == 0) {
            return mentionNames;
        }
        List<String> mentionsFromBody = ZmStringUtils.findAtNames(body);

        SpannableStringBuilder ssb = new SpannableStringBuilder(body);

        MentionSpan[] mentionSpans = ssb.getSpans(0, ssb.length(), MentionSpan.class);
        if (mentionSpans != null && mentionSpans.length != 0) {
            for (int i = 0; i < mentionSpans.length; i++) {
                String screenName = mentionSpans[i].getScreenName();
                if (!ZmStringUtils.isEmpty(screenName)) {
                    mentionNames.add(screenName);
                }

                String realName = mentionSpans[i].getText();
                if (!ZmStringUtils.isEmpty(realName) && mentionsFromBody != null) {
                    List<String> names = ZmStringUtils.findAtNames((CharSequence) realName);
                    if (names != null && names.size() > 0) {
                        for (int j = 0; j < names.size(); j++) {
                            // List.remove(Object) drops only the first matching entry, so a name
                            // written twice in the body but covered by one span still appears once
                            // in the result.
                            mentionsFromBody.remove(names.get(j));
                        }
                    }
                }
            }
        }
        if (mentionsFromBody != null && mentionsFromBody.size() > 0) {
            mentionNames.addAll(mentionsFromBody);
        }

        return mentionNames;
    }

    /**
     * Devices below API 16 lack setBackground and use setBackgroundDrawable. This base class's
     * createTextPanelBackground returns null, so the panel background is cleared unless a subclass
     * supplies one.
     */
    private void applyTextPanelBackground(boolean isEmpty) {
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.JELLY_BEAN) {
            textPanel.setBackgroundDrawable(createTextPanelBackground(isEmpty));
        } else {
            textPanel.setBackground(createTextPanelBackground(isEmpty));
        }
    }

    /**
     * The label reads "pinned by self" when the pinner is the current user, and "pinned by" with
     * the buddy's screen name when the pinner is a known buddy. It is hidden when the item is not
     * pinned, has no pinner jid, or the messenger, self or buddy cannot be found.
     */
    private void updatePinnedLabel() {

        // remove the pin label
        if (!messageItem.isPinned || ZmStringUtils.isEmptyOrNull(messageItem.pinnerJid)) {
            if (pinDescText != null) {
                pinDescText.setVisibility(View.GONE);
            }
            return;
        }

        ZoomMessenger zoomMessenger = messageItem.getMessengerInstance()
                .getZoomMessenger();
        if (zoomMessenger == null) {
            pinDescText.setVisibility(View.GONE);
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            pinDescText.setVisibility(View.GONE);
            return;
        }
        if (messageItem.pinnerJid.equals(myself.getJid())) {
            pinDescText.setVisibility(View.VISIBLE);
            pinDescText.setText(R.string.zm_mm_pin_history_pinned_by_self_196619);
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(messageItem.pinnerJid);
            if (buddy != null) {
                pinDescText.setVisibility(View.VISIBLE);
                String txt = getContext().getString(R.string.zm_mm_pin_history_pinned_by_196619, buddy.getScreenName());
                pinDescText.setText(txt);
            } else {
                pinDescText.setVisibility(View.GONE);
            }
        }

        // Reached only for pinned items whose messenger and self were found. Embedded or preview
        // items get the smaller margin and all others the large one.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) extInfoPanel.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.leftMargin = (int) getResources().getDimension(
                    messageItem.isEmbedded || messageItem.isPreviewMode ? R.dimen.zm_margin_smaller_size : R.dimen.zm_margin_large_size);
            extInfoPanel.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hook for the text panel background; the base returns null.
     */
    @Nullable
    protected Drawable createTextPanelBackground(boolean isEmpty) {
        return null;
    }

    /**
     * With empty text, the text views are hidden, and the text panel too when the MessageUiStyle
     * feature is on. With text, the content goes either to the big-emoji view or to messageText,
     * never both, and link color and text color follow the message state.
     */
    public void setMessageText(@NonNull MessengerInstance zoomMessengerUI,
                               @Nullable CharSequence text, long timestamp) {
        if (TextUtils.isEmpty(text)) {
            if (MessageUiStyle.Companion.isEnabled(zoomMessengerUI)) {
                textPanel.setVisibility(GONE);
            }

            bigEmojiText.setVisibility(GONE);
            messageText.setVisibility(GONE);
        } else {
            if (MessageUiStyle.Companion.isEnabled(zoomMessengerUI)) {
                textPanel.setVisibility(VISIBLE);
            }

            bigEmojiText.setVisibility(VISIBLE);
            messageText.setVisibility(VISIBLE);
        }


        if (messageText != null && text != null) {
            if (bigEmojiText != null) {
                // When EmojiHelper judges the text as big emoji, the whole text moves to the
                // larger view and messageText is hidden. When bigEmojiText is absent, messageText
                // always shows the text.
                if (EmojiHelper.getInstance().isBigEmojiText(text)) {
                    bigEmojiText.setText(text);
                    bigEmojiText.setVisibility(VISIBLE);
                    messageText.setVisibility(GONE);
                } else {
                    messageText.setText(text);
                    bigEmojiText.setVisibility(GONE);
                    messageText.setVisibility(VISIBLE);
                }
            } else {
                messageText.setText(text);
            }
            messageText.setMovementMethod(ZMTextView.LinkMovementMethod.getInstance());

            messageText.setTextColor(getTextColor());
            messageText.setLinkTextColor(getLinkTextColor());

            if (messageText instanceof ZMTextView) {
                ((ZMTextView) messageText).setOnClickLinkListener(this);
                ((ZMTextView) messageText).setOnClickWhiteboardPreviewListener(this);
            }
        }

        // The edit label shows only for a timestamp above 0, and only for an item with no state or
        // with state 7 or 2. The timestamp only decides visibility; the label text is a fixed
        // string picked by MessageUiStyle.pickRes.
        boolean canEdited = false;
        if (messageItem != null) {
            if (messageItem.hasMessageState) {
                canEdited = messageItem.messageState == 7
                        || messageItem.messageState == 2;
            } else {
                canEdited = true;
            }
        }
        if (canEdited
                && timestamp > 0) {
            editTimeText.setVisibility(View.VISIBLE);
            String fromStr = getResources().getString(MessageUiStyle.Companion.pickRes(
                    R.string.zm_mm_edit_message_time_362664,
                    R.string.zm_mm_edit_message_time_19884,
                    zoomMessengerUI));
            editTimeText.setText(fromStr);
        } else {
            editTimeText.setVisibility(View.GONE);
        }

        // Link handlers and decorators run before removeAtNameLinks, so the link removal sees the
        // final spans on messageText.
        MessageViewHelper.bindLinkHandlers(messageText, this, zoomMessengerUI);
        MessageTextDecorator.decorate(messageText);

        removeAtNameLinks(messageText);
    }

    /**
     * Removes every URLSpan lying wholly inside an at-name range, so mentions do not act as links.
     * Example: an at-name spanning 0..5 removes a link at 1..5 but keeps one at 3..8. Text that is
     * not Spannable, or an item without at-name spans, is left untouched.
     */
    private void removeAtNameLinks(@Nullable TextView textView) {
        if (textView == null) {
            return;
        }
        if (messageItem.atNameSpans == null || messageItem.atNameSpans.size() <= 0) {
            return;
        }
        Spannable spannable = null;
        if (textView.getText() instanceof Spannable) {
            spannable = (Spannable) textView.getText();
        }
        if (spannable == null || spannable.length() <= 0) {
            return;
        }
        URLSpan[] links = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (links != null && links.length > 0) {
            int numAtName = messageItem.atNameSpans.size();
            for (int i = 0; i < links.length; i++) {
                URLSpan linkSpan = links[i];
                int start = spannable.getSpanStart(linkSpan);
                int end = spannable.getSpanEnd(linkSpan);

                for (int j = 0; j < numAtName; j++) {
                    MMMessageItemAtNameSpan atNameSpan = messageItem.atNameSpans.get(j);
                    if (atNameSpan.start <= start && atNameSpan.end >= end) {
                        spannable.removeSpan(linkSpan);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Preview and embedded items never show reactions. Other items bind the row with the base
     * view's reaction listener.
     */
    public void setReactionLabels(@Nullable MMMessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        if (reactionLabels != null) {
            if (!messageItem.isPreviewMode && !messageItem.isEmbedded) {
                MessengerInstance iZoomMessengerUI = messageItem.getMessengerInstance();
                reactionLabels.bind(messageItem, getOnClickReactionLabelListener(), iZoomMessengerUI);
            } else {
                reactionLabels.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null name is ignored, so the view keeps its previous text instead of going blank.
     */
    public void setScreenName(SpannableString screenName) {
        if (screenName != null) {
            if (screenNameText != null) {
                screenNameText.setText(screenName);
            }
        }
    }

    public void setScreenName(String screenName) {
        if (screenName != null) {
            if (screenNameText != null) {
                screenNameText.setText(screenName);
            }
        }
    }

    /**
     * Returns the index of the last non-null link preview, or -1.
     */
    private int findLastValidIndex(@NonNull MMMessageItem messageItem) {
        // Scans from the end, so the first non-null entry found is the last valid one.
        for (int i = messageItem.linkPreviews.size() - 1; i >= 0; i--) {
            if (messageItem.linkPreviews.get(i) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * show or hide status image
     */
    public void setStatusImage(boolean isShow, int statusResId) {
        // The resource is applied even when hiding; initViews passes false with 0.
        if (statusImage != null) {
            statusImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
            statusImage.setImageResource(statusResId);
        }
    }

    /**
     * A null item hides the preview. A non-null item is handed to the preview layout without any
     * visibility change here.
     */
    private void setWhiteboardPreviewMessage(@Nullable MMMessageItem messageItem) {
        if(whiteboardPreview == null)
            return;
        if(messageItem == null) {
            whiteboardPreview.setVisibility(GONE);
            return;
        }
        whiteboardPreview.setMessageItem(messageItem);
    }

    /**
     * The whiteboard preview is bound only from the image-layout branches, so it stays unbound
     * when multiImageLayout is neither image class. The file layout is bound independently, and
     * both layouts report clicks back to this view.
     */
    public void setMultipleView(MMMessageItem messageItem) {

        if (multiImageLayout instanceof MessageMultiImageLayout) {
            MessageMultiImageLayout imageLayout = (MessageMultiImageLayout) multiImageLayout;
            imageLayout.setMessageItem(messageItem);
            setWhiteboardPreviewMessage(messageItem);
            imageLayout.setOnItemClickListener(this);
        }

        if (multiImageLayout instanceof MessageMultiImageImprovementsLayout) {
            MessageMultiImageImprovementsLayout improvementsLayout = (MessageMultiImageImprovementsLayout) multiImageLayout;
            improvementsLayout.setMessageItem(messageItem);
            setWhiteboardPreviewMessage(messageItem);
            improvementsLayout.setOnItemClickListener(this);
        }

        if (multiFileLayout instanceof MessageMultiFileImprovementsLayout) {
            MessageMultiFileImprovementsLayout improvementsLayout = (MessageMultiFileImprovementsLayout) multiFileLayout;
            improvementsLayout.setMessageItem(messageItem);
            improvementsLayout.setOnItemClickListener(this);
        }

        if (multiFileLayout instanceof MessageMultiFileLayout) {
            MessageMultiFileLayout improvementsLayout = (MessageMultiFileLayout) multiFileLayout;
            improvementsLayout.setMessageItem(messageItem);
            improvementsLayout.setOnItemClickListener(this);
        }

        updateMultiFileMargin();
    }

    /**
     * Calls release on whichever image layout class was inflated; a plain LinearLayout is skipped.
     */
    protected void releaseImageLayouts() {
        if (multiImageLayout instanceof MessageMultiImageLayout) {
            MessageMultiImageLayout imageLayout = (MessageMultiImageLayout) multiImageLayout;
            imageLayout.release();
        }

        if (multiImageLayout instanceof MessageMultiImageImprovementsLayout) {
            MessageMultiImageImprovementsLayout improvementsLayout = (MessageMultiImageImprovementsLayout) multiImageLayout;
            improvementsLayout.release();
        }
    }

    /**
     * Adds a small gap above the file layout when both the image and file layouts are shown.
     */
    private void updateMultiFileMargin() {
        // Changes the existing layout params object directly instead of setting a new one.
        if (multiImageLayout.getVisibility() == View.VISIBLE
        && multiFileLayout.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiFileLayout.getLayoutParams();
            layoutParams.topMargin = ZmUIUtils.dip2px(getContext(), 2.0F);
        }
    }

    /**
     * Anchors the context menu on the text panel rather than on the tapped span; without a panel
     * or listener it returns false.
     */
    @Override
    public boolean onLongClickText() {
        if (textPanel == null) {
            return false;
        }
        AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
        if (onShowContextMenuListener != null) {
            return onShowContextMenuListener.onShowContextMenu(textPanel, messageItem);
        }
        return false;
    }

    @Override
    public boolean onLongClickLink(String path) {
        if (textPanel == null) {
            return false;
        }
        // While translation is on, a long press on the link whose text equals the "show original"
        // string gets no context menu and returns false.
        if (TranslationFeature.Companion.isEnabled(messageItem.getMessengerInstance())
                && path.equals(getContext().getString(R.string.zm_translation_show_original_326809))) {
            return false;
        }
        AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
        if (onShowContextMenuListener != null) {
            return onShowContextMenuListener.onShowLinkContextMenu(textPanel, messageItem, path);
        }
        return false;
    }

    @Override
    public void onClickMeetingNumber(String path) {
        AbsMessageView.OnClickMeetingNOListener onClickMeetingNOListener = getOnClickMeetingNOListener();
        if (onClickMeetingNOListener != null) {
            onClickMeetingNOListener.onClickMeetingNO(path);
        }
    }

    /**
     * Returns true only when the main service exists, cloud whiteboard is enabled and the
     * whiteboard listener handled the URL; any missing piece returns false.
     */
    @Override
    public boolean onClickWhiteboardPreview(String url) {
        IMainService iMainService = ServiceLocator.getInstance().getService(IMainService.class);
        if (iMainService == null) {
            return false;
        }

        if (!iMainService.isCloudWhiteboardEnabled()) {
            return false;
        }

        AbsMessageView.OnClickMWhiteboardPreviewLinkListener listener = getOnClickMWhiteboardPreviewLinkListener();
        if (listener != null) {
            return listener.onClickWhiteboardPreviewLink(url);
        }

        return false;
    }

    private void bindLinkPreviews(@Nullable MMMessageItem messageItem) {
        // With no previews, the panel is hidden and the text panel goes back to WRAP_CONTENT. This
        // undoes the MATCH_PARENT set below when an earlier item on this view had previews.
        if (messageItem == null || ZmCollectionUtils.isEmpty(messageItem.linkPreviews)) {
            if (linkPreviewPanel != null) {
                linkPreviewPanel.setVisibility(GONE);
            }
            if (textPanel != null) {
                if (textPanel.getLayoutParams() != null) {
                    textPanel.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            return;
        }

        MessengerInstance iZoomMessengerUI = messageItem.getMessengerInstance();

        // With previews, the text panel fills the width so the bubble lines up with the full-width
        // preview rows under it.
        if (!ZmCollectionUtils.isEmpty(messageItem.linkPreviews)) {
            if (linkPreviewPanel != null) {
                linkPreviewPanel.setVisibility(VISIBLE);
            }

            if (textPanel != null) {
                if (textPanel.getLayoutParams() != null) {
                    textPanel.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }

        if (linkPreviewPanel == null) {
            return;
        }
        linkPreviewPanel.removeAllViews();
        // Collect the previews to show: at most 5 deep links and 4 other links
        ArrayList<LinkPreviewInfo> previews = new ArrayList<>(messageItem.linkPreviews.size());
        // Example: 7 deep links and 6 other previews keep the first 5 deep links and the first 4
        // others, 9 rows in their original order; null entries are skipped.
        int countPreviewInfo = 0;
        int countPreviewDeep = 0;
        for (LinkPreviewInfo preview : messageItem.linkPreviews) {
            if (preview == null) {
                continue;
            }
            if (preview.isDeepLink()) {
                if (countPreviewDeep < 5) {
                    previews.add(preview);
                    countPreviewDeep++;
                }
            } else {
                if (countPreviewInfo < 4) {
                    previews.add(preview);
                    countPreviewInfo++;
                }
            }
        }

        if (linkPreviewPanel != null) {
            for (int i = 0; i < linkPreviewPanel.getChildCount(); i++) {
                View childView = linkPreviewPanel.getChildAt(i);
                if (childView != null) {
                    childView.setVisibility(GONE);
                }
            }
        }

        // The row corner values come from 10dp and the spacing from 2dp; whether the body is empty
        // decides if the first row gets a rounded corner.
        boolean isTextEmptyOfThisMessage = TextUtils.isEmpty(messageItem.body);
        int borderRadius = ZmUIUtils.dpToPx(10);
        int margin = ZmUIUtils.dpToPx(2);

        for (int i = 0; i < previews.size(); i++) {
            LinkPreviewInfo item = previews.get(i);
            LinearLayout linkView = null;
            if(linkPreviewPanel != null && i < linkPreviewPanel.getChildCount())
                linkView = (LinearLayout) linkPreviewPanel.getChildAt(i);
            if (item == null) {
                continue;
            }

            DeepLinkV2Manager deepLinkV2Manager = null;
            ZoomMessenger zoomMessenger = iZoomMessengerUI.getZoomMessenger();
            if(zoomMessenger != null) {
                deepLinkV2Manager = zoomMessenger.getDeepLinkManager();
            }

            String link = item.getUrl();
            boolean isZoomLink = deepLinkV2Manager != null && deepLinkV2Manager.isZoomLink(link);

            Context context = getContext();
            // The context's string form separates hosts of the same message. With no context, a
            // random UUID makes the key unique, so that bind never finds a cached view.
            String contextHash = context != null ? context.toString() : UUID.randomUUID().toString();
            String deepLinkViewCacheKey = this.messageItem.messageId + item.getUrl() + contextHash;
            WeakReference<LinearLayout> ref = PreviewViewCache.get(deepLinkViewCacheKey);
            LinearLayout deepLinkView = ref != null ? ref.get() : null;
            // On a cache hit, the live view is taken from its old parent, since a view can have
            // only one parent, then re-bound and added here. This class stores only views made by
            // PreviewDeepLinkView.create in the cache, so the cast matches.
            if ((deepLinkView != null) && !ZmUIUtils.isInvalid(deepLinkView)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ZmUIUtils.dip2px(getContext(), 5.0f);
                ViewGroup parent = (ViewGroup) deepLinkView.getParent();
                if (parent != null) {
                    parent.removeView(deepLinkView);
                }
                ((PreviewDeepLinkView) deepLinkView).bind(messageItem.getMessengerInstance(),
                        messageItem.messageId,
                        link,
                        messageItem.sessionId,
                        messageItem.linkContext);
                linkPreviewPanel.addView(deepLinkView, layoutParams);
                PreviewViewCache.put(deepLinkViewCacheKey, ref);
            } else {
                // Create a Zoom preview link view.
                if (isZoomLink) {
                    // The new deep-link row is cached through a WeakReference, so the cache does
                    // not by itself keep it alive once no layout holds it.
                    LinearLayout deepLink = PreviewDeepLinkView.create(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = ZmUIUtils.dip2px(getContext(), 5.0f);
                    deepLink.setBackgroundResource(R.drawable.zm_msg_preview_bg);
                    linkPreviewPanel.addView(deepLink, layoutParams);
                    PreviewViewCache.put(deepLinkViewCacheKey, new WeakReference<>(deepLink));
                    deepLinkView = deepLink;
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout linearLayout = (LinearLayout) View.inflate(getContext(), R.layout.zm_mm_message_preview_item, null);
                    if (MessageUiStyle.Companion.isEnabled(iZoomMessengerUI)) {
                        // Under MessageUiStyle, the first row gets the 10dp first value only when
                        // the message has no text, and the last row gets the third value. Example
                        // with 3 rows and no text: row 0 gets 10dp and 0, row 2 gets 0 and 10dp,
                        // row 1 gets 0 and 0, with 2dp gaps from row 1 on.
                        int marginLeft = i == 0 && isTextEmptyOfThisMessage ? borderRadius : 0;
                        int marginRight = i == previews.size() - 1 ? borderRadius : 0;
                        linearLayout.setBackground(
                                MessageUiStyle.Companion.createRoundedBackground(marginLeft, borderRadius, marginRight, borderRadius,
                                        getResources().getColor(R.color.zm_white),
                                        getResources().getColor(R.color.zm_v2_light_bg_normal)));
                        layoutParams.topMargin = i > 0 ? margin : 0;
                    } else {
                        // Without MessageUiStyle, the first row uses the top background and every
                        // later row the normal one, with a 5dp gap.
                        if (i != 0) {
                            layoutParams.topMargin = ZmUIUtils.dip2px(getContext(), 5.0f);
                            linearLayout.setBackgroundResource(R.drawable.zm_msg_preview_bg);
                        } else {
                            linearLayout.setBackgroundResource(R.drawable.zm_msg_preview_top_bg);
                        }
                    }

                    linkPreviewPanel.addView(linearLayout, layoutParams);
                    // The click handler reads its LinkPreviewInfo from the view tag set just below
                    // and ignores taps when the tag is not one.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AbsMessageView.OnClickLinkPreviewListener onClickLinkPreviewListener = getOnClickLinkPreviewListener();
                            if (onClickLinkPreviewListener != null) {
                                Object linkPreviewTag = v.getTag();
                                if (linkPreviewTag instanceof LinkPreviewInfo) {
                                    onClickLinkPreviewListener.onClickLinkPreview(
                                            MultipleReceiveMessageView.this.messageItem, (LinkPreviewInfo) linkPreviewTag);
                                }
                            }
                        }
                    });
                    deepLinkView = linearLayout;
                }
                deepLinkView.setVisibility(VISIBLE);
                // The tag ties the row to the preview it shows, which the click handler reads
                // back.
                deepLinkView.setTag(item);

                // Create a message link view.
                if (isZoomLink) {
                    ((PreviewDeepLinkView) deepLinkView).bind(messageItem.getMessengerInstance(),
                            messageItem.messageId,
                            link,
                            messageItem.sessionId,
                            messageItem.linkContext);
                } else {
                    ZMGifView icoView = deepLinkView.findViewById(R.id.imgLinkIcon);
                    TextView descTxt = deepLinkView.findViewById(R.id.txtLinkDes);
                    // The im_link_preview_description preference, true by default, controls both
                    // the preview image and the description; when it is false both are hidden.
                    if (PreferenceUtil.readBooleanValue("im_link_preview_description", true)) {
                        String imageUrl = item.getImageUrl();
                        if (icoView != null) {
                            if (ImageUrlUtils.isValidUrl(imageUrl)) {
                                UrlImageDrawable drawable = new UrlImageDrawable(imageUrl);
                                icoView.setImageDrawable(drawable);
                                icoView.setVisibility(VISIBLE);
                                // The first row gets 0 for the first two corners and later rows
                                // 10dp; the last value stays 0 from array initialization.
                                int[] radius = new int[4];
                                int margin1 = ZmUIUtils.dip2px(getContext(), 10.0f);
                                radius[0] = i == 0 ? 0 : margin1;
                                radius[1] = i == 0 ? 0 : margin1;
                                radius[2] = 0;
                                icoView.setRadius(radius);
                            } else {
                                icoView.setVisibility(GONE);
                            }
                        }

                        if (descTxt != null) {
                            if (TextUtils.isEmpty(item.getDescription())) {
                                descTxt.setVisibility(GONE);
                            } else {
                                descTxt.setText(item.getDescription());
                                descTxt.setVisibility(VISIBLE);
                            }
                        }
                    } else {
                        if (icoView != null) {
                            icoView.setVisibility(GONE);
                        }
                        if (descTxt != null) {
                            descTxt.setVisibility(GONE);
                        }
                    }

                    // The favicon row is shown or hidden with the favicon, but the site-name step
                    // below runs later and shows the row again whenever a site name exists, even
                    // without a favicon.
                    String imageUrl = item.getFaviconUrl();
                    ImageView faviconImg = deepLinkView.findViewById(R.id.imgFavicon);
                    View faviconLinear = deepLinkView.findViewById(R.id.faviconLinear);
                    if (faviconImg != null) {
                        if (ImageUrlUtils.isValidUrl(imageUrl)) {
                            UrlImageDrawable drawable = new UrlImageDrawable(imageUrl);
                            faviconImg.setImageDrawable(drawable);
                            faviconImg.setVisibility(VISIBLE);
                            faviconLinear.setVisibility(VISIBLE);
                        } else {
                            faviconImg.setVisibility(GONE);
                            faviconLinear.setVisibility(View.GONE);
                        }
                    }

                    TextView titleTxt = deepLinkView.findViewById(R.id.txtLinkTitle);
                    if (titleTxt != null) {
                        if (TextUtils.isEmpty(item.getTitle())) {
                            titleTxt.setVisibility(GONE);
                        } else {
                            titleTxt.setText(item.getTitle());
                            titleTxt.setVisibility(VISIBLE);
                        }
                    }

                    TextView siteName = deepLinkView.findViewById(R.id.txtSiteName);
                    if (siteName != null) {
                        if (TextUtils.isEmpty(item.getSiteName())) {
                            siteName.setVisibility(GONE);
                        } else {
                            siteName.setText(item.getSiteName());
                            siteName.setVisibility(VISIBLE);
                            faviconLinear.setVisibility(View.VISIBLE);
                        }
                    }

                    View unfuringLinear = deepLinkView.findViewById(R.id.unfuringLinear);
                    View unfuringTitle = deepLinkView.findViewById(R.id.unfuringTitle);
                    RoundedSpanBgTextView titleTxtView = deepLinkView.findViewById(R.id.titleTxt);
                    RoundedSpanBgTextView subTitleTxtView = deepLinkView.findViewById(R.id.subTitleTxt);

                    // Without unfurling data, both the unfurling block and its title are hidden.
                    // With it, the title row shows only when the title has text, while the block
                    // itself is always shown.
                    if (item.getUnfurling() != null) {
                        TemplateTitle title = item.getUnfurling().getTitle();
                        if (title == null || TextUtils.isEmpty(title.getText())) {
                            unfuringTitle.setVisibility(GONE);
                        } else {
                            unfuringTitle.setVisibility(VISIBLE);
                        }
                        bindTemplateText(iZoomMessengerUI, titleTxtView, subTitleTxtView, title);
                        unfuringLinear.setVisibility(VISIBLE);
                        TemplateSideBar action = item.getUnfurling().getSideBar();
                        View sidebar = deepLinkView.findViewById(R.id.unfuring_sidebar);
                        // With no sidebar data the bar shows in the default color; with data,
                        // isHidden decides whether it is hidden and the color string tints it.
                        if (action != null) {
                            setSideBarVisibility(sidebar, action.getColor(), action.isHidden());
                        } else {
                            setSideBarVisibility(sidebar, null, false);
                        }

                        // Both long-press callbacks open a context menu when a listener exists and
                        // always return false.
                        titleTxtView.setmLinkListener(new RoundedSpanBgTextView.LinkListener() {
                            @Override
                            public boolean onLinkLongClicked(String url) {
                                AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                                if (onShowContextMenuListener != null) {
                                    onShowContextMenuListener.onShowLinkContextMenu(titleTxtView,
                                            MultipleReceiveMessageView.this.messageItem, url);
                                }
                                return false;
                            }

                            @Override
                            public boolean onTextLongClicked(String url) {
                                AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                                if (onShowContextMenuListener != null) {
                                    onShowContextMenuListener.onShowContextMenu(titleTxtView,
                                            MultipleReceiveMessageView.this.messageItem);
                                }
                                return false;
                            }

                        });

                        subTitleTxtView.setmLinkListener(new RoundedSpanBgTextView.LinkListener() {
                            @Override
                            public boolean onLinkLongClicked(String url) {
                                AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                                if (onShowContextMenuListener != null) {
                                    onShowContextMenuListener.onShowLinkContextMenu(subTitleTxtView,
                                            MultipleReceiveMessageView.this.messageItem, url);
                                }
                                return false;
                            }

                            @Override
                            public boolean onTextLongClicked(String url) {
                                AbsMessageView.OnShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                                if (onShowContextMenuListener != null) {
                                    onShowContextMenuListener.onShowContextMenu(subTitleTxtView,
                                            MultipleReceiveMessageView.this.messageItem);
                                }
                                return false;
                            }

                        });

                        // The template's sections are bound with the same listeners and current
                        // item as the rest of this view.
                        MMMessageTemplateSectionGroupView sectionGroup = deepLinkView.findViewById(R.id.unfuring_group);
                        bindTemplateSection(sectionGroup, item.getUnfurling());

                    } else {
                        unfuringLinear.setVisibility(GONE);
                        unfuringTitle.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * A null title view skips everything. A null title clears the text and hides the subtitle.
     * With rich text, a style is applied only when there are no spans, otherwise the default
     * primary appearance is used, and spans are appended in order with the following span passed
     * along. Markdown is applied after the text is set.
     */
    private void bindTemplateText(@NonNull MessengerInstance zoomMessengerUI, @Nullable RoundedSpanBgTextView
            titleTxtView, @Nullable RoundedSpanBgTextView
                                          subTitleTxtView, @Nullable TemplateTitle title) {
        if (titleTxtView == null) {
            return;
        }
        if (title == null) {
            titleTxtView.setText("");
            if (subTitleTxtView != null) {
                subTitleTxtView.setVisibility(GONE);
            }
            return;
        }

        if (title.isRichTextEnabled(zoomMessengerUI)) {
            /**
             * for markdown
             */
            TemplateTextStyle textStyle = title.getStyle();
            if(textStyle != null && ZmCollectionUtils.isEmpty(title.getSpans())) {
                textStyle.applyTo(titleTxtView);
            } else {
                titleTxtView.setTextAppearance(getContext(), R.style.UIKitTextView_PrimaryText_Normal);
            }

            if (!ZmCollectionUtils.isEmpty(title.getSpans())) {
                titleTxtView.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                SpannableStringBuilder textSpan = new SpannableStringBuilder();
                for (int j = 0; j < title.getSpans().size(); j++) {
                    TemplateTextSpan next = null;
                    if (j + 1 < title.getSpans().size()) {
                        next = (TemplateTextSpan) title.getSpans().get(j + 1);
                    }
                    ((TemplateTextSpan) title.getSpans().get(j)).appendTo(textSpan, titleTxtView, next,
                            new OnSpanUpdateListener() {
                                @Override
                                public void onUpdate() {
                                    // Spans that update later, such as ones loading content, call
                                    // back here so the title redraws.
                                    titleTxtView.invalidate();
                                }
                            }, zoomMessengerUI);
                }
                titleTxtView.setText(textSpan);
            } else {
                titleTxtView.setText(title.getText());
            }
            MarkdownHelper.apply(titleTxtView);
        } else {
            titleTxtView.setText(title.getPlainText());
        }

        // A missing subtitle hides its view and ends the method. With rich text, a link turns the
        // whole subtitle into one clickable span; otherwise spans or plain text are used. Unlike
        // the title, the style is applied after the text and Markdown.
        if (subTitleTxtView != null) {
            TemplateSubTitle subTitle = title.getSubTitle();
            if (subTitle == null) {
                subTitleTxtView.setVisibility(GONE);
                return;
            }
            subTitleTxtView.setVisibility(VISIBLE);
            if (subTitle.isRichTextEnabled(zoomMessengerUI)) {

                if (!TextUtils.isEmpty(subTitle.getLink())) { // Process hyperlink text

                    subTitleTxtView.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                    SpannableString titleSpan = new SpannableString(subTitle.getText());
                    // The span opens the subtitle's link in the browser and draws in the template
                    // link color without underline.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            BrowserUtils.openUrl(getContext(),
                                    subTitle.getLink());

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                            ds.setUnderlineText(false);
                        }
                    };
                    titleSpan.setSpan(clickableSpan, 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subTitleTxtView.setText(titleSpan);
                } else if (!ZmCollectionUtils.isEmpty(subTitle.getSpans())) {

                    subTitleTxtView.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                    SpannableStringBuilder textSpan = new SpannableStringBuilder();
                    for (int i = 0; i < subTitle.getSpans().size(); i++) {
                        TemplateTextSpan nextTemplateTextSpan = null;
                        if (i + 1 < subTitle.getSpans().size()) {
                            nextTemplateTextSpan = (TemplateTextSpan) subTitle.getSpans().get(i + 1);
                        }
                        ((TemplateTextSpan) subTitle.getSpans().get(i)).appendTo(textSpan, subTitleTxtView, nextTemplateTextSpan,
                                new OnSpanUpdateListener() {
                                    @Override
                                    public void onUpdate() {
                                        subTitleTxtView.invalidate();
                                    }
                                }, zoomMessengerUI);
                    }

                    subTitleTxtView.setText(textSpan);
                } else {
                    subTitleTxtView.setText(subTitle.getText());
                }
                MarkdownHelper.apply(subTitleTxtView);
                TemplateTextStyle textStyle = subTitle.getStyle();
                if(textStyle != null && ZmCollectionUtils.isEmpty(subTitle.getSpans())) {
                    textStyle.applyTo(subTitleTxtView);
                } else {
                    // Without a usable style, the subtitle falls back to the small secondary
                    // appearance with a fixed gray color.
                    subTitleTxtView.setTextAppearance(getContext(), R.style.UIKitTextView_SecondaryText_Small);
                    subTitleTxtView.setTextColor(ContextCompat.getColor(getContext(), R.color.zm_gray_6C6C7F));
                }
            } else {
                subTitleTxtView.setText(subTitle.getPlainText());
            }
        }
    }

    /**
     * Taps reported by the image and file layouts arrive here and are forwarded as file clicks;
     * nothing happens before an item is bound.
     */
    @Override
    public void onFileDeselected(MMZoomFile zoomFile) {
        AbsMessageView.OnClickMessageListener onClickMessageListener = getOnClickMessageListener();
        if (onClickMessageListener != null && messageItem != null) {
            onClickMessageListener.onClickFile(messageItem, zoomFile);
        }
    }

    @Override
    public void onFileSelected(MMZoomFile zoomFile) {
        if (getOnShowContextMenuListener() != null
                && messageItem != null) {
            getOnShowContextMenuListener().onShowFileContextMenu(messageItem, zoomFile);
        }
    }

    /**
     * The width argument is passed on as the color string. showDefault true hides the bar; false
     * shows it and tints it.
     */
    private void setSideBarVisibility(View sideBar, String width, boolean showDefault) {

        if (sideBar == null) {
            return;
        }

        if (showDefault) {
            sideBar.setVisibility(View.GONE);
        } else {
            sideBar.setVisibility(View.VISIBLE);
            applySideBarColor(sideBar, width);
        }
    }

    /**
     * An empty value tints the bar with the default blue. Otherwise Color.parseColor decides; when
     * it throws, "orange" in any letter case maps to #FFA500, any other value to the default blue,
     * and the error is logged under MessageTemplateView's class name. A null drawable leaves the
     * background unchanged.
     */
    private void applySideBarColor(View sideBar, String width) {
        if (sideBar == null) {
            return;
        }


        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.zm_mm_template_side_bar);
        if (TextUtils.isEmpty(width)) {

            int defaultColor = ContextCompat.getColor(getContext(), R.color.zm_ui_kit_color_blue_0E71EB);
            if (drawable != null) {
                sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, defaultColor));
            }
            return;
        }
        if (drawable != null) {

            try {
                sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, Color.parseColor(width)));
            } catch (Exception e) {
                if ("orange".equalsIgnoreCase(width)) {
                    sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, Color.parseColor("#FFA500")));
                } else {
                    sideBar.setBackgroundDrawable(DrawableUtils.tint(drawable, ContextCompat.getColor(getContext(), R.color.zm_ui_kit_color_blue_0E71EB)));
                }
                ZMLog.e(MessageTemplateView.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * Passes this view's listeners and current item, so clicks inside template sections reach the
     * same handlers as the rest of the message; the bubble uses the unfurling background.
     */
    private void bindTemplateSection(MMMessageTemplateSectionGroupView sectionGroup, UnfurlingTemplate title) {
        if (sectionGroup == null) {
            return;
        }
        sectionGroup.setOnClickMessageListener(getOnClickMessageListener());
        sectionGroup.setOnShowContextMenuListener(getOnShowContextMenuListener());
        sectionGroup.setmOnClickTemplateListener(getmOnClickTemplateListener());
        sectionGroup.setmOnClickActionMoreListener(getmOnClickActionMoreListener());
        sectionGroup.setmOnClickTemplateActionMoreListener(getmOnClickTemplateActionMoreListener());
        sectionGroup.setOnClickAppShortcutsActionListener(getOnClickAppShortcutsActionListener());
        int messageBubBgResId =  R.drawable.zm_msg_link_unfuring_bg;
        sectionGroup.bind(messageItem, title, messageBubBgResId);
    }

    /**
     * Text-link clicks carrying a jid are accepted and ignored by this view.
     */
    @Override
    public void onClickTextLink(String jid) {

    }
}
