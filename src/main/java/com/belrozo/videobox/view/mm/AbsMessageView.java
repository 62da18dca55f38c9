/*
 * Base view for chat messages that stores one listener for each kind of user action a chat screen
 * handles, so owners and subclasses can read and replace them. Each listener sits in its own
 * private field behind a get/set pair. None is set by default, so each getter returns null until
 * its setter runs. Children are stacked vertically.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import us.zoom.proguard.LinkPreviewInfo;

/**
 * Base of the chat message views: the callbacks a chat screen gives them.
 */
public abstract class AbsMessageView extends LinearLayout {
    /**
     * Receives the message item whose star control was used.
     */
    public interface OnClickStarListener { void onClickStar(MMMessageItem item); }
    /**
     * Receives the item whose extra options were requested.
     */
    public interface OnClickMoreOptionsListener { void onClickMoreOptions(MMMessageItem item); }
    /**
     * Separates a tap on the message itself from a tap on one of its files.
     */
    public interface OnClickMessageListener {
        void onClickMessage(MMMessageItem item);

        /**
         * Gets both the message and the file that was tapped.
         */
        void onClickFile(MMMessageItem item, MMZoomFile file);
    }
    /**
     * Three context-menu entry points: the whole message, a link inside it, and one file.
     */
    public interface OnShowContextMenuListener {
        /**
         * Gets the view the menu is anchored to and returns a boolean to its caller.
         */
        boolean onShowContextMenu(View view, MMMessageItem item);

        /**
         * Like onShowContextMenu, but also gets the URL of the pressed link.
         */
        boolean onShowLinkContextMenu(View view, MMMessageItem item, String url);

        /**
         * Returns nothing, unlike the other two entry points.
         */
        void onShowFileContextMenu(MMMessageItem item, MMZoomFile file);
    }
    /**
     * Receives the item whose status image was tapped.
     */
    public interface OnClickStatusImageListener { void onClickStatusImage(MMMessageItem item); }
    /**
     * A tap and a long press on the avatar are separate listeners. Only the long press returns a
     * boolean.
     */
    public interface OnClickAvatarListener { void onClickAvatar(MMMessageItem item); }
    public interface OnLongClickAvatarListener { boolean onLongClickAvatar(MMMessageItem item); }
    /**
     * Gets only the meeting number as a string, not the message item.
     */
    public interface OnClickMeetingNOListener { void onClickMeetingNO(String meetingNumber); }
    /**
     * Gets the URL alone and returns a boolean.
     */
    public interface OnClickMWhiteboardPreviewLinkListener { boolean onClickWhiteboardPreviewLink(String url); }
    /**
     * Gets both the message and the preview that was tapped.
     */
    public interface OnClickLinkPreviewListener { void onClickLinkPreview(MMMessageItem item, LinkPreviewInfo preview); }
    /**
     * These five declare no methods, yet can still be stored and passed on;
     * ReactionLabelsView.bind, for one, takes an OnClickReactionLabelListener.
     */
    public interface OnClickReactionLabelListener { }
    public interface OnClickTemplateListener { }
    public interface OnClickActionMoreListener { }
    public interface OnClickTemplateActionMoreListener { }
    public interface OnClickAppShortcutsActionListener { }

    /**
     * Every listener field starts null and changes only through its setter below.
     */
    private OnClickStarListener onClickStarListener;
    private OnClickMoreOptionsListener onClickMoreOptionsListener;
    private OnClickMessageListener onClickMessageListener;
    private OnShowContextMenuListener onShowContextMenuListener;
    private OnClickStatusImageListener onClickStatusImageListener;
    private OnClickAvatarListener onClickAvatarListener;
    private OnLongClickAvatarListener onLongClickAvatarListener;
    private OnClickMeetingNOListener onClickMeetingNOListener;
    private OnClickMWhiteboardPreviewLinkListener onClickMWhiteboardPreviewLinkListener;
    private OnClickLinkPreviewListener onClickLinkPreviewListener;
    private OnClickReactionLabelListener onClickReactionLabelListener;
    private OnClickTemplateListener onClickTemplateListener;
    private OnClickActionMoreListener onClickActionMoreListener;
    private OnClickTemplateActionMoreListener onClickTemplateActionMoreListener;
    private OnClickAppShortcutsActionListener onClickAppShortcutsActionListener;

