/*
 * Groups the string constants used as profile and message-type keys: feed sync modes, profile
 * setting types, "1"/"0" flag values and message channel types. SyncFeedType has source retention,
 * so the annotation exists only at compile time. The nested interfaces hold their constants as
 * plain compile-time strings.
 */
package com.netease.gl.servicefeed.user.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserProfile {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncFeedType {
        String NONE = "NONE";
        String ALL_FEED = "ALL_FEED";
        String ORIGIN_FEED = "ORIGIN_FEED";
    }

    public interface UserProfileType {
        String BLACKLIST = "BLACKLIST";
        String MUTE = "MUTE";
        String TEAM_ASSISTANT = "TEAM_ASSISTANT";
        String ADMIN_SYN_FEED = "ADMIN_SYN_FEED";
        String ADMIN_SYN_CC_LIVE = "ADMIN_SYN_CC_LIVE";
    }

    /**
     * The yes and no values are strings, so compare them with equals rather than parsing them as
     * numbers or booleans.
     */
    public interface Value {
        String VALUE_YES = "1";
        String VALUE_NO = "0";
    }

    public interface MsgType {
        String P2P = "P2P";
        String TEAM = "TEAM";
        String SYSTEM = "SYSTEM";
        String CHAT_ROOM = "CHAT_ROOM";
        String GAME_GUILD_CHAT = "GAME_GUILD_CHAT";
        String NONE = "NONE";
    }
}
