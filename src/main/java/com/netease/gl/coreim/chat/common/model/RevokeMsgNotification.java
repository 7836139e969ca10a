package com.netease.gl.coreim.chat.common.model;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * 消息被撤回的通知：message 为被撤回的消息，revokeAccount 为撤回者
 */
public class RevokeMsgNotification {

    private final IMMessage message;

    private final String revokeAccount;

    public RevokeMsgNotification(IMMessage message, String revokeAccount) {
        this.message = message;
        this.revokeAccount = revokeAccount;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }
}
