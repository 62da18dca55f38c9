// Stand-in for the Zoom SDK's resource class (us.zoom.videomeetings.R): only the names the app's
// chat message views use, each the app's own zm_ resource of that name.
package us.zoom.videomeetings;

public final class R {
    public static final class layout {
        public static final int zm_message_multiple_files_images_improvements_receive = com.alvalix.talnenia.R.layout.zm_message_multiple_files_images_improvements_receive;
        public static final int zm_message_multiple_files_images_improvements_send = com.alvalix.talnenia.R.layout.zm_message_multiple_files_images_improvements_send;
        public static final int zm_message_multiple_receive = com.alvalix.talnenia.R.layout.zm_message_multiple_receive;
        public static final int zm_message_multiple_send = com.alvalix.talnenia.R.layout.zm_message_multiple_send;
        public static final int zm_mm_message_preview_item = com.alvalix.talnenia.R.layout.zm_mm_message_preview_item;
    }
    public static final class id {
        public static final int accessibility_talkback_text = com.alvalix.talnenia.R.id.zm_accessibility_talkback_text;
        public static final int avatarView = com.alvalix.talnenia.R.id.zm_avatarView;
        public static final int btnMoreOpts = com.alvalix.talnenia.R.id.zm_btnMoreOpts;
        public static final int btnStarred = com.alvalix.talnenia.R.id.zm_btnStarred;
        public static final int extInfoPanel = com.alvalix.talnenia.R.id.zm_extInfoPanel;
        public static final int faviconLinear = com.alvalix.talnenia.R.id.zm_faviconLinear;
        public static final int imgFavicon = com.alvalix.talnenia.R.id.zm_imgFavicon;
        public static final int imgLinkIcon = com.alvalix.talnenia.R.id.zm_imgLinkIcon;
        public static final int imgStatus = com.alvalix.talnenia.R.id.zm_imgStatus;
        public static final int messageHeader = com.alvalix.talnenia.R.id.zm_messageHeader;
        public static final int multiFileLayout = com.alvalix.talnenia.R.id.zm_multiFileLayout;
        public static final int multiLayout = com.alvalix.talnenia.R.id.zm_multiLayout;
        public static final int newMessage = com.alvalix.talnenia.R.id.zm_newMessage;
        public static final int panelLinkPreview = com.alvalix.talnenia.R.id.zm_panelLinkPreview;
        public static final int panelMsgLayout = com.alvalix.talnenia.R.id.zm_panelMsgLayout;
        public static final int panel_textMessage = com.alvalix.talnenia.R.id.zm_panel_textMessage;
        public static final int prefix_posted_by = com.alvalix.talnenia.R.id.zm_prefix_posted_by;
        public static final int progressBar1 = com.alvalix.talnenia.R.id.zm_progressBar1;
        public static final int reaction_labels_view = com.alvalix.talnenia.R.id.zm_reaction_labels_view;
        public static final int subTitleTxt = com.alvalix.talnenia.R.id.zm_subTitleTxt;
        public static final int titleTxt = com.alvalix.talnenia.R.id.zm_titleTxt;
        public static final int txtExternalUser = com.alvalix.talnenia.R.id.zm_txtExternalUser;
        public static final int txtLinkDes = com.alvalix.talnenia.R.id.zm_txtLinkDes;
        public static final int txtLinkTitle = com.alvalix.talnenia.R.id.zm_txtLinkTitle;
        public static final int txtMessage = com.alvalix.talnenia.R.id.zm_txtMessage;
        public static final int txtMessageForBigEmoji = com.alvalix.talnenia.R.id.zm_txtMessageForBigEmoji;
        public static final int txtMessage_edit_time = com.alvalix.talnenia.R.id.zm_txtMessage_edit_time;
        public static final int txtPinDes = com.alvalix.talnenia.R.id.zm_txtPinDes;
        public static final int txtScreenName = com.alvalix.talnenia.R.id.zm_txtScreenName;
        public static final int txtSiteName = com.alvalix.talnenia.R.id.zm_txtSiteName;
        public static final int txtStarDes = com.alvalix.talnenia.R.id.zm_txtStarDes;
        public static final int txtTime = com.alvalix.talnenia.R.id.zm_txtTime;
        public static final int txtTitle = com.alvalix.talnenia.R.id.zm_txtTitle;
        public static final int unfuringLinear = com.alvalix.talnenia.R.id.zm_unfuringLinear;
        public static final int unfuringTitle = com.alvalix.talnenia.R.id.zm_unfuringTitle;
        public static final int unfuring_group = com.alvalix.talnenia.R.id.zm_unfuring_group;
        public static final int unfuring_sidebar = com.alvalix.talnenia.R.id.zm_unfuring_sidebar;
        public static final int whiteboardPreviewLayout = com.alvalix.talnenia.R.id.zm_whiteboardPreviewLayout;
        public static final int zm_message_list_item_title_linear = com.alvalix.talnenia.R.id.zm_message_list_item_title_linear;
        public static final int zm_message_restriction = com.alvalix.talnenia.R.id.zm_message_restriction;
        public static final int zm_mm_starred = com.alvalix.talnenia.R.id.zm_mm_starred;
        public static final int zm_starred_message_list_item_title_linear = com.alvalix.talnenia.R.id.zm_starred_message_list_item_title_linear;
    }
    public static final class string {
        public static final int zm_btn_unpin_196619 = com.alvalix.talnenia.R.string.zm_btn_unpin_196619;
        public static final int zm_lbl_content_you = com.alvalix.talnenia.R.string.zm_lbl_content_you;
        public static final int zm_lbl_deactivated_acc_147326 = com.alvalix.talnenia.R.string.zm_lbl_deactivated_acc_147326;
        public static final int zm_lbl_deleted_acc_147326 = com.alvalix.talnenia.R.string.zm_lbl_deleted_acc_147326;
        public static final int zm_lbl_external_128508 = com.alvalix.talnenia.R.string.zm_lbl_external_128508;
        public static final int zm_lbl_external_acc_128508 = com.alvalix.talnenia.R.string.zm_lbl_external_acc_128508;
        public static final int zm_lbl_from_thread_88133 = com.alvalix.talnenia.R.string.zm_lbl_from_thread_88133;
        public static final int zm_lbl_icon_deactivated_147326 = com.alvalix.talnenia.R.string.zm_lbl_icon_deactivated_147326;
        public static final int zm_lbl_icon_deleted_147326 = com.alvalix.talnenia.R.string.zm_lbl_icon_deleted_147326;
        public static final int zm_mm_edit_message_time_19884 = com.alvalix.talnenia.R.string.zm_mm_edit_message_time_19884;
        public static final int zm_mm_edit_message_time_362664 = com.alvalix.talnenia.R.string.zm_mm_edit_message_time_362664;
        public static final int zm_mm_pin_history_pinned_by_196619 = com.alvalix.talnenia.R.string.zm_mm_pin_history_pinned_by_196619;
        public static final int zm_mm_pin_history_pinned_by_self_196619 = com.alvalix.talnenia.R.string.zm_mm_pin_history_pinned_by_self_196619;
        public static final int zm_mm_retriction_same_account_311833 = com.alvalix.talnenia.R.string.zm_mm_retriction_same_account_311833;
        public static final int zm_mm_retriction_same_organization_311833 = com.alvalix.talnenia.R.string.zm_mm_retriction_same_organization_311833;
        public static final int zm_mm_star_message_65147 = com.alvalix.talnenia.R.string.zm_mm_star_message_65147;
        public static final int zm_mm_starred_message_post_in_220002 = com.alvalix.talnenia.R.string.zm_mm_starred_message_post_in_220002;
        public static final int zm_mm_unstar_message_65147 = com.alvalix.talnenia.R.string.zm_mm_unstar_message_65147;
        public static final int zm_translation_show_original_326809 = com.alvalix.talnenia.R.string.zm_translation_show_original_326809;
    }
    public static final class plurals {
        public static final int zm_lbl_comment_reply_title_439129 = com.alvalix.talnenia.R.plurals.zm_lbl_comment_reply_title_439129;
    }
    public static final class color {
        public static final int zm_gray_6C6C7F = com.alvalix.talnenia.R.color.zm_gray_6C6C7F;
        public static final int zm_template_link = com.alvalix.talnenia.R.color.zm_template_link;
        public static final int zm_ui_kit_color_blue_0E71EB = com.alvalix.talnenia.R.color.zm_ui_kit_color_blue_0E71EB;
        public static final int zm_v2_light_bg_normal = com.alvalix.talnenia.R.color.zm_v2_light_bg_normal;
        public static final int zm_v2_txt_action = com.alvalix.talnenia.R.color.zm_v2_txt_action;
        public static final int zm_v2_txt_desctructive = com.alvalix.talnenia.R.color.zm_v2_txt_desctructive;
        public static final int zm_v2_txt_primary = com.alvalix.talnenia.R.color.zm_v2_txt_primary;
        public static final int zm_v2_txt_secondary = com.alvalix.talnenia.R.color.zm_v2_txt_secondary;
        public static final int zm_white = com.alvalix.talnenia.R.color.zm_white;
    }
    public static final class drawable {
        public static final int zm_mm_msg_state_fail = com.alvalix.talnenia.R.drawable.zm_mm_msg_state_fail;
        public static final int zm_mm_pinned_icon_on = com.alvalix.talnenia.R.drawable.zm_mm_pinned_icon_on;
        public static final int zm_mm_starred_icon_off_v2 = com.alvalix.talnenia.R.drawable.zm_mm_starred_icon_off_v2;
        public static final int zm_mm_starred_icon_on_v2 = com.alvalix.talnenia.R.drawable.zm_mm_starred_icon_on_v2;
        public static final int zm_mm_template_side_bar = com.alvalix.talnenia.R.drawable.zm_mm_template_side_bar;
        public static final int zm_msg_link_unfuring_bg = com.alvalix.talnenia.R.drawable.zm_msg_link_unfuring_bg;
        public static final int zm_msg_preview_bg = com.alvalix.talnenia.R.drawable.zm_msg_preview_bg;
        public static final int zm_msg_preview_top_bg = com.alvalix.talnenia.R.drawable.zm_msg_preview_top_bg;
    }
    public static final class dimen {
        public static final int zm_margin_large_size = com.alvalix.talnenia.R.dimen.zm_margin_large_size;
        public static final int zm_margin_smaller_size = com.alvalix.talnenia.R.dimen.zm_margin_smaller_size;
    }
    public static final class style {
        public static final int UIKitTextView_PrimaryText_Normal = com.alvalix.talnenia.R.style.zm_UIKitTextView_PrimaryText_Normal;
        public static final int UIKitTextView_SecondaryText_Small = com.alvalix.talnenia.R.style.zm_UIKitTextView_SecondaryText_Small;
    }
}
