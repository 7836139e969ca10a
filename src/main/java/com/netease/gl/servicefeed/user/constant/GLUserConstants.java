/*
 * Holds string and int constants, grouped into nested interfaces by feature area, and has no
 * behavior of its own. Most strings are plain keys or flag values. Some contain %s or %d
 * placeholders and become one key per argument through String.format. Others end or begin with an
 * underscore and form the head or tail of a key built by concatenation. Every field is a
 * compile-time constant, so Java copies its value into each caller at compile time, and a changed
 * value reaches only code that is recompiled.
 */
package com.netease.gl.servicefeed.user.constant;

/**
 * Only static members are reached here: nested interfaces are implicitly static, and each field in
 * them is implicitly public, static and final, so callers write GLUserConstants.Group.NAME with no
 * instance and cannot reassign anything.
 */
public class GLUserConstants {

    /**
     * Strings are matched by their whole text, so these two stay distinct only while their endings
     * differ; they share the same leading text.
     */
    public static final String LOGIN_ACTION = "com.netease.gl_login_action";
    public static final String GL_ACCOUNT_KICK_OUT = "com.netease.gl_account_kick_out";

    /**
     * The two pairs are four different strings, and each test is case-sensitive. For example,
     * "Yes".equals(YES) is false, just as NO.equals("Yes") is false, so any stored text that
     * matches neither constant of a pair fails both tests.
     */
    public static final String YES = "yes";
    public static final String NO = "no";
    public static final String SETTING_ON = "setting_on";
    public static final String SETTING_OFF = "setting_off";

    public interface ResponseStateCode {
        /**
         * As an int compile-time constant, this can serve as a case label in a switch and is
         * compared with ==, not equals.
         */
        int USER_BLOCKED = 837;
    }

    public interface GameGift {
        /**
         * The single %s gives one key per argument: String.format(KEY_RECENT_GIFT_GAME, 12) yields
         * "key_recent_gift_game_12". Passing no argument throws MissingFormatArgumentException,
         * and extra arguments are ignored.
         */
        String KEY_RECENT_GIFT_GAME = "key_recent_gift_game_%s";
    }

    public interface Action {
        /**
         * The first key is used as it stands; the second needs one format argument before use,
         * such as String.format(KEY_LOGIN_MOBILE_RECORD, "a") giving "key_login_mobile_record_a".
         */
        String ALLOW_POST_FEED_TYPES = "allow_post_feed_types";
        String KEY_LOGIN_MOBILE_RECORD = "key_login_mobile_record_%s";
    }

    public interface UserGuideSetting {
        /**
         * KEY_TOOLS has no placeholder and ends in an underscore, so the caller's suffix is
         * appended, as in "key_tools_" + "x" giving "key_tools_x". The other keys here are
         * complete as written.
         */
        String KEY_FIRST_LOGIN = "has_login";
        String KEY_FIRST_BIND_MKEY = "has_bind_mkey";
        String KEY_FIRST_BIND_ROLE = "has_bind_role";
        String KEY_ROLE_REQ_DATE = "key_role_req_date";
        String KEY_ROLE_GUIDE = "has_role_guide";
        String KEY_TOOLS = "key_tools_";
    }

    public interface MyWallectNotice {
        String KEY_MY_WALLECT_NOTICE = "key_my_wallect_notice";
    }

    public interface RoleFilter {
        String KEY_CONTACTS_GAME_FRIENDS = "key_contacts_game_friends_%s";
    }

    public interface ActionSheet {
        /**
         * The hex codes are 0x65..0x68 = 101..104, 0x6B = 107, 0x6C = 108 and 0x00 = 0. Together
         * with the decimal codes 114, 115, 120, 124, 126, 127 and 131, all fourteen values are
         * pairwise distinct. A new code must keep them distinct, because two equal ints cannot be
         * told apart in a comparison or switch.
         */
        int ACTION_SELECT_PHOTO_FOR_AVATOR = 115;
        int ACTION_TAKE_PHOTO_FOR_AVATOR = 114;
        int ACTION_EDIT_PHOTO_FOR_AVATAR_SCOPE = 124;
        int ACTION_MALE = 0x6B;
        int ACTION_FEMALE = 0x6C;
        int ACTION_SELECT_MALE = 0x67;
        int ACTION_SELECT_FEMALE = 0x68;
        int ACTION_LOCATION_BY_GPS = 0x65;
        int ACTION_LOCATION_BY_USER = 0x66;
        int ACTION_CANCEL = 0x00;
        int ACTION_UN_FOLLOW = 120;
        int ACTION_SET_FOR_HEAD = 126;
        int ACTION_SET_DEFAULT_IMG = 127;
        int ACTION_SELECT_RECOMMEND_AVATAR = 131;
    }

    public interface TeenMode {
        /**
         * This prefix is upper-case, and String comparison is case-sensitive, so
         * "SHOW_DIALOG_GUIDE_1" and "show_dialog_guide_1" are different keys.
         */
        String DIALOG_GUIDE_ = "SHOW_DIALOG_GUIDE_";
    }

    public interface BubbleTips {
        /**
         * WRITING_GUIDE_TIP_VERSION ends in an underscore, so it takes an appended suffix. The
         * other keys in this group are complete strings.
         */
        String CREATE_ACTIVITY_TIP_VERSION = "create_activity_tip_version";
        String WRITING_GUIDE_TIP_VERSION = "writing_guide_tip_version_";

        String KEY_MKEY_CBG_BUBBLE = "key_mkey_cbg_bubble";

        String KEY_APPLE_STORE_RECHARGE_CARD_BUBBLE_VERSION = "key_apple_store_recharge_card_bubble_version";
        String KEY_CBG_ME_TAB_BUBBLE_VERSION = "key_cbg_me_tab_bubble_version";

        String KEY_MEDIA_TEMPLATE_BUBBLE_TIPS = "key_media_template_bubble_tips";
        String KEY_POST_FEED_TEMPLATE_BUBBLE_TIPS = "key_post_feed_template_bubble_tips";

        String KEY_CHAT_GROUP_CLEAR_MEMBER_TIPS = "key_chat_group_clear_member_tips";
        String KEY_CHAT_GROUP_LABEL_TIPS = "key_chat_group_label_tips";
        String KEY_CHAT_TEAM_INFO_CLEAR_MEMBER_TIPS = "key_chat_team_info_clear_member_tips";
        /**
         * Lookups use the string value, not the identifier, and this value's wording differs from
         * its name.
         */
        String KEY_CHAT_GROUP_MANAGER_TIPS = "key_chat_group_set_manager";
        String KEY_CHAT_CBG_ENTRANCE_TIPS = "key_chat_cbg_entrance_tips";
        String KEY_CHAT_CBG_PRODUCT_TIPS = "key_chat_cbg_product_tips";
        String KEY_CHAT_SHUAITU_GROUP_TOOL_BUBBLE_TIPS = "key_chat_shuaitu_group_tool_bubble_tips";

