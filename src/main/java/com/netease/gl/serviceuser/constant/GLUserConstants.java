/*
 * Defines string and int constants, grouped by feature into nested interfaces, with values shaped
 * as lookup keys, flag values and action codes. Most values are meant to be used as they stand. A
 * value containing %s or %d is a template to fill with String.format, and a value that ends or
 * starts with an underscore is a prefix or suffix to join with another string. The constants share
 * no mutable state and need no call order. AudioComment.getAudioRecordKey is the only method; it
 * builds one composite key from two strings.
 */
package com.netease.gl.serviceuser.constant;

import com.netease.xcrash.Util;

/**
 * Every field in the nested interfaces is implicitly public static final. A String or int
 * initialised with a literal is a compile-time constant, so the compiler copies it into each class
 * that uses it, and changing a value here only takes effect once those classes are recompiled too.
 */
public class GLUserConstants {

    /**
     * These two values are spelled the same as AgreeUserAgreementDialog.YES and NO. Strings read
     * back from elsewhere compare equal to either pair only through equals, not through ==.
     */
    public static final String YES = "yes";
    public static final String NO = "no";

    /**
     * An on/off pair of string values rather than a boolean, so a stored value that is neither one
     * has to be treated as a third case by whoever compares it.
     */
    public static final String SETTING_ON = "setting_on";
    public static final String SETTING_OFF = "setting_off";
    /**
     * Unlike the other values in this file, these two are dotted strings with a package-style
     * prefix, so keep that exact form when matching against them.
     */
    public static final String LOGIN_ACTION = "com.netease.gl_login_action";
    public static final String GL_ACCOUNT_KICK_OUT = "com.netease.gl_account_kick_out";

    /**
     * Each action code is a distinct int, with gaps between the numbers, and 0 is kept for cancel.
     * A new code must not reuse an existing number, because a switch over two equal constants does
     * not compile (duplicate case label), and an if-chain would silently match the first one.
     */
    public interface ActionSheet {
        int ACTION_CANCEL = 0;
        int ACTION_LOCATION_BY_GPS = 101;
        int ACTION_LOCATION_BY_USER = 102;
        int ACTION_SELECT_MALE = 103;
        int ACTION_SELECT_FEMALE = 104;
        int ACTION_MALE = 107;
        int ACTION_FEMALE = 108;
        int ACTION_TAKE_PHOTO_FOR_AVATOR = 114;
        int ACTION_SELECT_PHOTO_FOR_AVATOR = 115;
        int ACTION_UN_FOLLOW  = 120;
        int ACTION_EDIT_PHOTO_FOR_AVATAR_SCOPE = 124;
        int ACTION_SET_FOR_HEAD  = 126;
        int ACTION_SET_DEFAULT_IMG = 127;
        // 选择网易推荐的头像
        int ACTION_SELECT_RECOMMEND_AVATAR = 131;
    }

    /**
     * Upper-case currency identifiers. Matching on them is case-sensitive, so a lower-case
     * god_like_coin does not equal GOD_LIKE_COIN.
     */
    public interface Currency {
        String GOD_LIKE_COIN = "GOD_LIKE_COIN";
        String GOD_LIKE_SUPER_COIN = "GOD_LIKE_SUPER_COIN";
    }

    public interface CbgSettings {
        String KEY_SELECT_GAME_APP_KEY = "key_cbg_select_game_app_key";
        /**
         * The value is much shorter than the field name. Equality checks and any saved entry
         * depend only on the value, so renaming the field is harmless, but editing the string
         * makes it a different key.
         */
        String KEY_CC_COMMERCE_FLOAT_WIDGET_CLOSE_TIME = "cc_cfwct";
    }

    public interface CbgNewZone {
        String KEY_CBG_ENTRANCE_FIRST_TIP = "key_cbg_entraance_first_tip";
        /**
         * The trailing underscore marks a prefix, meant to have an identifier appended. For
         * example, appending 7 gives key_service_msg_7.
         */
        String KEY_SERVICE_MSG_ = "key_service_msg_";
    }

    public interface Search {
        String KEY_SEARCH_IN_SQUARE = "key_search_in_square";
    }

    public interface Dialog {
        String KEY = "key_dialog_";
        /**
         * Built by concatenation with KEY, yet still a compile-time constant. The result is the
         * template key_dialog_silence_bind_role_time_%s, which takes one String.format argument.
         */
        String KEY_SILENCE_BIND_ROLE_POP_TIME = KEY + "silence_bind_role_time_%s";
    }

    public interface ChannelJump {
        String KEY_CHANNEL_HAS_JUMP = "key_channel_has_jump";
        String KEY_CHANNEL_HAS_JUMP_SCENE = "key_channel_has_jump_scene";
        String KEY_CHANNEL_NEED_JUMP_GIFT_CENTER = "key_channel_need_jump_gift_center";
    }

    public interface DiscussCluster {
        String SHOW_DISCUSS_CLUSTER_TIP = "SHOW_DISCUSS_CLUSTER_TIP";
    }

    public interface Mall {
        String KEY_LAST_SELECTED = "key_last_selected";
    }

    public interface BubbleTips {
        /**
         * Some keys here end with an underscore and others do not. WRITING_GUIDE_TIP_VERSION is a
         * prefix meant to take a suffix, while CREATE_ACTIVITY_TIP_VERSION is a complete key.
         */
        String CREATE_ACTIVITY_TIP_VERSION = "create_activity_tip_version";
        String WRITING_GUIDE_TIP_VERSION = "writing_guide_tip_version_";
        String KEY_CHAT_GROUP_CLEAR_MEMBER_TIPS = "key_chat_group_clear_member_tips";
        String KEY_CHAT_TEAM_INFO_CLEAR_MEMBER_TIPS = "key_chat_team_info_clear_member_tips";
        String KEY_CHAT_GROUP_MANAGER_TIPS = "key_chat_group_set_manager";
        String KEY_CHAT_GROUP_LABEL_TIPS = "key_chat_group_label_tips";
        String KEY_CHATROOM_HOT_MSG_GUIDE_TIPS = "key_chatroom_hot_msg_guide_tips";
        String KEY_CHATROOM_GAME_ROLE_CARD_GUIDE_TIPS = "key_chatroom_hot_msg_guide_tips";
        String KEY_CHAT_STICKER_BUBBLE_TIPS = "key_chat_sticker_bubble_tips";
        String KEY_CHAT_STICKER_EFFECT_BUBBLE_TIPS = "key_chat_sticker_effect_bubble_tips";
        String KEY_CHAT_CBG_PRODUCT_TIPS = "key_chat_cbg_product_tips";
        String KEY_CHAT_CBG_ENTRANCE_TIPS = "key_chat_cbg_entrance_tips";
        String KEY_MKEY_CBG_BUBBLE = "key_mkey_cbg_bubble";
        String KEY_CBG_ME_TAB_BUBBLE_VERSION = "key_cbg_me_tab_bubble_version";
        String KEY_APPLE_STORE_RECHARGE_CARD_BUBBLE_VERSION = "key_apple_store_recharge_card_bubble_version";
        String KEY_CHAT_SHUAITU_GROUP_TOOL_BUBBLE_TIPS = "key_chat_shuaitu_group_tool_bubble_tips";
        String KEY_POST_FEED_TEMPLATE_BUBBLE_TIPS = "key_post_feed_template_bubble_tips";
        String KEY_MEDIA_TEMPLATE_BUBBLE_TIPS = "key_media_template_bubble_tips";
    }

