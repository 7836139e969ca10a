/*
 * String constants grouped by feature area into nested interfaces. Each constant is the name under
 * which one in-memory cache is registered and looked up. The nested interface only groups the
 * constants; the string value alone decides which cache a constant refers to.
 */
package com.netease.gl.service.runtime.cache;

/**
 * 缓存名称表
 */
public interface GLCacheNameTable {

    /**
     * Values in this group all carry the "im_" prefix, which keeps them apart from names in the
     * other groups.
     */
    interface IM {
        String ROBOT_META = "im_robot_meta";

        String ROBOT_DATA = "im_robot_data";

        String FUNCTION_SERVICE_INFO = "im_function_service_info";

        String BOT_INFO = "im_bot_info";

        String FUNCTION_SERVICE_PROFILES = "im_function_service_profiles";

        String GROUP_ARCHIVE_CONTACT = "im_group_archive_contact";

        String GROUP_ARCHIVE_ID = "im_group_archive_id";

        String ADMIN_FEED = "im_admin_feed";

        String GAME_CHAT_CONFIG = "im_game_chat_config";

        String PRIVATE_MESSAGE_KOL_FOLLOW_DIALOG = "im_private_message_kol_follow_dialog";
        String TEAM_INFO = "im_team_info";
        String TEAM_MEMBER = "im_team_member";
        String TEAM_CIRCLE = "im_team_circle";
        String TEAM_UP_DATA = "im_team_up_data";
        String OTHER_ROLE_SESSIONS = "im_other_role_session";
    }

    interface CC {

        String VIDEO_INFO = "cc_video_info";
        String VIDEO_COVER = "cc_video_cover";
    }

    interface User {

        String USER_DATA = "user_data";
        String USER_INFO = "user_info";
        String FOLLOW_STATE = "user_follow";
        /**
         * Holds the same string as FOLLOW_STATE, so wherever names are compared by value, the two
         * constants refer to one and the same entry.
         */
        String FOLLOW_ID = "user_follow";
        /**
         * Unlike the rest of this group, this value does not start with "user_".
         */
        String REQ_FAILED = "uinfo_req_failed";
        String ALIAS = "user_alias";
        String SOURCE = "user_source";
    }

    interface Feed {

        String CLASSIFY = "feed_classify";

        String LOGIN_ROLE_LIST = "feed_login_role_list";

        String LOGIN_GAME_LIST = "feed_login_game_list";

        String CHAT_ROLE = "feed_chat_role";

        String FAIL_ROLE = "feed_fail_role";

        String CHAT_USER = "feed_chat_user";

        String CC_INFO = "feed_cc_info";
    }

    interface CbgZone {

        /**
         * This value has no group prefix, so it must stay distinct from every other name in the
         * table by its text alone.
         */
        String SERVICE_MESSAGE = "service_message";
    }

    interface Chatroom {

        String ROOM_CHANNEL = "room_channel";

        String ROOM_CHANNEL_ADMIN = "room_channel_admin";

        String ROOM_CHANNEL_MANAGER = "room_channel_manager";

        String ROOM_CHANNEL_BLOCK = "room_channel_block";

        String ROOM_MSG_USER_SNAPSHOT = "room_msg_user_snapshot";

        String ROOM_MINE = "room_mine";

        String ROOM_PREVIEW = "room_preview";
    }

    interface GameCenter {

        String GAME_INFO = "game_info";

        String GAME_CIRCLE = "game_circle";

        String ROLE_UID = "game_role_uid";
    }

    interface Square {

        String SQUARE_LIST = "square_list";
        String SQUARE_USER_LEVEL = "square_user_level";
    }

    interface U5 {

        /**
         * The value mixes in camel case, so a lookup must match that exact capitalization.
         */
        String CUSTOM_IDENTITY = "u5_customIdentities";
    }
}