        /**
         * 聊天页贴纸气泡
         */
        String KEY_CHAT_STICKER_BUBBLE_TIPS = "key_chat_sticker_bubble_tips";
        /**
         * 聊天页贴纸特效气泡
         */
        String KEY_CHAT_STICKER_EFFECT_BUBBLE_TIPS = "key_chat_sticker_effect_bubble_tips";
        /**
         * 聊天页游戏角色卡气泡
         */
        String KEY_CHATROOM_GAME_ROLE_CARD_GUIDE_TIPS = "key_chatroom_hot_msg_guide_tips";
        /**
         * 聊天室-热聊气泡
         */
        String KEY_CHATROOM_HOT_MSG_GUIDE_TIPS = "key_chatroom_hot_msg_guide_tips";
    }

    public interface Cartoon {
        /**
         * This is a single fixed key with no placeholder.
         */
        String MATERIAL_PATH_PREFIX = "material_path_prefix";
    }

    public interface PushSetting {
        /**
         * These are eight distinct fixed keys. Renaming any value changes the text a caller
         * compares against, so data held under the old text is no longer matched.
         */
        String PUSH_NOTIFICATION_PERMISSION = "push_notification_permission";
        String PUSH_LIKE_SETTING = "push_like_setting";
        String PUSH_FANS_SETTING = "push_fans_setting";
        String PUSH_AT_ME_SETTING = "push_at_me_setting";
        String PUSH_REPLY_SETTING = "push_reply_setting";
        String PUSH_INTEREST_CONTENT = "push_interest_content";
        String PUSH_FANS_FOLLOWING = "push_fans_following";
        String PUSH_FANS_ROLE_FRIEND = "push_fans_role_friend";
    }

    public interface PetOwl {
        /**
         * This is a fixed key with no placeholder.
         */
        String KEY_SHOWED = "pet_owl_showed";
    }

    public interface Dialog {
        /**
         * KEY is a prefix for concatenation. KEY_SILENCE_BIND_ROLE_POP_TIME begins with the same
         * "key_dialog_" text and takes one %s argument. Because of this, a suffix appended to KEY
         * must not reproduce the rest of the formatted key, or the two keys collide.
         */
        String KEY = "key_dialog_";
        String KEY_SILENCE_BIND_ROLE_POP_TIME = "key_dialog_silence_bind_role_time_%s";
    }

    public interface FeedFav {
        String KEY_FAV_SEARCH_HISTORY = "fav_search_history";
    }

    public interface GlogDetail {
        String SP_SHOWED_GUIDE = "glog_detail_guide_showed";
        String DB_READ_RECORD_INFO = "glog_read_record_info";
    }

    public interface PreventCheat {
        /**
         * KEY_MSG takes one argument and KEY_RECORD takes two. For example,
         * String.format(KEY_RECORD, "a", "b") gives "prevent_cheat_tip_record_a_b", while passing
         * only one argument throws MissingFormatArgumentException.
         */
        String KEY_MSG = "prevent_cheat_msg_%s";
        String KEY_RECORD = "prevent_cheat_tip_record_%s_%s";
    }

    public interface SquareUnreadTips {
        String KEY_SQUARE_UNREAD_TIPS = "square_unread_tips";
    }

    public interface Currency {
        /**
         * These values are upper-case and are compared by exact text.
         */
        String GOD_LIKE_COIN = "GOD_LIKE_COIN";
        String GOD_LIKE_SUPER_COIN = "GOD_LIKE_SUPER_COIN";
    }

    public interface Version {
        String KEY_LOGGED_VERSION = "key_logged_version";
    }

    public interface GuideShowPopup {
        String KEY_GUIDE_SHOW_POPUP = "key_guide_show_popup";
        String KEY_GUIDE_MESSAGE_SHOW_TIPS = "key_guide_message_show_tips";
    }

    public interface MigrateNim {
        /**
         * KEY_ is a head and SESSION and MESSAGE are tails, marked by their leading underscore.
         * Joined as KEY_ + "7" + SESSION, they give "migrate_nim_7_session_new".
         */
        String KEY_ = "migrate_nim_";
        String SESSION = "_session_new";
        String MESSAGE = "_message_new";
    }

    public interface Discovery {
        String KEY_IS_FIRST_LAUNCH = "key_is_first_launch";
        /**
         * The names AD_ICON_CLK_RECORD and AD_ICON_TIP_RECORD also appear in WelcomePage and
         * SelfPage with different values. The enclosing interface therefore decides which string a
         * caller gets, so each use must qualify the name.
         */
        String KEY_IS_UNBIND_OR_MISS_USER = "key_is_unbind_or_miss_user";
        String KEY_SHOW_WELFARE_TAB_WELCOME = "key_show_welfare_tab_welcome";
        String LAST_VISIT_TIME = "gl_discovery_last_visit_time";
        String LAST_VISIT_TIME_SP = "gl_spotlight_last_visit_time";
        String FOLLOW_TAB_TIP = "gl_discovery_follow_tab_tip";
        String AD_ICON_CLK_RECORD = "gl_discovery_page_has_clk_ad_icon_record";
        String AD_ICON_TIP_RECORD = "gl_discovery_page_show_icon_ad_tip_record";
        String START_ALERT_AD_MAP = "discovery_start_alert_ad_map";
        String SHOW_START_ALERT_AD_DATE = "discovery_show_start_alert_ad_date";
        String KEY_LAST_SHOW_RED_DOT_TIME = "key_discovery_last_show_red_dot_time";
        String KEY_SPOTLIGHT_LAST_SHOW_RED_DOT_TIME = "key_spotlight_last_show_red_dot_time";
    }

    public interface LBS {
        /**
         * These are two distinct fixed keys with no placeholders.
         */
        String KEY_UPLOAD_LOCATION_DATE = "upload_location_date";
        String KEY_CHECK_LOCATION_DATE = "check_location_date";
    }

    public interface OAuth {
        /**
         * This key takes one format argument: String.format(KEY_OAUTH, "x") gives "key_oauth_x".
         */
        String KEY_OAUTH = "key_oauth_%s";
    }

    public interface SnsUserInfo {
        /**
         * The identifier uses mixed case, but the value is a fixed lower-case key.
         */
        String Sns_user_info = "sns_user_info";
    }