    public interface GuideShowPopup{
        String KEY_GUIDE_SHOW_POPUP = "key_guide_show_popup";
        String KEY_GUIDE_MESSAGE_SHOW_TIPS = "key_guide_message_show_tips";
    }

    public interface ChatRoomUpdate {
        String CHAT_ROOM_SQUARE_LAST_SQUARE = "chat_room_square_last_square";
        String CHAT_ROOM_UPDATE_VERSION_DONE = "chat_room_update_version_done";
    }

    public interface GLog {
        /**
         * Each emoji value is one supplementary code point written as a UTF-16 surrogate pair.
         * String.length() therefore returns 2 for it, and cutting a string by char index can split
         * the pair into two invalid halves.
         */
        String COMMENT_EMOJI_ONE = "\uD83E\uDD19";
        String COMMENT_EMOJI_TWO = "\uD83D\uDE02";
    }

    public interface DarkMode {
        String KEY_OPTION_DARK_MODE = "key_option_dark_mode";
    }

    public interface MigrateNim {
        /**
         * KEY_ ends with an underscore and SESSION and MESSAGE start with one, so the three are
         * shaped to join as KEY_ + id + SESSION. For example, the id 42 gives
         * migrate_nim_42_session_new.
         */
        String KEY_ = "migrate_nim_";
        String SESSION = "_session_new";
        String MESSAGE = "_message_new";
    }

    public interface MsgTabGuide {
        String KEY_SHOW_GUIDE_POPUP_COUNT = "key_show_guide_popup_count_";
        String KEY_SHOW_JOIN_OR_RECENT_UNVISIT = "key_show_join_or_recent_unvisit_guide_";
    }

    public interface ChatUserPostFeed {
        /**
         * A one-placeholder template. With a null value, String.format(KEY_CLICK_CHAT_DETAIL_TIME,
         * id) writes the text null, giving key_click_chat_detail_time_null rather than failing.
         */
        String KEY_CLICK_CHAT_DETAIL_TIME = "key_click_chat_detail_time_%s";
    }

    public interface RoleFilter {
        String KEY_CONTACTS_GAME_FRIENDS = "key_contacts_game_friends_%s";
    }

    public interface SnsUserInfo {
        String Sns_user_info = "sns_user_info";
    }

    public interface AvatarUpdate {
        String KEY_DIALOG_RECORD_ = "key_dialog_record_%s";
    }

    public interface KolSeller {
        String ME_IS_KOL_SELLER = "ME_IS_KOL_SELLER";
        String KOL_SELLER_HOMEPAGE_POPUP = "kol_seller_homepage_popup";
        String KOL_SELLER_SHARE_ID = "kol_seller_share_id";
    }

    public interface Create {
        String KEY_LAST_SELECTED_SQUARE = "key_last_selected_square";
    }

    public interface Chatroom {
        /**
         * Takes two String.format arguments in order. For example, "a" and "b" give
         * key_chatroom_first_data_init_a_b, and swapping them gives a different key.
         */
        String KEY_CHATROOM_DATA_INIT = "key_chatroom_first_data_init_%s_%s";
        /**
         * These three values begin with an underscore, so they are suffixes, meant to follow an
         * identifier rather than to stand alone.
         */
        String KEY_JOIN_DEFAULT_CHAT_ROOM = "_default_chat_room";
        String KEY_DEFAULT_ROOM_RED_DOT = "_default_room_red_dot";
        String KEY_JOIN_BATCH_DEFAULT_CHAT_ROOM = "_batch_default_chat_room";
        String KEY_NEW_GUIDE = "key_new_guide_change";
        String KEY_SQUARE_CHANNEL_FUSION_CHANNEL_GUIDE = "key_square_channel_fusion_channel_guide";
        String KEY_SQUARE_CHANNEL_FUSION_SQUARE_GUIDE = "key_square_channel_fusion_square_guide";
        /**
         * A four-placeholder template. Passing fewer than four arguments makes String.format throw
         * MissingFormatArgumentException, while extra arguments are ignored without error.
         */
        String KEY_L36_JOIN_CHANNEL = "key_l36_join_channel_%s_%s_%s_%s";
        /**
         * Takes three String.format arguments, one fewer than KEY_L36_JOIN_CHANNEL above.
         */
        String KEY_L36_CREATE_CHANNEL = "key_l36_create_channel_%s_%s_%s";
        String KEY_LAST_SHOW_NOTIFY_DIALOG = "key_last_show_notify_dialog_%s_%s";
        /**
         * KEY_LAST_SHOW_NOTIFY_DIALOG and KEY_SYNC_TEAM_MEMBER each take exactly two String.format
         * arguments.
         */
        String KEY_SYNC_TEAM_MEMBER = "key_sync_team_member_%s_%s";
        String LAST_SQUARE_ID = "last_square_id";
        String KEY_D90_ROLE_TAG_GUIDE = "key_d90_role_tag_guide";
        String KEY_AI_PET_NEW_GUIDE = "key_ai_pet_guide";
        String KEY_CHATROOM_BUBBLE_NOTIFICATION = "key_chatroom_bubble_notification";
    }

    public interface CircleTabV2Anchor {
        String KEY_CIRCLE_TAB_SERVER_SELECT = "key_circle_tab_server_select_%s";
    }

    public interface Cartoon {
        String MATERIAL_PATH_PREFIX = "material_path_prefix";
    }

