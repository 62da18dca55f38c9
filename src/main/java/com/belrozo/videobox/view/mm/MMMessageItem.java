/*
 * Holds one chat message as public, mutable fields that message views read directly. Most methods
 * just return a field. isFromMe is the one computed check: it compares the sender's jid with the
 * signed-in user's through the messenger instance, and showScreenName negates it.
 */
package com.belrozo.videobox.view.mm;

import android.text.SpannableString;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.LinkPreviewInfo;
import us.zoom.proguard.MessengerInstance;

/**
 * A chat message as the message views show it.
 */
public class MMMessageItem {
    /**
     * Fixed at construction. isFromMe reaches the messenger through it on every call.
     */
    public final MessengerInstance messengerInstance;
    /**
     * All null until a caller assigns them.
     */
    public String messageId, messageServerId, sessionId, fromJid, senderJid, senderName, pinnerJid, linkContext;
    public CharSequence body;
    public long messageTime, editTime, commentCount;
    public int messageType, messageState, accountStatus;
    public boolean hasMessageState, hideAvatar, hideStarButton, inPinnedList, inStarredList, isBubbleSelected,
            isE2EMessage, isEmbedded, isExternalUser, isFromThread, isGroupMessage, isHighlighted, isPinned,
            isPreviewMode, isStarred, isTranslated, showBubbleBorder, showPostedIn, useFlatBubble;
    public ZmBuddyMetaInfo senderMetaInfo;
    /**
     * These lists start empty and can be replaced as a whole, since the fields are not final.
     */
    public List<MMMessageItemAtNameSpan> atNameSpans = new ArrayList<>();
    public List<ZoomMessage.FileID> fileIds = new ArrayList<>();
    /**
     * File transfer state keyed by file index. getFileTransferInfo returns null for an index with
     * no entry.
     */
    public final Map<Long, ZoomMessage.FileTransferInfo> fileTransferInfos = new HashMap<>();
    public List<LinkPreviewInfo> linkPreviews = new ArrayList<>();
    /**
     * Starts as a file whose restriction is 0.
     */
    public MMZoomFile fileInfo = new MMZoomFile();

    public MMMessageItem(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public MMZoomFile getFileInfo() {
        return fileInfo;
    }

    public ZoomMessage.FileTransferInfo getFileTransferInfo(long fileIndex) {
        return fileTransferInfos.get(fileIndex);
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Returns the same field as getSenderName.
     */
    public String getScreenName() {
        return senderName;
    }

    /**
     * Null when no sender name is set. Otherwise each call gives a new SpannableString with no
     * spans.
     */
    public SpannableString getStyledScreenName() {
        return senderName == null ? null : new SpannableString(senderName);
    }

    /** Sent by the signed-in user. */
    public boolean isFromMe() {
        // A missing messenger or user makes the message count as not from the signed-in user.
        ZoomMessenger messenger = messengerInstance.getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        // The user's jid is compared with equals, so a null senderJid gives false.
        return myself != null && myself.getJid().equals(senderJid);
    }

    /** Others' messages carry the sender's name. */
    public boolean showScreenName() {
        // The name is shown whenever isFromMe is false, including when the messenger or user is
        // unavailable.
        return !isFromMe();
    }
}