    public interface URL_JUMP_ORIGIN {
        /**
         * This is a fixed key with no placeholder.
         */
        String KEY_CC_LIVE_LIST = "cc_live_list";
    }

    public interface TIME_STAMP {
        /**
         * KEY_ALERT_APP_UPDATE is a prefix for concatenation, and KEY_GAME_ALERT_APP_UPDATE starts
         * with the same text followed by two %s. So "key_alert_app_update_" + "a_b" equals
         * String.format(KEY_GAME_ALERT_APP_UPDATE, "a", "b"), and suffixes must be chosen to keep
         * the two apart.
         */
        String KEY_ALERT_APP_UPDATE = "key_alert_app_update_";
        String KEY_GAME_NOTIFY_LAST_ALERT = "key_game_notify_last_alert_";
        String KEY_GAME_ALERT_APP_UPDATE = "key_alert_app_update_%s_%s";
        String KEY_PUSH_APP_DOWNLOAD_FINISH = "key_push_app_download_finish_";
        String KEY_GAME_AD_NOTIFY_LAST_ALERT = "key_game_ad_notify_last_alert_";
    }

    public interface Sticker {
        /**
         * Both %s must be supplied: String.format(KEY_STICKER_AUTO_ADD, 1, 2) gives
         * "key_sticker_auto_add_1_2".
         */
        String KEY_STICKER_AUTO_ADD = "key_sticker_auto_add_%s_%s";
    }

    public interface Create {
        String KEY_LAST_SELECTED_SQUARE = "key_last_selected_square";
    }

    public interface Admin {
        /**
         * These are four distinct fixed strings with no placeholders.
         */
        String FEED_OPTYPE = "feed_optype";
        String USER_OPTYPE = "user_optype";
        String APP_ADMIN = "app_admin";
        String APP_ADMIN_SQUARE_TAGS = "app_admin_square_tags";
    }

    public interface TeamSystem {
        /**
         * This is a fixed key.
         */
        String Enter_Notification_Time = "enter_notification_time";
    }

    public interface GAME_VPN {
        /**
         * These are three fixed keys; the value text, not the identifier spelling, is what gets
         * compared.
         */
        String KEY_LAST_VPN_CANCEL = "key_game_vpn_last_time";
        String KEY_VPN_USER_CANCEL = "key_game_vpn_user_cancel";
        String KEY_GAME_VPN_SUER = "key_game_vpn_sure";
    }

    public interface ChatRoomUpdate {
        /**
         * These are fixed keys with no placeholders.
         */
        String CHAT_ROOM_UPDATE_VERSION_DONE = "chat_room_update_version_done";
        String CHAT_ROOM_SQUARE_LAST_SQUARE = "chat_room_square_last_square";
    }

    public interface UpdateTimeStamp {
        /**
         * These are four distinct fixed keys.
         */
        String LAST_LATEST_BUILD = "last_latest_build";
        String LAST_POP_UPDATE_DIALOG_TIME = "last_pop_update_dialog_time";
        String LAST_LATEST_BUILD_NEW_STRATEGY = "last_latest_build_new_strategy";
        String FIRST_FETCH_NEW_VERSION_TIME = "first_fetch_new_version_time";
    }

    public interface SkinTips {
        /**
         * This is a fixed key.
         */
        String LAST_LATEST_VERSION = "skin_tips_last_latest_version";
    }

    public interface VideoPlayFirstToast {
        /**
         * These are two separate fixed strings; neither contains a placeholder or joins to the
         * other.
         */
        String COL_NAME_TOAST = "video_video_play_first_toast";
        String HAS_TOAST = "has_toast";
    }

    public interface Extras {
        /**
         * The value is camel-case and case-sensitive, so "teamid" does not match it.
         */
        String TEAM_ID = "teamId";
    }

    public interface Search {
        String KEY_SEARCH_IN_SQUARE = "key_search_in_square";
    }

    public interface TeamMessage {
        String KEY_TEEM_MSG_GUIDE = "key_team_msg_guide";
    }

    public interface VideoPlay {
        /**
         * Plain keys and formatted keys are mixed in this group. LAST_SHOW_CONTINUE_SIGN_IN_TIME
         * and IMMERSE_GAME_WELFARE_APPLY_SHOW take two arguments, while
         * IMMERSE_GAME_WELFARE_UPGRADE_SHOW and SPRING_ACT_REMINDER_OPEN take one. For example,
         * String.format(LAST_SHOW_CONTINUE_SIGN_IN_TIME, 3, 9) gives
         * "last_show_continue_sign_in_time_3_9".
         */
        String LAST_SHARE_CHANNEL = "last_share_channel";   // 上次分享的channel
        String RECOMMEND_VIDEO_FEED_EXPOSURE_HISTORY = "recommend_video_feed_exposure_history"; // 推荐视频feed曝光的历史
        String LAST_SHOW_DATE_AND_COUNT = "last_show_date_and_count"; // 曝光的日期和次数
        String LAST_SHOW_CONTINUE_SIGN_IN_TIME = "last_show_continue_sign_in_time_%s_%s"; // 上次弹出连续签到任务的时间
        String IMMERSE_DRINK_GUIDE_BUBBLE_SHOW_TIME = "immerse_drink_guide_bubble_show_time"; // 沉浸式饮料引导气泡弹出时间
        String WELFARE_TAKE_DOWN_TIP_SHOW_TIME = "welfare_take_down_tip_show_time"; // 福利气泡弹出时间
        String IMMERSE_GAME_WELFARE_UPGRADE_SHOW = "immerse_game_welfare_upgrade_show_%s"; // 沉浸式游戏福利升级气泡弹出记录
        String IMMERSE_GAME_WELFARE_APPLY_SHOW = "immerse_game_welfare_apply_show_%s_%s"; // 沉浸式游戏福利申请气泡弹出记录
        String IMMERSE_SLIDE_UP_GUIDE_SHOW = "immerse_slide_up_guide_show"; // 沉浸式上滑引导气泡
        String SPRING_ACT_REMINDER_OPEN = "spring_act_reminder_open_%s"; // 春节活动是否提醒标记
    }

    public interface SyncTeamInfo {
        /**
         * This is a prefix; the caller appends the rest of the key.
         */
        String KEY_ = "sync_team_info_";
    }

    public interface GangBroadcast {
        /**
         * This is a fixed key.
         */
        String KEY_LAST_MODIFY_CONTENT = "key_last_modify_content";
    }