    public interface Beta {
        String KEY_NORMAL_TO_BETA_VERSION_TS = "key_normal_to_beta_version_time";
        String KEY_BETA_TO_BETA_VERSION_TS = "key_beta_to_beta_version_time";
        String KEY_BETA_TO_NORMAL_VERSION_TS = "key_beta_to_normal_version_time";;
    }

    public interface BindRoleGame {
        String KEY_BIND_ROLE_GAME_CLICK_LAST_TIME = "key_bind_role_game_click_last_time_%s";
        String KEY_BIND_ROLE_GAME_DIALOG_NOT_SHOW = "key_bind_role_game_dialog_not_show_%s";
    }

    public interface SyncTeamInfo{
        /**
         * A bare prefix ending in an underscore, meant to have an identifier appended.
         */
        String KEY_ = "sync_team_info_";
    }

    public interface SquareUnreadTips{
        String KEY_SQUARE_UNREAD_TIPS = "square_unread_tips";
    }

    public interface SkinTips{
        String LAST_LATEST_VERSION = "skin_tips_last_latest_version";
    }

    public interface Version{
        String KEY_LOGGED_VERSION = "key_logged_version";
    }

    public interface Extras {
        String TEAM_ID = "teamId";
    }

    public interface VideoPlay {
        String LAST_SHARE_CHANNEL = "last_share_channel";
        String LAST_SHOW_DATE_AND_COUNT = "last_show_date_and_count";
        /**
         * Takes two String.format arguments, as does IMMERSE_GAME_WELFARE_APPLY_SHOW below.
         * IMMERSE_GAME_WELFARE_UPGRADE_SHOW and SPRING_ACT_REMINDER_OPEN take one each.
         */
        String LAST_SHOW_CONTINUE_SIGN_IN_TIME = "last_show_continue_sign_in_time_%s_%s";
        String IMMERSE_DRINK_GUIDE_BUBBLE_SHOW_TIME = "immerse_drink_guide_bubble_show_time";
        String WELFARE_TAKE_DOWN_TIP_SHOW_TIME = "welfare_take_down_tip_show_time";
        String IMMERSE_GAME_WELFARE_APPLY_SHOW = "immerse_game_welfare_apply_show_%s_%s";
        String IMMERSE_GAME_WELFARE_UPGRADE_SHOW = "immerse_game_welfare_upgrade_show_%s";
        String RECOMMEND_VIDEO_FEED_EXPOSURE_HISTORY = "recommend_video_feed_exposure_history";
        String IMMERSE_SLIDE_UP_GUIDE_SHOW = "immerse_slide_up_guide_show";
        String SPRING_ACT_REMINDER_OPEN = "spring_act_reminder_open_%s";
    }

    public interface ClickMark {
        String CLICK_TEAM_INFO_BUTTON = "click_team_info_button";
        String CLICK_DISCOVERY_TAB = "click_discovery_tab";
        String CLICK_FRIEND_TAB = "click_friend_tab";
        String FRIEND_GUIDE = "friend_guide";
        String LIVE_NOTIFY_GUIDE = "live_notify_guide";
        String MINE_TAB_GUIDE = "mine_tab_new_function_guide";
        String MINE_TAB_GAME_SERVICE_GUIDE = "mine_tab_game_service_guide";
        /**
         * Ends with an underscore, so it is a prefix, unlike the complete keys around it.
         */
        String GAME_SYSTEM_GUIDE = "game_system_guide_";

        String CLICK_RED_DOT_ROLE = "role_click_mark";
        String CLICK_RED_DOT_WELFARE = "welfare_click_mark";
        String CLICK_GANG_INFO_YINYANGLIAO_NEW_TAG = "clik_gang_info_yinyangliao_new_tag";
        String CLICK_GROUP_LABEL = "click_group_label";
        String CLICK_GROUP_MANAGE = "click_group_manage";
        String CLICK_TEAM_NICK_RULE = "click_team_nick_rule";
        String CLICK_CONTENT_SHARE_TEAM = "click_content_share_team";
        String CLICK_CBG_ENTRANCE = "click_cbg_entrance";
        String CLICK_CBG_PRODUCT = "click_cbg_product";
        String CLICK_MYSELF_BUILD = "new_click_build_myself";
        String CLICK_CREATE_ACTIVITY = "click_create_activity";
        String CLICK_SEARCH_FILTER_GUIDE = "click_search_filter_guide";
        String CLICK_HOMEPAGE_KOL_SELLER_SELECT = "click_homepage_kol_seller_select";
        String CLICK_CONTACT_DISCOVER_FRIEND = "click_contact_discover_friend";
        String CLICK_HOME_PAGE_HONOR_MORE = "click_home_page_honor_more";

        /**
         * NO_CLICK and HAS_CLICK are the two values of a click state rather than keys. Both start
         * with click_mark_, so a check on that prefix alone cannot tell them apart.
         */
        String NO_CLICK = "click_mark_no_click";
        String HAS_CLICK = "click_mark_has_click";
        String CLICK_CIRCLE_TAB_RED_DOT = "click_circle_tab_red_dot";
        String CLICK_CIRCLE_EGG_PARTY_TAB_RED_DOT = "click_circle_egg_party_tab_red_dot";
        String CLICK_FREE_TRAFFIC = "click_free_traffic_mark";
        /**
         * One placeholder. Its prefix differs from Discovery.KEY_LAST_SELECTED_TAB, so the same
         * argument produces two distinct keys, key_comic_last_selected_tab_x and
         * key_discovery_last_selected_tab_x.
         */
        String KEY_COMIC_LAST_SELECTED_TAB = "key_comic_last_selected_tab_%s";
    }

    public interface ChatRedDotRecord{
        String CBG_PRODUCT_RED_DOT = "cbg_product_red_dot";
        String CBG_ENTRANCE_RED_DOT = "cbg_entrance_red_dot";
        String RED_PACKET_V2_RED_DOT = "red_packet_v2_red_dot";
        String GAME_ROLE_CARD_RED_DOT = "game_role_card_red_dot";
        String GAME_TEAM_UP_RED_DOT = "game_team_up_red_dot";
        String GROUP_TOOL_RED_DOT = "group_tool_red_dot";
        String KOL_SELLER_RED_DOT = "kol_seller_red_dot";
    }

    public interface Score {
        /**
         * One String.format argument fills the template.
         */
        String KEY_SCORE_EXCELLENT_COMMENT_POP_RECORD = "key_score_excellent_comment_pop_%s";
    }