    /**
     * defStyle goes straight to LinearLayout.
     */
    public AbsMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super, so it wins over any orientation given in the XML attributes.
        setOrientation(VERTICAL);
    }

    /**
     * Each getter returns whatever was last set, including null. Each setter replaces the previous
     * listener without telling it.
     */
    public OnClickStarListener getOnClickStarListener() { return onClickStarListener; }
    public void setOnClickStarListener(OnClickStarListener l) { onClickStarListener = l; }
    public OnClickMoreOptionsListener getOnClickMoreOptionsListener() { return onClickMoreOptionsListener; }
    public void setOnClickMoreOptionsListener(OnClickMoreOptionsListener l) { onClickMoreOptionsListener = l; }
    public OnClickMessageListener getOnClickMessageListener() { return onClickMessageListener; }
    public void setOnClickMessageListener(OnClickMessageListener l) { onClickMessageListener = l; }
    public OnShowContextMenuListener getOnShowContextMenuListener() { return onShowContextMenuListener; }
    public void setOnShowContextMenuListener(OnShowContextMenuListener l) { onShowContextMenuListener = l; }
    /**
     * Same get/set pattern for the status image and both avatar listeners.
     */
    public OnClickStatusImageListener getOnClickStatusImageListener() { return onClickStatusImageListener; }
    public void setOnClickStatusImageListener(OnClickStatusImageListener l) { onClickStatusImageListener = l; }
    public OnClickAvatarListener getOnClickAvatarListener() { return onClickAvatarListener; }
    public void setOnClickAvatarListener(OnClickAvatarListener l) { onClickAvatarListener = l; }
    public OnLongClickAvatarListener getOnLongClickAvatarListener() { return onLongClickAvatarListener; }
    public void setOnLongClickAvatarListener(OnLongClickAvatarListener l) { onLongClickAvatarListener = l; }
    /**
     * The meeting-number and whiteboard-link listeners follow the same pattern.
     */
    public OnClickMeetingNOListener getOnClickMeetingNOListener() { return onClickMeetingNOListener; }
    public void setOnClickMeetingNOListener(OnClickMeetingNOListener l) { onClickMeetingNOListener = l; }
    public OnClickMWhiteboardPreviewLinkListener getOnClickMWhiteboardPreviewLinkListener() { return onClickMWhiteboardPreviewLinkListener; }
    public void setOnClickMWhiteboardPreviewLinkListener(OnClickMWhiteboardPreviewLinkListener l) { onClickMWhiteboardPreviewLinkListener = l; }
    /**
     * The link-preview and reaction-label listeners follow the same pattern.
     */
    public OnClickLinkPreviewListener getOnClickLinkPreviewListener() { return onClickLinkPreviewListener; }
    public void setOnClickLinkPreviewListener(OnClickLinkPreviewListener l) { onClickLinkPreviewListener = l; }
    public OnClickReactionLabelListener getOnClickReactionLabelListener() { return onClickReactionLabelListener; }
    public void setOnClickReactionLabelListener(OnClickReactionLabelListener l) { onClickReactionLabelListener = l; }
    /**
     * These three pairs have an extra m after get and set, and callers must use the names as
     * written.
     */
    public OnClickTemplateListener getmOnClickTemplateListener() { return onClickTemplateListener; }
    public void setmOnClickTemplateListener(OnClickTemplateListener l) { onClickTemplateListener = l; }
    public OnClickActionMoreListener getmOnClickActionMoreListener() { return onClickActionMoreListener; }
    public void setmOnClickActionMoreListener(OnClickActionMoreListener l) { onClickActionMoreListener = l; }
    public OnClickTemplateActionMoreListener getmOnClickTemplateActionMoreListener() { return onClickTemplateActionMoreListener; }
    public void setmOnClickTemplateActionMoreListener(OnClickTemplateActionMoreListener l) { onClickTemplateActionMoreListener = l; }
    /**
     * Same pattern as the others, without the extra m.
     */
    public OnClickAppShortcutsActionListener getOnClickAppShortcutsActionListener() { return onClickAppShortcutsActionListener; }
    public void setOnClickAppShortcutsActionListener(OnClickAppShortcutsActionListener l) { onClickAppShortcutsActionListener = l; }
}