    public interface Chatroom {
        String LAST_SQUARE_ID = "last_square_id";
        /**
         * KEY_JOIN_DEFAULT_CHAT_ROOM, KEY_JOIN_BATCH_DEFAULT_CHAT_ROOM and
         * KEY_DEFAULT_ROOM_RED_DOT start with an underscore, so they are tails placed after caller
         * text. The formatted keys take two, three or four arguments. For example,
         * KEY_L36_JOIN_CHANNEL needs four: String.format(KEY_L36_JOIN_CHANNEL, 1, 2, 3, 4) gives
         * "key_l36_join_channel_1_2_3_4".
         */
        String KEY_JOIN_DEFAULT_CHAT_ROOM = "_default_chat_room";
        String KEY_JOIN_BATCH_DEFAULT_CHAT_ROOM = "_batch_default_chat_room";
        String KEY_LAST_SHOW_NOTIFY_DIALOG = "key_last_show_notify_dialog_%s_%s";
        String KEY_SYNC_TEAM_MEMBER = "key_sync_team_member_%s_%s";
        String KEY_CHATROOM_DATA_INIT = "key_chatroom_first_data_init_%s_%s";
        String KEY_L36_CREATE_CHANNEL = "key_l36_create_channel_%s_%s_%s";
        String KEY_L36_JOIN_CHANNEL = "key_l36_join_channel_%s_%s_%s_%s";
        String KEY_SQUARE_CHANNEL_FUSION_SQUARE_GUIDE = "key_square_channel_fusion_square_guide";
        String KEY_SQUARE_CHANNEL_FUSION_CHANNEL_GUIDE = "key_square_channel_fusion_channel_guide";
        String KEY_NEW_GUIDE = "key_new_guide_change";
        String KEY_DEFAULT_ROOM_RED_DOT = "_default_room_red_dot";
        String KEY_D90_ROLE_TAG_GUIDE = "key_d90_role_tag_guide";
        String KEY_CHATROOM_BUBBLE_NOTIFICATION = "key_chatroom_bubble_notification";
    }

    public interface ClickMark {
        /**
         * HAS_CLICK and NO_CLICK are a pair of flag values. GAME_SYSTEM_GUIDE ends in an
         * underscore and takes an appended suffix, while the rest are complete keys.
         */
        String HAS_CLICK = "click_mark_has_click";
        String NO_CLICK = "click_mark_no_click";
        String CLICK_RED_DOT_ROLE = "role_click_mark";
        String CLICK_RED_DOT_WELFARE = "welfare_click_mark";
        String CLICK_MYSELF_BUILD = "new_click_build_myself";
        String CLICK_CREATE_ACTIVITY = "click_create_activity";
        String LIVE_NOTIFY_GUIDE = "live_notify_guide";
        String FRIEND_GUIDE = "friend_guide";
        String MINE_TAB_GUIDE = "mine_tab_new_function_guide";
        String GAME_SYSTEM_GUIDE = "game_system_guide_";
        String MINE_TAB_GAME_SERVICE_GUIDE = "mine_tab_game_service_guide";
        String CLICK_CONTACT_DISCOVER_FRIEND = "click_contact_discover_friend";
        String CLICK_GROUP_MANAGE = "click_group_manage";
        String CLICK_CONTENT_SHARE_TEAM = "click_content_share_team";
        String CLICK_DISCOVERY_TAB = "click_discovery_tab";
        String CLICK_FREE_TRAFFIC = "click_free_traffic_mark";
        String CLICK_FRIEND_TAB = "click_friend_tab";
        String CLICK_GROUP_LABEL = "click_group_label";
        String CLICK_CIRCLE_TAB_RED_DOT = "click_circle_tab_red_dot";
        String CLICK_CIRCLE_EGG_PARTY_TAB_RED_DOT = "click_circle_egg_party_tab_red_dot";
        String CLICK_CBG_ENTRANCE = "click_cbg_entrance";
        String CLICK_CBG_PRODUCT = "click_cbg_product";
        String CLICK_TEAM_NICK_RULE = "click_team_nick_rule";
        String CLICK_TEAM_INFO_BUTTON = "click_team_info_button";
        /**
         * Lookups use this value, whose spelling differs from the identifier.
         */
        String CLICK_GANG_INFO_YINYANGLIAO_NEW_TAG = "clik_gang_info_yinyangliao_new_tag";
        String CLICK_HOMEPAGE_KOL_SELLER_SELECT = "click_homepage_kol_seller_select";
        String CLICK_HOME_PAGE_HONOR_MORE = "click_home_page_honor_more";
        String CLICK_SEARCH_FILTER_GUIDE = "click_search_filter_guide";
    }

    public interface Advertisement {
        /**
         * This is a fixed key.
         */
        String KEY_CIRCLE_GROUP_CLK = "key_circle_group_clk";
    }

    public interface Beta {
        /**
         * These are three distinct fixed keys, each with "_time" at the end of its value rather
         * than the "_TS" seen in the name.
         */
        String KEY_BETA_TO_BETA_VERSION_TS = "key_beta_to_beta_version_time";
        String KEY_BETA_TO_NORMAL_VERSION_TS = "key_beta_to_normal_version_time";
        String KEY_NORMAL_TO_BETA_VERSION_TS = "key_normal_to_beta_version_time";
    }

    public interface MsgTabGuide {
        /**
         * Both values end in an underscore, so they take an appended suffix and are not passed to
         * String.format.
         */
        String KEY_SHOW_JOIN_OR_RECENT_UNVISIT = "key_show_join_or_recent_unvisit_guide_";
        String KEY_SHOW_GUIDE_POPUP_COUNT = "key_show_guide_popup_count_";
    }

    public interface AvatarUpdate {
        /**
         * Despite the trailing underscore in its name, this value holds %s and is filled with
         * String.format, not by appending.
         */
        String KEY_DIALOG_RECORD_ = "key_dialog_record_%s";
    }

    public interface KolSeller {
        String KOL_SELLER_SHARE_ID = "kol_seller_share_id";
        /**
         * The value of ME_IS_KOL_SELLER is upper-case, while the other two are lower-case; every
         * comparison is exact.
         */
        String ME_IS_KOL_SELLER = "ME_IS_KOL_SELLER";
        String KOL_SELLER_HOMEPAGE_POPUP = "kol_seller_homepage_popup";
    }

    public interface DiscussCluster {
        /**
         * This is a fixed upper-case key.
         */
        String SHOW_DISCUSS_CLUSTER_TIP = "SHOW_DISCUSS_CLUSTER_TIP";
    }

    public interface CommentAudioDialog {
        String NIM_CONFIG = "nim_config";
        String KEY_POSITION = "cad_position";
        /**
         * The two %d take integer arguments only: String.format(VALUE_POSITION_FORMAT, 12, 340)
         * gives "12,340". A String argument throws IllegalFormatConversionException. Reading the
         * text back means splitting on the single comma into two integers.
         */
        String VALUE_POSITION_FORMAT = "%d,%d";
    }