    public interface MedalGet {
        String KEY_CREATE_MEDAL_POSTER = "create_medal_poster";
    }

    public interface Discovery {
        String SHOW_START_ALERT_AD_DATE = "discovery_show_start_alert_ad_date";
        String SHOW_START_ALERT_AD_COUNT = "discovery_show_start_alert_ad";
        String START_ALERT_AD_MAP = "discovery_start_alert_ad_map";
        String LAST_VISIT_TIME = "gl_discovery_last_visit_time";
        String LAST_VISIT_TIME_SP = "gl_spotlight_last_visit_time";
        String AD_ICON_TIP_RECORD = "gl_discovery_page_show_icon_ad_tip_record";
        String AD_ICON_CLK_RECORD = "gl_discovery_page_has_clk_ad_icon_record";
        String FOLLOW_TAB_TIP = "gl_discovery_follow_tab_tip";
        /**
         * KEY_LAST_SELECTED_TAB and KEY_COMIC_TAB_RED_DOT_SHOWN each take one String.format
         * argument. The other keys in this interface are complete as written.
         */
        String KEY_LAST_SELECTED_TAB = "key_discovery_last_selected_tab_%s";
        String KEY_COMIC_TAB_RED_DOT_SHOWN = "key_comic_tab_red_dot_shown_%s";
        String KEY_IS_FIRST_LAUNCH = "key_is_first_launch";
        String KEY_IS_UNBIND_OR_MISS_USER = "key_is_unbind_or_miss_user";
        String KEY_LAST_SHOW_RED_DOT_TIME = "key_discovery_last_show_red_dot_time";
        String KEY_SPOTLIGHT_LAST_SHOW_RED_DOT_TIME = "key_spotlight_last_show_red_dot_time";
        String KEY_SHOW_WELFARE_TAB_WELCOME = "key_show_welfare_tab_welcome";

    }

    public interface MedalEntryTips{
        String KEY_MEDAL_ENTRY_CLICKED = "key_medal_entry_clicked";
    }

    public interface PetOwl{
        String KEY_SHOWED = "pet_owl_showed";
    }

    public interface AiPlay {
        String KEY_IMAGE_EDITOR_ENTRANCE_ANIMATION = "key_image_editor_entrance_animation";
    }

    public interface CommonSetting {
        String KEY_VIDEO_REWARD_BEEP = "video_reward_beep";
        String KEY_VIDEO_GET_CASH_BEEP = "get_cash_beep";
        String KEY_VIDEO_REWARD_VIBRATE = "video_reward_vibrate";
        String KEY_WATER_MARK = "key_water_mark_setting";
        String KEY_VIDEO_VOLUME = "key_video_volume";
        String KEY_FLOAT_MSG_NOTIFY = "key_float_msg_notify";
        String AUTO_DOWNLOAD_IN_WIFI = "auto_download_in_wifi";
        String PERSONALIZED_CONTENT_RECOMMENDATION = "personalized_content_recommendation";
    }

    public interface VideoPlayFirstToast {
        /**
         * COL_NAME_TOAST names the group and HAS_TOAST the entry within it, so the two strings are
         * paired rather than used alone.
         */
        String COL_NAME_TOAST = "video_video_play_first_toast";
        String HAS_TOAST = "has_toast";

    }

    public interface AutoPlayNetState {
        /**
         * Two key versions sit alongside three possible values. The values ALL, WIFI_ONLY and NONE
         * all share the auto_play_net_state_ prefix.
         */
        String AUTO_PLAY_NET_STATE = "auto_play_net_state";
        String AUTO_PLAY_NET_STATE_V2 = "auto_play_net_state_v2";
        String ALL = "auto_play_net_state_all";
        String WIFI_ONLY = "auto_play_net_state_wifi_only";
        String NONE = "auto_play_net_state_none";
        /**
         * DEFAULT is the same reference as ALL, so equality against DEFAULT and against ALL always
         * agree. Changing ALL's literal changes DEFAULT too.
         */
        String DEFAULT = ALL;
    }

    public interface Admin{
        String APP_ADMIN = "app_admin";
        String APP_ADMIN_SQUARE_TAGS = "app_admin_square_tags";
        String USER_OPTYPE = "user_optype";
        String FEED_OPTYPE = "feed_optype";
    }

    public interface PostCreator{
        String KEY_POST_SYNC_THIRD = "key_post_sync_third";
    }

    public interface UserGuideSetting{
        String KEY_FIRST_LOGIN = "has_login";
        String KEY_FIRST_BIND_MKEY = "has_bind_mkey";
        String KEY_FIRST_BIND_ROLE = "has_bind_role";
        String KEY_ROLE_REQ_DATE = "key_role_req_date";
        /**
         * A prefix ending in an underscore, unlike the complete has_... keys around it.
         */
        String KEY_TOOLS = "key_tools_";
        String KEY_ROLE_GUIDE = "has_role_guide";
    }

    public interface LBS{
        String KEY_UPLOAD_LOCATION_DATE = "upload_location_date";
        /**
         * The two keys here are complete strings with no placeholders.
         */
        String KEY_CHECK_LOCATION_DATE = "check_location_date";;
    }

    public interface AgreeUserAgreementDialog{
        /**
         * The value ends in a version marker. Changing that marker yields a new key under which
         * nothing has been recorded yet, so any earlier answer stored under the old key is not
         * seen.
         */
        String KET_AGREEMENT = "agree_user_agreement_dialog_v5";
        /**
         * Inside this interface, YES and NO refer to these fields rather than the outer ones. Both
         * pairs hold the same text, so either pair compares equal.
         */
        String YES = "yes";
        String NO = "no";
    }

    public interface AgreeUserAgreementUpdate {
        String KEY_AGREEMENT_VESION = "agree_user_agreement_version";
        String KEY_AGREEMENT_APP_VERSION = "key_agreement_app_version";
    }

    public interface Action {
        String ALLOW_POST_FEED_TYPES = "allow_post_feed_types";
        /**
         * One String.format argument fills the template.
         */
        String KEY_LOGIN_MOBILE_RECORD = "key_login_mobile_record_%s";
    }

    public interface FeedFav {
        String KEY_FAV_SEARCH_HISTORY = "fav_search_history";

    }

    public interface MyWallectNotice {
        String KEY_MY_WALLECT_NOTICE = "key_my_wallect_notice";
    }

