/*
 * Holds the IM UI kit's option values as public mutable fields with defaults and exposes each one
 * through the matching IUIKitOptions getter. Every getter just returns the field as it is at call
 * time. So an assignment made after construction is what later readers see, and nothing validates
 * or copies the values. The cache directory is the only default computed at runtime; it is taken
 * from a helper when the instance is built.
 */
package com.netease.gl.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.api.IUIKitOptions;

public class UIKitOptions implements IUIKitOptions {
    /**
     * This field is static and public; no method in this class reads or assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The directory is resolved once per instance during field initialization.
     * AppProfile.getContext() must therefore already return a usable context when UIKitOptions is
     * constructed.
     */
    public String appCacheDir = GodLikeTargetDirCreatorHelper.INSTANCE.getNimDir(AppProfile.getContext());
    public int audioRecordMaxTime = 60;
    /**
     * This is the default recording format, an enum from the core IM media module.
     */
    public RecordType audioRecordType = RecordType.AAC;
    public boolean aitEnable = true;
    public boolean aitChatRoomRobot = true;
    public boolean initAsync = false;
    public boolean buildNimUserCache = true;
    public boolean buildTeamCache = true;
    public boolean buildServiceCache = true;
    public boolean buildFriendCache = true;
    public boolean buildRobotInfoCache = true;
    public boolean buildChatRoomMemberCache = true;
    public boolean disableAudioPlayedStatusIcon = false;
    public boolean disableAutoPlayNextAudio = false;
    /**
     * Unlike the int limits around it, this value is held as a long, and
     * getDisplayMsgTimeWithInterval returns it unchanged.
     */
    public long displayMsgTimeWithInterval = 300000;
    /**
     * There are two separate text limits: 200 here for game input and 5000 in maxInputTextLength;
     * changing one leaves the other as it is.
     */
    public int maxGameInputTextLength = 200;
    public int maxGroupChatCount = 200;
    public int maxInputTextLength = 5000;
    /**
     * This page size is returned as-is by getMessageCountLoadOnce; a value of 0 or below passes
     * through unchecked.
     */
    public int messageCountLoadOnce = 20;
    /**
     * These are drawable resource ids from the IM module's R class, fixed at build time.
     */
    public int messageLeftBackground = R.drawable.nim_message_item_left_selector;
    public int messageRightBackground = R.drawable.nim_message_item_right_selector;
    /**
     * 0 is not a valid Android resource id, so both chat room backgrounds default to no resource.
     * Code reading these getters has to handle 0 rather than pass it to a resource lookup.
     */
    public int chatRoomMsgLeftBackground = 0;
    public int chatRoomMsgRightBackground = 0;

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public String getAppCacheDir() {
        // This returns the path stored at construction, or one assigned later; it is not
        // recomputed on each call.
        return this.appCacheDir;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getAudioRecordMaxTime() {
        return this.audioRecordMaxTime;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public RecordType getAudioRecordType() {
        return this.audioRecordType;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getChatRoomMsgLeftBackground() {
        return this.chatRoomMsgLeftBackground;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getChatRoomMsgRightBackground() {
        return this.chatRoomMsgRightBackground;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public long getDisplayMsgTimeWithInterval() {
        return this.displayMsgTimeWithInterval;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getMaxGameInputTextLength() {
        return this.maxGameInputTextLength;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getMaxGroupChatCount() {
        return this.maxGroupChatCount;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getMaxInputTextLength() {
        return this.maxInputTextLength;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getMessageCountLoadOnce() {
        return this.messageCountLoadOnce;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getMessageLeftBackground() {
        return this.messageLeftBackground;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public int getMessageRightBackground() {
        return this.messageRightBackground;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isAitChatRoomRobot() {
        return this.aitChatRoomRobot;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isAitEnable() {
        return this.aitEnable;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isBuildChatRoomMemberCache() {
        return this.buildChatRoomMemberCache;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isBuildFriendCache() {
        return this.buildFriendCache;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isBuildNimUserCache() {
        return this.buildNimUserCache;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isBuildRobotInfoCache() {
        return this.buildRobotInfoCache;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isBuildServiceCache() {
        return this.buildServiceCache;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isBuildTeamCache() {
        return this.buildTeamCache;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isDisableAudioPlayedStatusIcon() {
        return this.disableAudioPlayedStatusIcon;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isDisableAutoPlayNextAudio() {
        return this.disableAutoPlayNextAudio;
    }

    @Override // com.netease.gl.serviceim.api.IUIKitOptions
    public boolean isInitAsync() {
        // The default is false. Since the getter reads the field at call time, it must be set
        // before initialization code asks for it.
        return this.initAsync;
    }
}