    public interface ChatRedDotRecord {
        /**
         * These are six distinct fixed keys, one per entry.
         */
        String RED_PACKET_V2_RED_DOT = "red_packet_v2_red_dot"; // 红包v2
        String KOL_SELLER_RED_DOT = "kol_seller_red_dot";    // 达人卖家
        String CBG_PRODUCT_RED_DOT = "cbg_product_red_dot";  // 藏宝阁商品
        String CBG_ENTRANCE_RED_DOT = "cbg_entrance_red_dot";// 藏宝阁入口
        String GROUP_TOOL_RED_DOT = "group_tool_red_dot";    // 群聊工具
        String GAME_ROLE_CARD_RED_DOT = "game_role_card_red_dot"; // 角色卡片
    }

    public interface QrcodeLogin {
        /**
         * This key takes one format argument.
         */
        String KEY_MOBILE_GAME_LOGIN_REMEMBER_TIP = "key_mobile_game_login_remember_tip_%s";
    }

    public interface NewUserRecommend {
        /**
         * This is a fixed key.
         */
        String SETTING_EXPOSED_COUNT = "new_user_recommend_exposed_count";
    }

    public interface AgreeUserAgreementDialog {
        /**
         * YES and NO here hold the same text as the outer GLUserConstants.YES and NO. Equal string
         * literals are interned to the same instance, so they compare equal with equals and even
         * with ==.
         */
        String KET_AGREEMENT = "agree_user_agreement_dialog_v5";
        String YES = "yes";
        String NO = "no";
    }

    public interface AgreeUserAgreementUpdate {
        /**
         * These are two distinct fixed keys.
         */
        String KEY_AGREEMENT_APP_VERSION = "key_agreement_app_version";
        String KEY_AGREEMENT_VESION = "agree_user_agreement_version";
    }

    public interface ChannelJump {
        /**
         * These are three fixed keys; KEY_CHANNEL_HAS_JUMP_SCENE begins with the full text of
         * KEY_CHANNEL_HAS_JUMP, but they are still different strings.
         */
        String KEY_CHANNEL_NEED_JUMP_GIFT_CENTER = "key_channel_need_jump_gift_center";
        String KEY_CHANNEL_HAS_JUMP_SCENE = "key_channel_has_jump_scene";
        String KEY_CHANNEL_HAS_JUMP = "key_channel_has_jump";
    }

    public interface BindRoleGame {
        /**
         * Each key takes one format argument.
         */
        String KEY_BIND_ROLE_GAME_CLICK_LAST_TIME = "key_bind_role_game_click_last_time_%s";
        String KEY_BIND_ROLE_GAME_DIALOG_NOT_SHOW = "key_bind_role_game_dialog_not_show_%s";
    }

    public interface DiscoveryPage {
        /**
         * DP_GAME_AD_DATA, SP_GAME_AD_DATA and GameDownloadTips.KEY_GAME_AD_DATA all differ in
         * their text, case included, so they never match one another.
         */
        String DP_FUNC_CONFIG_CACHE_1 = "dp_func_config_cache_1";
        String DP_GAME_AD_DATA = "DP_GAME_AD_DATA";
        String SP_GAME_AD_DATA = "SP_GAME_AD_DATA";
        String GAME_TAB_CONFIG_LIST = "game_tab_config_list";
    }

    public interface VideoStreamTask {
        /**
         * KEY_CUMULATIVE_FREQUENCY_BUBBLE and KEY_SIGN_IN_TASK_DIALOG_RECORD take one format
         * argument, while KEY_FLAT_BREAD_SHOW_SEC_POPUP_HINT ends in an underscore and takes an
         * appended suffix.
         */
        String KEY_CUMULATIVE_FREQUENCY_BUBBLE = "key_cumulative_frequency_bubble_%s";
        String KEY_FLAT_BREAD_SHOW_SEC_POPUP_HINT = "key_flat_bread_show_sec_popup_hint_";
        String KEY_SIGN_IN_TASK_DIALOG_RECORD = "key_sign_in_task_dialog_squareId_%s";
    }

    public interface CircleTabV2Anchor {
        /**
         * This key takes one format argument.
         */
        String KEY_CIRCLE_TAB_SERVER_SELECT = "key_circle_tab_server_select_%s";
    }

    public interface TabAnchor {
        /**
         * Each key takes one format argument, giving a separate key per argument value.
         */
        String KEY_APP_BOTTOM_TAB_ANCHOR = "key_app_bottom_tab_anchor_%s";
        String KEY_DISCOVERY_TOP_TAB_ANCHOR = "key_discovery_top_tab_anchor_%s";
    }

    public interface GameDownloadTips {
        /**
         * Most keys are fixed. KEY_AUTO_UPDATE_WIFI_CACHE,
         * KEY_GAME_UPDATE_OR_INSTALL_HAS_BEING_CLOSE, KEY_SANDBOX_UNINSTALL_GUILD_SHOW_TIME and
         * KEY_SANDBOX_UNINSTALL_SUCCESS_TIME each take one %s. KEY_AUTO_UPDATE_WIFI_CACHE begins
         * with the text of KEY_AUTO_UPDATE_WIFI, yet formatting it always yields a longer,
         * distinct string.
         */
        String KEY_GAME_DOWNLOAD_WIFI_RECODE_LAST_TIME = "key_game_download_wifi_recode_last_time";
        String KEY_GAME_DOWNLOAD_CANCEL_IDS = "key_game_download_cancel_ids";
        String KEY_AUTO_DELETE_PACKAGE = "key_auto_delete_package";
        String KEY_DOWNLOAD_HOVER_BALL = "key_download_hover_ball";
        String KEY_DOWNLOAD_HOVER_BALL_PERMISSION_TIME = "key_download_hover_ball_permission_time";
        String KEY_DOWNLOAD_HOVER_BALL_EXIT_TIME = "key_download_hover_ball_exit_time";
        String KEY_HAS_AUTO_SETTING_AUTO_UPDATE_WIFI = "key_has_auto_setting_auto_update_wifi";
        String KEY_AUTO_DOWNLOAD_WIFI = "key_auto_download_wifi";
        String KEY_AUTO_UPDATE_WIFI = "key_auto_update_wifi";
        String KEY_AUTO_UPDATE_WIFI_CACHE = "key_auto_update_wifi_cache_%s";
        String KEY_GAME_PENDING_IDS = "key_game_pending_ids";
        String KEY_GAME_DOWNLOADED_GAMES = "key_game_downloaded_games";
        String KEY_GAME_INSTALLED_GAMES = "key_game_installed_games";
        String KEY_GAME_DOWNLOAD_FAIL_IDS = "key_game_download_fail_ids";
        String KEY_GAME_SANDBOX_IDS = "key_game_sandbox_ids";
        String KEY_GAME_DOWNLOAD_DIRECT_WITHOUT_WIFI = "key_game_download_direct_without_wifi";
        String KEY_SANDBOX_NOT_NOTIFY_ADD_SHORTCUT = "key_sandbox_not_notify_add_shortcut";
        String KEY_GAME_UPDATE_OR_INSTALL_HAS_BEING_CLOSE = "key_game_update_or_install_has_being_close_%s";
        String KEY_GAME_WAITING_WIFI_IDS = "key_game_waiting_wifi_ids";
        String KEY_GAME_DOWNLOADING_IDS = "key_game_downloading_ids";
        String KEY_GAME_CENTER_TIPS = "key_game_center_tips";
        String KEY_MYSELF_TAB_TIPS = "key_myself_tab_tips";
        String KEY_GAME_AD_DATA = "key_game_ad_data";
        String KEY_SANDBOX_UNINSTALL_GUILD_SHOW_TIME = "key_sandbox_uninstall_guild_show_time_%s";
        String KEY_SANDBOX_UNINSTALL_SUCCESS_TIME = "key_sandbox_uninstall_success_time_%s";
    }