    public interface SyncSticker {
        String SYNC_STICKER_FAIL = "sync_sticker_fail";
        String SYNC_STICKER_SUCCESS = "sync_sticker_success";
        /**
         * SYNC_STICKER_FAIL_UID_PREFIX and SYNC_MY_EMOTICON_UID_PREFIX are prefixes that take an
         * appended uid. The other four values are complete.
         */
        String SYNC_STICKER_FAIL_UID_PREFIX = "sync_sticker_fail_uid_";
        String SYNC_MY_EMOTICON_FAIL = "sync_my_emoticon_fail";
        String SYNC_MY_EMOTICON_SUCCESS = "sync_my_emoticon_success";
        String SYNC_MY_EMOTICON_UID_PREFIX = "sync_my_emoticon_uid_";
    }

    public interface Advertisement {
        String KEY_CIRCLE_GROUP_CLK = "key_circle_group_clk";
    }

    public interface QrcodeLogin {
        /**
         * The first two keys here take one String.format argument each. The third is complete as
         * written.
         */
        String KEY_MOBILE_GAME_LOGIN_REMEMBER_TIP = "key_mobile_game_login_remember_tip_%s";
        String KEY_PC_GAME_LOGIN_ACCOUNT_TYPE = "key_pc_game_login_account_type_%s";
        String KEY_MKEY_SCAN_GAME_RELATE_LOGIN_GL_TIME = "key_mkey_scan_game_relate_login_gl_time";
    }

    public interface CpsNewVersion {
        /**
         * Each template takes two String.format arguments, and the four differ only in the middle
         * segment. Matching is case-sensitive, so the upper-case UPDATE in the second value never
         * equals an update spelled in lower case.
         */
        String KEY_CPS_NEW_VERSION_BOOK_CLOSE = "key_cps_new_version_book_%s_%s";
        String KEY_CPS_NEW_VERSION_UPDATE_CLOSE = "key_cps_new_version_UPDATE_%s_%s";
        String KEY_CPS_NEW_VERSION_AUTO_DOWNLOADED = "key_cps_new_version_auto_download_%s_%s";
        String KEY_CPS_NEW_VERSION_UPDATE_DIALOG = "key_cps_new_version_update_dialog_%s_%s";
    }

    public interface Sandbox{
        String KEY_FLOATING_BALL_TIPS = "key_floating_ball_tips";
    }

    public interface GameGift{
        String KEY_RECENT_GIFT_GAME = "key_recent_gift_game_%s";
    }

    public interface GroupZone {
        String WIKI_RED_DOT = "group_zone_wiki_red_dot";
    }
    public interface PreventCheat {
        /**
         * KEY_RECORD takes two String.format arguments and KEY_MSG takes one.
         */
        String KEY_RECORD = "prevent_cheat_tip_record_%s_%s";
        String KEY_MSG = "prevent_cheat_msg_%s";
    }
    public interface U5MapSystemMessage {
        /**
         * Both values are prefixes ending in an underscore, meant to have an identifier appended.
         */
        String KEY_SHOW_GAME_MESSAGE_HINT = "key_show_game_message_hint_";
        String KEY_BIND_ROLE_GUIDE = "key_bind_role_guide_";
    }
    public interface SelfPage {
        String GAME_CARD_GUIDE_SHOW = "self_page_game_card_guide_show";
        String DRAFT_BOX_MOVE_BUBBLE_TIP = "self_page_draft_box_move_bubble_tip";
        String AD_ICON_CLK_RECORD = "gl_self_page_has_clk_ad_icon_record";
        String SELF_PAGE_ALERT_AD_MAP = "self_page_alert_ad_map";
        String BUBBLE_TIP_SHOW_COUNT = "self_page_bubble_tip_show_count";
        String ENTRANCE_RED_DOT_VER = "self_page_entrance_red_dot_ver_%s";
        String ENTRANCE_YELLOW_BUBBLE_TIP_VER = "self_page_entrance_yellow_bubble_tip_ver_%s";
    }

    public interface VideoStreamTask{
        /**
         * 闯关任务弹框是否已经展示
         */
        String KEY_SIGN_IN_TASK_DIALOG_RECORD = "key_sign_in_task_dialog_squareId_%s";
        /**
         * A prefix for an appended identifier, unlike the %s templates on either side of it.
         */
        String KEY_FLAT_BREAD_SHOW_SEC_POPUP_HINT = "key_flat_bread_show_sec_popup_hint_";
        String KEY_CUMULATIVE_FREQUENCY_BUBBLE = "key_cumulative_frequency_bubble_%s";
    }

    public interface AudioComment {
        String KEY_AUDIO_RECORD_KEY = "audio_record_key";

        /**
         * Joins the two ids with a separator string returned by Util.d. Because this is a static
         * interface method, it is called as AudioComment.getAudioRecordKey(...) and is not
         * inherited by classes that implement AudioComment. Util.d runs again on each call.
         */
        static String getAudioRecordKey(String feedCreator, String feedId) {
            // A null id becomes an empty string, so the result never contains the text null. For
            // example, feedCreator null and feedId f1 give just the separator followed by f1.
            if (feedCreator == null) {
                feedCreator = "";
            }
            // Reassigning the parameter only changes the local copy; the caller's variable is
            // untouched.
            if (feedId == null) {
                feedId = "";
            }
            // When both inputs are null or empty, the result is the separator alone.
            return feedCreator + Util.d("0w==\n") + feedId;
        }
    }

    public interface GangBroadcast {
        String KEY_LAST_MODIFY_CONTENT = "key_last_modify_content";
    }

    public interface AUTO_SYNC_THIRD_PLATFORM {
        /**
         * Appending the text list to KEY_FEED_SYNC gives exactly KEY_LIST_FEED_SYNC. A suffix
         * joined to this prefix must therefore never be that word, or the two keys coincide.
         */
        String KEY_FEED_SYNC = "feed_auto_sync_third_platform_";
        String KEY_DRAFT_FEED_SYNC = "draft_feed_auto_sync_third_platform_";
        String KEY_LIST_FEED_SYNC = "feed_auto_sync_third_platform_list";
    }

