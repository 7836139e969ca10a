package com.netease.gl.service.nertc.cache;

import android.text.TextUtils;

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

/**
 * 当前所在语音房：我在房间中的成员信息、房间信息、加入时间，以及房间页或悬浮窗是否在显示。
 * setMyVoiceRoomMemberInfo(null, null) 表示已离开房间。
 */
public class VoiceRoomCache {

    private static volatile VoiceRoomCache sInstance;

    private VoiceRoomMember mMyInfo;
    private VoiceRoomInfo mRoomInfo;
    private long mJoinTime;
    private volatile boolean mIsInRoomActivity;
    private volatile boolean mIsFloatingViewExist;

    public static VoiceRoomCache getInstance() {
        if (sInstance == null) {
            synchronized (VoiceRoomCache.class) {
                if (sInstance == null) {
                    sInstance = new VoiceRoomCache();
                }
            }
        }
        return sInstance;
    }

    public synchronized void setMyVoiceRoomMemberInfo(VoiceRoomMember myInfo, VoiceRoomInfo roomInfo) {
        if (myInfo == null || roomInfo == null) {
            mMyInfo = null;
            mRoomInfo = null;
            mJoinTime = 0;
            return;
        }
        if (mRoomInfo == null || !TextUtils.equals(mRoomInfo.channelId, roomInfo.channelId)) {
            mJoinTime = System.currentTimeMillis();
        }
        mMyInfo = myInfo;
        mRoomInfo = roomInfo;
    }

    public VoiceRoomMember getMyVoiceRoomMemberInfo() {
        return mMyInfo;
    }

    public VoiceRoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    public String getRoomId() {
        VoiceRoomInfo roomInfo = mRoomInfo;
        return roomInfo == null ? null : roomInfo.channelId;
    }

    public String getRoomType() {
        VoiceRoomInfo roomInfo = mRoomInfo;
        return roomInfo == null ? null : roomInfo.roomType;
    }

    /** 加入当前房间的时间（毫秒），不在房间中时为 0 */
    public long getJoinTime() {
        return mJoinTime;
    }

    public boolean isInRoom() {
        return mMyInfo != null && mRoomInfo != null;
    }

    public void setIsInRoomActivity(boolean isInRoomActivity) {
        mIsInRoomActivity = isInRoomActivity;
    }

    public void setIsFloatingViewExist(boolean isFloatingViewExist) {
        mIsFloatingViewExist = isFloatingViewExist;
    }

    /** 在房间中，且房间页或房间悬浮窗正在显示 */
    public boolean isInRoomInView() {
        return isInRoom() && (mIsInRoomActivity || mIsFloatingViewExist);
    }
}