    public interface GameMoreRoleTips{
        /**
         * KNOWN is a value, while GAME_ROLE_TIPS is a key.
         */
        String KNOWN = "known";         // 不再提示 标志
        String GAME_ROLE_TIPS = "game_role_tips"; // 是否提示Key
    }

    public interface AutoPlayNetState {
        /**
         * The group has two key names and three mode values. DEFAULT = ALL is itself a constant
         * expression, so DEFAULT is a compile-time constant whose text always equals ALL's, and
         * editing ALL's literal changes DEFAULT as well.
         */
        String AUTO_PLAY_NET_STATE = "auto_play_net_state";
        String AUTO_PLAY_NET_STATE_V2 = "auto_play_net_state_v2";
        String WIFI_ONLY = "auto_play_net_state_wifi_only";
        String ALL = "auto_play_net_state_all";
        String NONE = "auto_play_net_state_none";
        String DEFAULT = ALL;
    }

    public interface WelcomePage {
        /**
         * These are nine distinct fixed keys.
         */
        String AD_WELCOME_PAGE_LIST = "gl_welcome_page_ad_config";
        String AD_WELCOME_PAGE_RECORD = "gl_welcome_page_ad_record";
        String AD_DIALOG_RECORD = "gl_welcome_page_show_ad_dialog_record";
        String AD_DIALOG_COUNT = "gl_welcome_page_show_ad_dialog_count";
        String AD_RESOURCE_LIST = "gl_welcome_page_ad_resource_list";
        String AD_ICON_TIP_RECORD = "gl_welcome_page_show_icon_ad_tip_record";
        String AD_ICON_CLK_RECORD = "gl_welcome_page_has_clk_ad_icon_record";
        String AD_ICON_ANIMATOR = "gl_welcome_page_show_ad_icon_animator";
        String AB_TEST_LIST = "gl_ab_test_config_list";
    }

    public interface SelfPage {
        /**
         * ENTRANCE_RED_DOT_VER and ENTRANCE_YELLOW_BUBBLE_TIP_VER take one format argument each;
         * the other keys are fixed.
         */
        String AD_ICON_CLK_RECORD = "gl_self_page_has_clk_ad_icon_record";
        String BUBBLE_TIP_SHOW_COUNT = "self_page_bubble_tip_show_count";
        String SELF_PAGE_ALERT_AD_MAP = "self_page_alert_ad_map";
        String ENTRANCE_RED_DOT_VER = "self_page_entrance_red_dot_ver_%s";
        String ENTRANCE_YELLOW_BUBBLE_TIP_VER = "self_page_entrance_yellow_bubble_tip_ver_%s";
        String DRAFT_BOX_MOVE_BUBBLE_TIP = "self_page_draft_box_move_bubble_tip";
        String GAME_CARD_GUIDE_SHOW = "self_page_game_card_guide_show";
    }

    public interface CommonSetting {
        /**
         * These are seven distinct fixed keys.
         */
        String AUTO_DOWNLOAD_IN_WIFI = "auto_download_in_wifi";
        String KEY_VIDEO_VOLUME = "key_video_volume";
        String KEY_VIDEO_REWARD_VIBRATE = "video_reward_vibrate";
        String KEY_VIDEO_REWARD_BEEP = "video_reward_beep";
        String KEY_VIDEO_GET_CASH_BEEP = "get_cash_beep";
        String KEY_WATER_MARK = "key_water_mark_setting";
        String PERSONALIZED_CONTENT_RECOMMENDATION = "personalized_content_recommendation";
    }

    public interface GeneralSetting {
        /**
         * This is a fixed key.
         */
        String GENERAL_SYNC_GAME_ACHIEVE_SETTING = "general_sync_game_achieve_setting";
    }

    public interface ChatUserPostFeed {
        /**
         * This key takes one format argument.
         */
        String KEY_CLICK_CHAT_DETAIL_TIME = "key_click_chat_detail_time_%s";
    }

    public interface GameGroupFolder {
        /**
         * These are two fixed keys.
         */
        String KEY_SHOW_GAME_GROUP_FOLDER = "key_show_game_group_folder";
        String KEY_GAME_GROUP_FOLDER_ROLE_GID = "key_game_group_folder_role_gid";
    }

    public interface VoiceRoom {
        /**
         * These are three fixed keys.
         */
        String ALERT_SET = "voice_alert_id_set";
        String SHARE_TIP = "voice_room_share_tip";
        String SETTING_LAST_REQ_RECOMMEND_DIALOG_TIME = "voice_room_last_recommend_dialog_time";
    }

    public interface CpsNewVersion {
        /**
         * Each key takes two arguments. The first value contains upper-case "UPDATE", so it
         * differs from a lower-case spelling.
         */
        String KEY_CPS_NEW_VERSION_UPDATE_CLOSE = "key_cps_new_version_UPDATE_%s_%s";
        String KEY_CPS_NEW_VERSION_BOOK_CLOSE = "key_cps_new_version_book_%s_%s";
        String KEY_CPS_NEW_VERSION_UPDATE_DIALOG = "key_cps_new_version_update_dialog_%s_%s";
        String KEY_CPS_NEW_VERSION_AUTO_DOWNLOADED = "key_cps_new_version_auto_download_%s_%s";
    }