    public interface GameCircle {
        String KEY_CIRCLE_TOP_TAB_DARWIN_CACHE = "key_circle_top_tab_darwin";
        String MY_FOLLOWED_CIRCLE = "my_followed_circle";
        String KEY_LAST_SHOW_GET_WELFARE_DIALOG = "key_last_show_get_welfare_dialog";
        /**
         * The formatted value key_last_show_get_welfare_dialog_ plus uid always differs from the
         * plain KEY_LAST_SHOW_GET_WELFARE_DIALOG, which has no trailing underscore.
         */
        String KEY_LAST_SHOW_GET_WELFARE_DIALOG_UID = "key_last_show_get_welfare_dialog_%s";
        String WELFARE_USER_CIRCLE_COUNT = "welfare_user_circle_count_%s";
        String HAS_LOCAL_REMIND = "has_local_remind";
        String KEY_SWITCH_SQUARE_GUIDE = "key_switch_square_guide_dialog";
        String KEY_SWITCH_SQUARE_TIP_COUNT = "key_switch_square_tip_count";
        String KEY_SHOW_GAME_CARD_GUIDE = "key_show_game_card_guide_new";
        String KEY_SHOW_OPEN_REMIND_TIME = "key_show_open_remind_time";
        String KEY_SHOW_OPEN_REMIND_DATE = "key_show_open_remind_date";
        String ACHIEVEMENTS_CONTENT_HISTORY = "Achievements_content_history";
        String ACHIEVEMENTS_TIPS_HISTORY = "Achievements_tips_history";
        String SIGN_IN_REMIND_SWITCH = "sign_in_remind_switch";
        String SIGN_IN_LOCAL_REMIND_SWITCH = "sign_in_local_remind_switch";
        String SIGN_IN_REMIND_TIME = "sign_in_REMIND_TIME";
        String SIGN_IN_REMIND_LAST_DAY = "sign_in_remind_last_day";
        String SIGN_IN_BTN_NOT_REMIND = "sign_in_btn_not_remind";
        String SIGN_IN_BTN_CLICK_TIME = "sign_in_btn_click_time";
        String SIGN_IN_DIALOG_SHOW = "SIGN_IN_DIALOG_SHOW";
        /**
         * KEY_ONE_KEY_BIND_ROLE_FLOAT_LAST_TIME and _COUNT each take one argument. Filling both
         * with the same id gives a time and a count for that id under separate keys.
         */
        String KEY_ONE_KEY_BIND_ROLE_FLOAT_LAST_TIME = "key_one_key_bind_role_float_last_time_%s";
        String KEY_ONE_KEY_BIND_ROLE_FLOAT_COUNT = "key_one_key_bind_role_float_count_%s";
        String KEY_CURRENCY_ACTIVITY_CLICK_TIME = "key_currency_activity_click_time";
        String KEY_SQUARE_CONFIG_CACHE_MAP = "KEY_SQUARE_CONFIG_CACHE_MAP";
        String KEY_CACHE_VIDEO_WELFARE_CONFIG_TIME = "key_cache_video_welfare_config_time_";
        String KEY_CIRCLE_GUIDE_BOOK_GAME = "key_circle_guide_book_game_%s";
        /**
         * From here down, the update-notify, bind-role-guide and auto-apply-reward templates take
         * two String.format arguments each. The welfare count, red-packet switch and guide-book
         * templates take one.
         */
        String KEY_CIRCLE_GAME_UPDATE_NOTIFY = "key_circle_game_update_notify_%s_%s";
        String KEY_CIRCLE_GAME_INCREASE_UPDATE_NOTIFY = "key_circle_game_increase_update_notify_%s_%s";
        String KEY_BIND_ROLE_GUIDE_POP_LAST_TIME = "key_bind_role_guide_pop_last_time_%s_%s";
        String KEY_BIND_ROLE_GUIDE_POP_COUNT = "key_bind_role_guide_pop_count_%s_%s";
        String KEY_CIRCLE_RED_PACKET_SWITCH = "key_circle_red_packet_switch_%s";
        String KEY_CIRCLE_BUBBLE = "key_circle_bubble";
        String KEY_CIRCLE_BUBBLE_HISTORY = "key_circle_bubble_history";
        String KEY_CIRCLE_WELFARE_AREA_GUIDE = "key_circle_welfare_area_guide";
        String KEY_SQUARE_AUTO_APPLY_REWARD_AFTER_BIND = "key_square_auto_apply_reward_after_bind_%s_%s";
        String LAST_GAME_SQUARE_ID = "last_game_square_id";
        String KEY_SHOW_U5_SQUARE_GUIDE = "key_show_u5_square_guide";
        String KEY_TOOLS_BUBBLE_RECORD = "key_tools_bubble_record";
        String KEY_CLICK_LXCH_FIRST_INTRO = "key_click_lxch_first_intro";
        String KEY_CLICK_LXCH_COUPON_EXPIRED_TIP = "key_click_lxch_coupon_expired_tip";
        String KEY_LOGIN_GUIDE_SHOW_DATE = "key_login_guide_show_date";
        String KEY_LOGIN_GUIDE_SHOW_TIMES = "key_login_guide_show_times";
        /**
         * One String.format argument fills the template.
         */
        String SELECTED_ROLE_ID = "key_selected_role_id_%s";
        String LOCATION_INTEREST_TAB = "location_interest_tab";
        String LOCATION_CP_FILTER = "location_cp_filter";
        String LOCATION_GAME_TAB = "location_game_tab";


        // 游戏圈-成就
        String COMPONENT_FEED_HISTORY = "component_feed_history_";
        String COMPONENT_ACHIEVEMENT_LAST_TAB = "component_achievement_last_tab";
        String COMPONENT_POINT_ANALYSIS_RED_DOT = "component_point_analysis_red_dot";
    }

    public interface Sticker {
        /**
         * Takes two String.format arguments.
         */
        String KEY_STICKER_AUTO_ADD = "key_sticker_auto_add_%s_%s";
    }

