/*
 * Groups string constants for user options, profile types, message types and yes/no values, with
 * each nested type naming one set. SyncFeedType is an annotation with source retention, so it is
 * dropped at compile time and its constants are only used by value.
 */
package com.netease.gl.serviceuser.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserProfile {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncFeedType {
        String NONE = "NONE";

        String ORIGIN_FEED = "ORIGIN_FEED";
        String ALL_FEED = "ALL_FEED";
    }

    public interface UserProfileType {
        String ADMIN_SYN_FEED = "ADMIN_SYN_FEED";
        String ADMIN_SYN_CC_LIVE = "ADMIN_SYN_CC_LIVE";
        String TEAM_ASSISTANT = "TEAM_ASSISTANT";
        String BLACKLIST = "BLACKLIST";
        String MUTE = "MUTE";

    }

    public interface MsgType {
        String NONE = "NONE";
        String P2P = "P2P";
        String TEAM = "TEAM";
        String CHAT_ROOM = "CHAT_ROOM";
        String SYSTEM = "SYSTEM"; // 系统通知
        String GAME_GUILD_CHAT = "GAME_GUILD_CHAT";
    }

    public interface Value {
        /**
         * Yes/no flags are carried as the strings "1" and "0", not as booleans.
         */
        String VALUE_YES = "1";
        String VALUE_NO = "0";
    }
}