    public interface GameNotify {
        /**
         * This key takes one format argument.
         */
        String KEY_GAME_NOTIFY_CONSUME_ADS = "key_game_notify_consume_ad_%s";
    }

    public interface MobileGameRechargeSettings {
        /**
         * This is a fixed key.
         */
        String KEY_SELECT_GAME_NAME = "key_recharge_select_game";
    }

    public interface PostCreator {
        /**
         * This is a fixed key.
         */
        String KEY_POST_SYNC_THIRD = "key_post_sync_third";
    }

    public interface AUTO_SYNC_THIRD_PLATFORM {
        /**
         * KEY_DRAFT_FEED_SYNC and KEY_FEED_SYNC are prefixes. Appending "list" to KEY_FEED_SYNC
         * produces exactly KEY_LIST_FEED_SYNC, so a suffix of "list" would collide with that key.
         */
        String KEY_DRAFT_FEED_SYNC = "draft_feed_auto_sync_third_platform_";
        String KEY_FEED_SYNC = "feed_auto_sync_third_platform_";
        String KEY_LIST_FEED_SYNC = "feed_auto_sync_third_platform_list";
    }

    public interface ChatAd {
        /**
         * The value of KEY_CLICK_AD is upper-case and differs from the lower-case
         * KEY_CLICK_AD_RECORD.
         */
        String KEY_CLICK_AD = "KEY_CLICK_AD";
        String KEY_CLICK_AD_RECORD = "key_click_ad_record";
        String KEY_CHAT_AD = "key_chat_ad";
        String KEY_DELETE_AD_TIMESTAMP = "key_delete_ad_timestamp";
        String KEY_UPDATE_AD_TIMESTAMP = "key_update_ad_timestamp";
    }

    public interface Sandbox {
        /**
         * This is a fixed key.
         */
        String KEY_FLOATING_BALL_TIPS = "key_floating_ball_tips";
    }

    public interface INSTALL_APK_GUIDE {
        /**
         * This is a fixed key.
         */
        String KEY_INSTALL_APK_GUIDE = "key_install_apk_guide";
    }

    public interface GameAutoDownload {
        /**
         * Every key except KEY_HAS_AUTO_DOWNLOAD takes one %s.
         */
        String KEY_GAME_AUTO_DOWNLOAD_SETTING_OPEN = "key_auto_download_setting_open_%s";
        String KEY_GAME_AUTO_DOWNLOAD_SETTING_CLOSE = "key_auto_download_setting_close_%s";
        String KEY_GAME_AUTO_DOWNLOAD_FAIL = "key_auto_download_fail_%s";
        String KEY_HAS_AUTO_DOWNLOAD = "key_has_auto_download";
        String KEY_GAME_AUTO_DOWNLOAD_TIPS = "key_auto_download_tips_%s";
        String KEY_AUTO_DOWNLOAD_FINISH_IDS_KEY = "key_auto_download_finish_ids_%s";
        String KEY_GAME_AUTO_DOWNLOAD_SETTING_DOWNLOAD = "key_auto_download_setting_download_%s";
    }

    public interface GameCircle {
        /**
         * Fixed keys, prefixes and formatted keys are mixed here. COMPONENT_FEED_HISTORY and
         * KEY_CACHE_VIDEO_WELFARE_CONFIG_TIME end in an underscore and are appended to. The keys
         * with two %s, such as KEY_BIND_ROLE_GUIDE_POP_COUNT, need both arguments:
         * String.format(KEY_BIND_ROLE_GUIDE_POP_COUNT, 5, 8) gives
         * "key_bind_role_guide_pop_count_5_8".
         */
        String KEY_CIRCLE_RED_PACKET_SWITCH = "key_circle_red_packet_switch_%s";
        String KEY_CIRCLE_GAME_INCREASE_UPDATE_NOTIFY = "key_circle_game_increase_update_notify_%s_%s";
        String KEY_CIRCLE_GAME_UPDATE_NOTIFY = "key_circle_game_update_notify_%s_%s";
        String KEY_CIRCLE_WELFARE_AREA_GUIDE = "key_circle_welfare_area_guide";
        String KEY_CIRCLE_GUIDE_BOOK_GAME = "key_circle_guide_book_game_%s";
        String KEY_SHOW_U5_SQUARE_GUIDE = "key_show_u5_square_guide";
        String KEY_LOGIN_GUIDE_SHOW_TIMES = "key_login_guide_show_times";
        String KEY_LOGIN_GUIDE_SHOW_DATE = "key_login_guide_show_date";
        String SIGN_IN_REMIND_LAST_DAY = "sign_in_remind_last_day";
        String SIGN_IN_LOCAL_REMIND_SWITCH = "sign_in_local_remind_switch";
        String SIGN_IN_REMIND_SWITCH = "sign_in_remind_switch";
        /**
         * The value mixes case and is matched exactly.
         */
        String SIGN_IN_REMIND_TIME = "sign_in_REMIND_TIME";
        String COMPONENT_FEED_HISTORY = "component_feed_history_";
        String COMPONENT_ACHIEVEMENT_LAST_TAB = "component_achievement_last_tab";
        String ACHIEVEMENTS_TIPS_HISTORY = "Achievements_tips_history";
        String ACHIEVEMENTS_CONTENT_HISTORY = "Achievements_content_history";
        String KEY_CACHE_VIDEO_WELFARE_CONFIG_TIME = "key_cache_video_welfare_config_time_";
        String KEY_SHOW_GAME_CARD_GUIDE = "key_show_game_card_guide_new";
        String MY_FOLLOWED_CIRCLE = "my_followed_circle";
        String KEY_SQUARE_CONFIG_CACHE_MAP = "KEY_SQUARE_CONFIG_CACHE_MAP";
        String KEY_TOOLS_BUBBLE_RECORD = "key_tools_bubble_record";
        String WELFARE_USER_CIRCLE_COUNT = "welfare_user_circle_count_%s";
        String LAST_GAME_SQUARE_ID = "last_game_square_id";
        String LOCATION_GAME_TAB = "location_game_tab";
        String HAS_LOCAL_REMIND = "has_local_remind";
        String LOCATION_CP_FILTER = "location_cp_filter";
        String LOCATION_INTEREST_TAB = "location_interest_tab";
        String COMPONENT_POINT_ANALYSIS_RED_DOT = "component_point_analysis_red_dot";
        String SIGN_IN_DIALOG_SHOW = "SIGN_IN_DIALOG_SHOW";
        String KEY_CIRCLE_BUBBLE_HISTORY = "key_circle_bubble_history";
        String KEY_CIRCLE_BUBBLE = "key_circle_bubble";
        String SIGN_IN_BTN_NOT_REMIND = "sign_in_btn_not_remind";
        String SIGN_IN_BTN_CLICK_TIME = "sign_in_btn_click_time";
        String KEY_ONE_KEY_BIND_ROLE_FLOAT_COUNT = "key_one_key_bind_role_float_count_%s";
        String KEY_ONE_KEY_BIND_ROLE_FLOAT_LAST_TIME = "key_one_key_bind_role_float_last_time_%s";
        String KEY_BIND_ROLE_GUIDE_POP_COUNT = "key_bind_role_guide_pop_count_%s_%s";
        String KEY_BIND_ROLE_GUIDE_POP_LAST_TIME = "key_bind_role_guide_pop_last_time_%s_%s";
        String SELECTED_ROLE_ID = "key_selected_role_id_%s";
        String KEY_SWITCH_SQUARE_TIP_COUNT = "key_switch_square_tip_count";
        String KEY_SWITCH_SQUARE_GUIDE = "key_switch_square_guide_dialog";
        String KEY_SQUARE_AUTO_APPLY_REWARD_AFTER_BIND = "key_square_auto_apply_reward_after_bind_%s_%s";
        String KEY_CLICK_LXCH_COUPON_EXPIRED_TIP = "key_click_lxch_coupon_expired_tip";
        String KEY_CLICK_LXCH_FIRST_INTRO = "key_click_lxch_first_intro";
        String KEY_CURRENCY_ACTIVITY_CLICK_TIME = "key_currency_activity_click_time";
        String KEY_SHOW_OPEN_REMIND_DATE = "key_show_open_remind_date";
        String KEY_SHOW_OPEN_REMIND_TIME = "key_show_open_remind_time";
        String KEY_LAST_SHOW_GET_WELFARE_DIALOG = "key_last_show_get_welfare_dialog";
        /**
         * KEY_LAST_SHOW_GET_WELFARE_DIALOG_UID starts with the full text of the fixed key above,
         * but formatting appends "_" and the argument, so the two never coincide.
         */
        String KEY_LAST_SHOW_GET_WELFARE_DIALOG_UID = "key_last_show_get_welfare_dialog_%s";
    }