    public interface GameDownloadTips {
        String KEY_HAS_AUTO_SETTING_AUTO_UPDATE_WIFI = "key_has_auto_setting_auto_update_wifi";
        String KEY_AUTO_DOWNLOAD_WIFI = "key_auto_download_wifi";
        String KEY_AUTO_UPDATE_WIFI = "key_auto_update_wifi";
        String KEY_AUTO_DELETE_PACKAGE = "key_auto_delete_package";
        /**
         * KEY_GAME_UPDATE_OR_INSTALL_HAS_BEING_CLOSE and the last three keys take one
         * String.format argument each. The rest are complete.
         */
        String KEY_GAME_UPDATE_OR_INSTALL_HAS_BEING_CLOSE = "key_game_update_or_install_has_being_close_%s";
        String KEY_GAME_WAITING_WIFI_IDS = "key_game_waiting_wifi_ids";
        String KEY_GAME_DOWNLOADING_IDS = "key_game_downloading_ids";
        String KEY_GAME_PENDING_IDS = "key_game_pending_ids";
        String KEY_GAME_INSTALLED_GAMES = "key_game_installed_games";
        String KEY_GAME_DOWNLOADED_GAMES = "key_game_downloaded_games";
        String KEY_GAME_DOWNLOAD_WIFI_RECODE_LAST_TIME = "key_game_download_wifi_recode_last_time";
        String KEY_DOWNLOAD_HOVER_BALL = "key_download_hover_ball";
        String KEY_DOWNLOAD_HOVER_BALL_PERMISSION_TIME = "key_download_hover_ball_permission_time";
        String KEY_DOWNLOAD_HOVER_BALL_EXIT_TIME = "key_download_hover_ball_exit_time";
        String KEY_GAME_DOWNLOAD_CANCEL_IDS = "key_game_download_cancel_ids";
        String KEY_GAME_DOWNLOAD_FAIL_IDS = "key_game_download_fail_ids";
        String KEY_GAME_DOWNLOAD_DIRECT_WITHOUT_WIFI = "key_game_download_direct_without_wifi";
        String KEY_GAME_CENTER_TIPS = "key_game_center_tips";
        String KEY_GAME_AD_DATA = "key_game_ad_data";
        String KEY_GAME_SANDBOX_IDS = "key_game_sandbox_ids";
        String KEY_SANDBOX_NOT_NOTIFY_ADD_SHORTCUT = "key_sandbox_not_notify_add_shortcut";
        String KEY_MYSELF_TAB_TIPS = "key_myself_tab_tips";
        String KEY_AUTO_UPDATE_WIFI_CACHE = "key_auto_update_wifi_cache_%s";
        String KEY_SANDBOX_UNINSTALL_GUILD_SHOW_TIME = "key_sandbox_uninstall_guild_show_time_%s";
        String KEY_SANDBOX_UNINSTALL_SUCCESS_TIME = "key_sandbox_uninstall_success_time_%s";
    }

    public interface CommentAudioDialog {
        String NIM_CONFIG = "nim_config";
        String KEY_POSITION = "cad_position";
        /**
         * Uses %d, so String.format must receive integral values. For example, 120 and 340 give
         * 120,340, and passing a String instead throws IllegalFormatConversionException. Splitting
         * the result on the comma recovers the two numbers.
         */
        String VALUE_POSITION_FORMAT = "%d,%d";
    }

    public interface GameNotify {
        String KEY_GAME_NOTIFY_CONSUME_ADS = "key_game_notify_consume_ad_%s";
    }

    public interface UpdateTimeStamp {
        String FIRST_FETCH_NEW_VERSION_TIME = "first_fetch_new_version_time";
        String LAST_POP_UPDATE_DIALOG_TIME = "last_pop_update_dialog_time";
        String LAST_LATEST_BUILD = "last_latest_build";
        String LAST_LATEST_BUILD_NEW_STRATEGY = "last_latest_build_new_strategy";
    }

    public interface TIME_STAMP {
        /**
         * Appending a_b to KEY_ALERT_APP_UPDATE yields the same text as formatting
         * KEY_GAME_ALERT_APP_UPDATE with a and b. Suffixes used with the prefix must therefore
         * stay distinguishable from filled game keys.
         */
        String KEY_ALERT_APP_UPDATE = "key_alert_app_update_";
        String KEY_GAME_ALERT_APP_UPDATE = "key_alert_app_update_%s_%s";
        String KEY_GAME_AD_NOTIFY_LAST_ALERT = "key_game_ad_notify_last_alert_";
        String KEY_GAME_NOTIFY_LAST_ALERT = "key_game_notify_last_alert_";
        String KEY_PUSH_APP_DOWNLOAD_FINISH = "key_push_app_download_finish_";
    }

    public interface MyGame {
        /**
         * A prefix ending in an underscore; the other two keys in this interface are complete.
         */
        String KEY_GAME_OPEN_TIME = "game_open_time_";
        String KEY_MY_GAME_RED_DOT_V2_READ_IDS = "my_game_red_dot_v2_read_ids";
        String KEY_UPDATABLE_GAME_EXPOSED_VERSIONS = "updatable_game_exposed_versions";
    }

    public interface SilenceRole {
        String FAILED_ROLE = "key_failed_role";
    }

    public interface GeneralSetting {
        String GENERAL_SYNC_GAME_ACHIEVE_SETTING = "general_sync_game_achieve_setting";
    }

    public interface GameAutoDownload {
        /**
         * Every template here takes one String.format argument except KEY_HAS_AUTO_DOWNLOAD, which
         * is complete as written.
         */
        String KEY_GAME_AUTO_DOWNLOAD_FAIL = "key_auto_download_fail_%s";
        String KEY_AUTO_DOWNLOAD_FINISH_IDS_KEY = "key_auto_download_finish_ids_%s";
        String KEY_HAS_AUTO_DOWNLOAD = "key_has_auto_download";
        String KEY_GAME_AUTO_DOWNLOAD_TIPS = "key_auto_download_tips_%s";
        String KEY_GAME_AUTO_DOWNLOAD_SETTING_OPEN = "key_auto_download_setting_open_%s";
        String KEY_GAME_AUTO_DOWNLOAD_SETTING_CLOSE = "key_auto_download_setting_close_%s";
        String KEY_GAME_AUTO_DOWNLOAD_SETTING_DOWNLOAD = "key_auto_download_setting_download_%s";
    }

    public interface DiscoveryPage {
        String DP_FUNC_CONFIG_CACHE_1 = "dp_func_config_cache_1";
        String GAME_TAB_CONFIG_LIST = "game_tab_config_list";
        String GAME_TAB_BANNER_CACHE = "game_tab_banner_cache";
        String GAME_TAB_FEED_CACHE = "game_tab_feed_cache";
        String GAME_TAB_RED_DOT_RECORD = "game_tab_red_dot_record";
        String GAME_TAB_DOWNLOAD_RED_DOT_CLICK_TIME = "game_tab_download_red_dot_click_time";
        /**
         * These two values are written in upper case, so lower-case versions of them are different
         * strings.
         */
        String SP_GAME_AD_DATA = "SP_GAME_AD_DATA";
        String DP_GAME_AD_DATA = "DP_GAME_AD_DATA";
    }

    public interface GameMoreRoleTips{
        String GAME_ROLE_TIPS = "game_role_tips";
        String KNOWN = "known";
    }

