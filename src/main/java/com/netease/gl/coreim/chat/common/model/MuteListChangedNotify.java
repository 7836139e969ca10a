package com.netease.gl.coreim.chat.common.model;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;

/**
 * 会话的免打扰设置变了
 */
public class MuteListChangedNotify {

    private final SessionTypeEnum sessionTypeEnum;

    private final String contactId;

    private final boolean mute;

    public MuteListChangedNotify(SessionTypeEnum sessionTypeEnum, String contactId, boolean mute) {
        this.sessionTypeEnum = sessionTypeEnum;
        this.contactId = contactId;
        this.mute = mute;
    }

    public SessionTypeEnum getSessionTypeEnum() {
        return sessionTypeEnum;
    }

    public String getContactId() {
        return contactId;
    }

    public boolean isMute() {
        return mute;
    }
}