    public interface CbgNewZone {
        /**
         * KEY_SERVICE_MSG_ is a prefix for an appended suffix.
         */
        String KEY_CBG_ENTRANCE_FIRST_TIP = "key_cbg_entraance_first_tip";
        String KEY_SERVICE_MSG_ = "key_service_msg_";
    }

    public interface CbgSettings {
        /**
         * These are fixed keys; the first value is short and does not follow the identifier's
         * wording.
         */
        String KEY_CC_COMMERCE_FLOAT_WIDGET_CLOSE_TIME = "cc_cfwct";
        String KEY_SELECT_GAME_APP_KEY = "key_cbg_select_game_app_key";
    }

    public interface NetEaseVipBeta {
        /**
         * The first three keys are fixed, and the last takes one format argument.
         */
        String IS_MINE_TAB_GUIDE_SHOW = "is_mine_tab_guide_show_new";
        String IS_OPENING_GUIDE_SHOW = "is_opening_guide_show_new";
        String IS_NETEASE_VIP_BETA_USER = "is_netease_vip_beta_user_new";
        String IS_NETEASE_VIP_BETA_USER_WITH_SQUARE_ID = "is_netease_vip_beta_user_with_%s";
    }

    public interface MediaPicker {
        /**
         * This is a fixed key.
         */
        String KEY_NEVER_ENTER_TEMPLATE = "key_media_picker_never_enter_template";
    }

    public interface AudioComment {
        /**
         * This is a fixed key.
         */
        String KEY_AUDIO_RECORD_KEY = "audio_record_key";
    }

    public interface NewUnlockMedal {
        /**
         * The first value is a prefix, and the second is a complete key.
         */
        String KEY_NEW_UNLOCK_MEDAL_GAME_ = "key_new_unlock_medal_game_";
        String KEY_NEW_UNLOCK_MEDAL_HOME = "key_new_unlock_medal_home";
    }

    public interface PushPrivacy {
        /**
         * PUSH_PRIVACY is the key; PUSH_PRIVACY_ALL and PUSH_PRIVACY_FOLLOWED are its two values.
         */
        String PUSH_PRIVACY = "push_privacy";
        String PUSH_PRIVACY_ALL = "all"; // 关注和非关注都接收
        String PUSH_PRIVACY_FOLLOWED = "followed"; // 只接受关注
    }

    public interface MedalGet {
        /**
         * This is a fixed key.
         */
        String KEY_CREATE_MEDAL_POSTER = "create_medal_poster";
    }

    public interface SyncSticker {
        /**
         * The SUCCESS and FAIL values are fixed keys. The two UID_PREFIX values end in an
         * underscore and take an appended suffix.
         */
        String SYNC_STICKER_SUCCESS = "sync_sticker_success";
        String SYNC_STICKER_FAIL = "sync_sticker_fail";
        String SYNC_MY_EMOTICON_SUCCESS = "sync_my_emoticon_success";
        String SYNC_MY_EMOTICON_FAIL = "sync_my_emoticon_fail";
        String SYNC_STICKER_FAIL_UID_PREFIX = "sync_sticker_fail_uid_";
        String SYNC_MY_EMOTICON_UID_PREFIX = "sync_my_emoticon_uid_";
    }

    public interface GLog {
        /**
         * Each value is one code point written as a UTF-16 surrogate pair, so length() returns 2
         * while codePointCount returns 1.
         */
        String COMMENT_EMOJI_ONE = "\uD83E\uDD19";
        String COMMENT_EMOJI_TWO = "\uD83D\uDE02";
    }

    public interface GroupZone {
        // 群组wiki红点
        String WIKI_RED_DOT = "group_zone_wiki_red_dot";
    }

    public interface SilenceRole {
        /**
         * This is a fixed key.
         */
        String FAILED_ROLE = "key_failed_role";
    }

    public interface Mall {
        /**
         * This is a fixed key.
         */
        String KEY_LAST_SELECTED = "key_last_selected";
    }

    public interface RecentContactType {
        /**
         * This is a fixed key.
         */
        String KEY_RECENT_CONTACT_TYPE = "key_recent_contact_type";
    }

    public interface RemoteImagePreview {
        /**
         * This is a fixed key.
         */
        String IS_INFO_SHOWING = "is_info_showing";
    }

    public interface U5MapSystemMessage {
        /**
         * Both values end in an underscore and take an appended suffix.
         */
        String KEY_BIND_ROLE_GUIDE = "key_bind_role_guide_";
        String KEY_SHOW_GAME_MESSAGE_HINT = "key_show_game_message_hint_";
    }
}