    public interface GlogDetail {
        String SP_SHOWED_GUIDE = "glog_detail_guide_showed";
        String DB_READ_RECORD_INFO = "glog_read_record_info";
    }

    public interface TeamSystem{
        String Enter_Notification_Time = "enter_notification_time";
    }

    public interface TeenMode {
        /**
         * A prefix with a trailing underscore, in upper case, meant to have an identifier
         * appended.
         */
        String DIALOG_GUIDE_ = "SHOW_DIALOG_GUIDE_";
    }

    public interface TabAnchor {
        /**
         * Each key takes one String.format argument.
         */
        String KEY_DISCOVERY_TOP_TAB_ANCHOR = "key_discovery_top_tab_anchor_%s";
        String KEY_APP_BOTTOM_TAB_ANCHOR = "key_app_bottom_tab_anchor_%s";
    }

    public interface PushSetting {
        String PUSH_REPLY_SETTING = "push_reply_setting";
        String PUSH_LIKE_SETTING = "push_like_setting";
        String PUSH_AT_ME_SETTING = "push_at_me_setting";
        String PUSH_FANS_SETTING = "push_fans_setting";
        String PUSH_INTEREST_CONTENT = "push_interest_content";
        String PUSH_FANS_FOLLOWING = "push_fans_following";
        String PUSH_NOTIFICATION_PERMISSION = "push_notification_permission";
        String PUSH_FANS_ROLE_FRIEND = "push_fans_role_friend";
    }

    public interface PushPrivacy {
        /**
         * PUSH_PRIVACY_ALL and PUSH_PRIVACY_FOLLOWED are values that go under the PUSH_PRIVACY
         * key, not keys themselves.
         */
        String PUSH_PRIVACY_ALL = "all";
        String PUSH_PRIVACY_FOLLOWED = "followed";
        String PUSH_PRIVACY = "push_privacy";
    }

    public interface GameGroupFolder {
        String KEY_SHOW_GAME_GROUP_FOLDER = "key_show_game_group_folder";
        String KEY_GAME_GROUP_FOLDER_ROLE_GID = "key_game_group_folder_role_gid";
    }

    public interface TeamMessage {
        String KEY_TEEM_MSG_GUIDE = "key_team_msg_guide";
    }

    public interface ChatAd {
        String KEY_CHAT_AD = "key_chat_ad";
        String KEY_CLICK_AD = "KEY_CLICK_AD";
        String KEY_CLICK_AD_RECORD = "key_click_ad_record";
        String KEY_UPDATE_AD_TIMESTAMP = "key_update_ad_timestamp";
        String KEY_DELETE_AD_TIMESTAMP = "key_delete_ad_timestamp";
    }

    public interface VoiceRoom {
        String ALERT_SET = "voice_alert_id_set";
        String SETTING_LAST_REQ_RECOMMEND_DIALOG_TIME = "voice_room_last_recommend_dialog_time";
        String SHARE_TIP = "voice_room_share_tip";
    }

    public interface MobileGameRechargeSettings {
        String KEY_SELECT_GAME_NAME = "key_recharge_select_game";
    }

    public interface ResponseStateCode {
        /**
         * An int status code for numeric comparison. Comparing it against a status held as a
         * String needs a parse first.
         */
        int USER_BLOCKED = 837;
    }

    public interface MediaPicker {
        String KEY_AI_CREATION_TEMPLATE_TIP = "key_ai_creation_template_tip_%s";
        String KEY_AI_CREATION_AGREEMENT = "key_ai_creation_agreement";
    }

    public interface Message {
        String MESSAGE_TAB_RECENT_CONTACT_CACHE = "message_tab_recent_contact_cache";
    }

    public interface RecentContactType {
        String KEY_RECENT_CONTACT_TYPE = "key_recent_contact_type";
    }

    public interface RemoteImagePreview {
        String IS_INFO_SHOWING = "is_info_showing";
    }

    public interface NewUserRecommend {
        String SETTING_EXPOSED_COUNT = "new_user_recommend_exposed_count";
    }

    public interface NewUnlockMedal {
        String KEY_NEW_UNLOCK_MEDAL_HOME = "key_new_unlock_medal_home";
        /**
         * KEY_NEW_UNLOCK_MEDAL_GAME_ is a prefix for an appended id, while the home key is
         * complete.
         */
        String KEY_NEW_UNLOCK_MEDAL_GAME_ = "key_new_unlock_medal_game_";
    }

    public interface NetEaseVipBeta {
        String IS_NETEASE_VIP_BETA_USER = "is_netease_vip_beta_user_new";
        /**
         * One String.format argument fills the template. The plain key above it needs none.
         */
        String IS_NETEASE_VIP_BETA_USER_WITH_SQUARE_ID = "is_netease_vip_beta_user_with_%s";
        String IS_OPENING_GUIDE_SHOW = "is_opening_guide_show_new";
        String IS_MINE_TAB_GUIDE_SHOW = "is_mine_tab_guide_show_new";
    }

    public interface INSTALL_APK_GUIDE {
        String KEY_INSTALL_APK_GUIDE = "key_install_apk_guide";
    }

    public interface URL_JUMP_ORIGIN {
        String KEY_CC_LIVE_LIST = "cc_live_list";
    }

    public interface WelcomePage {
        String AB_TEST_LIST = "gl_ab_test_config_list";
        String AD_WELCOME_PAGE_LIST = "gl_welcome_page_ad_config";
        String AD_WELCOME_PAGE_RECORD = "gl_welcome_page_ad_record";
        String AD_RESOURCE_LIST = "gl_welcome_page_ad_resource_list";
        String AD_DIALOG_COUNT = "gl_welcome_page_show_ad_dialog_count";
        /**
         * A prefix for an appended id, unlike the plain AD_DIALOG_COUNT above it, so the per-id
         * entries never collide with that one.
         */
        String AD_DIALOG_COUNT_BY_SQUARE = "gl_welcome_page_show_ad_dialog_count_by_square_";
        String AD_DIALOG_RECORD = "gl_welcome_page_show_ad_dialog_record";
        String AD_ICON_ANIMATOR = "gl_welcome_page_show_ad_icon_animator";
        String AD_ICON_TIP_RECORD = "gl_welcome_page_show_icon_ad_tip_record";
        String AD_ICON_CLK_RECORD = "gl_welcome_page_has_clk_ad_icon_record";
    }

    public interface OAuth {
        /**
         * One String.format argument fills the template.
         */
        String KEY_OAUTH = "key_oauth_%s";
    }
}
