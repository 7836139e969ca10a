package com.netease.gl.serviceim.api;

import com.netease.gl.coreim.media.audio.RecordType;

/**
 * Implemented by UIKitOptions.
 */
public interface IUIKitOptions {

    String getAppCacheDir();

    int getAudioRecordMaxTime();

    RecordType getAudioRecordType();

    int getChatRoomMsgLeftBackground();

    int getChatRoomMsgRightBackground();

    long getDisplayMsgTimeWithInterval();

    int getMaxGameInputTextLength();

    int getMaxGroupChatCount();

    int getMaxInputTextLength();

    int getMessageCountLoadOnce();

    int getMessageLeftBackground();

    int getMessageRightBackground();

    boolean isAitChatRoomRobot();

    boolean isAitEnable();

    boolean isBuildChatRoomMemberCache();

    boolean isBuildFriendCache();

    boolean isBuildNimUserCache();

    boolean isBuildRobotInfoCache();

    boolean isBuildServiceCache();

    boolean isBuildTeamCache();

    boolean isDisableAudioPlayedStatusIcon();

    boolean isDisableAutoPlayNextAudio();

    boolean isInitAsync();
}
