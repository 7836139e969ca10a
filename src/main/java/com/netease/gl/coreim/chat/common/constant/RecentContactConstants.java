/*
 * Holds the keys of locally stored extension fields on recent contacts, one fixed contact id, and
 * single-bit tag values for grouping recent messages. All members are compile-time constants, so a
 * changed value reaches other classes only after they are recompiled.
 */
package com.netease.gl.coreim.chat.common.constant;

public class RecentContactConstants {

    // 最近联系人本地自定义扩展字段#草稿
    public static final String EXTENSION_DRAFT = "draft";
    // 最近联系人本地自定义扩展字段#草稿中含有@内容的
    public static final String EXTENSION_DRAFT_AIT = "draft_ait";
    // 最近联系人本地自定义扩展字段#草稿时间 Long
    public static final String EXTENSION_DRAFT_TIME = "draft_time";
    // 最近联系人本地自定义扩展字段#置顶，bool, true or false
    public static final String EXTENSION_STICKY = "sticky";
    /**
     * All EXTENSION_ values in this class are distinct, so each names its own field; a new key
     * must not reuse one of them.
     */
    public static final String EXTENSION_STRANGER_UNREAD_COUNT = "stranger_unread_count";
    // 最近联系人本地自定义扩展字段#置顶时间，long（时间戳，毫秒为单位）
    public static final String EXTENSION_STICKY_TIME = "sticky_time";
    // 最近联系人本地自定义扩展字段#合并文件夹排序
    public static final String EXTENSION_SORT_MERGE_FOLDER = "sort_merge_folder";
    // 最近联系人本地自定义扩展字段#记录用户上次点击联系人的消息的时间，long（时间戳，毫秒为单位）
    public static final String EXTENSION_USER_POST_FEED_CLICK_CONTACT_TIME = "user_post_feed_click_contact_time";
    // 最近联系人本地自定义扩展字段#记录用户上次点击聊天详情的时间，long（时间戳，毫秒为单位）
    public static final String EXTENSION_USER_POST_FEED_CLICK_CHAT_DETAIL_TIME = "user_post_feed_click_chat_detail_time";

    public static final String CONTACT_ID_TEAM_SYSTEM = "team_system";

    // 最近消息分组标签
    public static final long RECENT_TAG_STRANGER = 2;
    /**
     * Each RECENT_TAG_ value is a single bit: 2, 4, 8, 16, 32, 64, 128 and 256, so tags can be
     * OR-ed into one long and tested with &; for example, STRANGER | CALL = 2 | 32 = 34, and 34 &
     * 32 is non-zero. No tag uses the value 1.
     */
    public static final long RECENT_TAG_ROLES = 1 << 2;
    public static final long RECENT_TAG_GROUP_NOTIFICATION = 1 << 3;
    public static final long RECENT_TAG_CUSTOM_SERVICE= 1 << 4;
    public static final long RECENT_TAG_CALL = 1 << 5;//作为发起方发送的call消息
    public static final long RECENT_TAG_BE_CALL = 1 << 6;//作为接收方收到的call消息
    public static final long RECENT_TA_BE_CALL_REPLY = 1 << 7;
    /**
     * The shifts are int arithmetic widened to long, which works up to 1 << 30; a tag at bit 31 or
     * above needs 1L << n, since 1 << 31 is negative.
     */
    public static final long RECENT_TAG_CP_MATCH = 1 << 8;
    //用户行为消息
    public static final String EXTENSION_USER_BEHAVIOR = "user_behavior_msg";
    //破冰贴纸消息
    public static final String EXTENSION_BREAK_ICE_STICKER_FLAG = "break_ice_sticker_flag";
    //会话列表banner视图
    public static final String EXTENSION_USER_BEHAVIOR_BANNER = "user_behavior_banner";
    //最近联系人本地自定义扩展字段#游戏群信息
    public static final String EXTENSION_GAME_TEAM = "game_team_info";
    //好友行为消息
    public static final String EXTENSION_FRIEND_BEHAVIOR= "friend_behavior_msg";
    //浮窗消息通知
    public static final String EXTENSION_FLOAT_MSG_NOTIFY= "float_msg_notify";
    //排序序号
    public static final String EXTENSION_SORT_ORDER = "sort_order";
    //最近联系人本地自定义扩展字段#本地清空的消息锚点
    public static final String EXTENSION_LOCAL_CLEAR_MESSAGE= "clear_msg";

    //#会话免打扰
    public static final String EXTENSION_MUTE = "mute";
}
