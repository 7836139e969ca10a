/*
 * Returns empty strings for the JSON form, the push text and the reply brief, and reports canReply
 * as false, so a message carrying it yields no text and cannot be replied to.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;

/**
 * 未知类型的消息附件。
 */
public class UnknownAttachment implements MsgAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toJson(boolean send) {
        return "";
    }

    @Override
    public String getPushContent() {
        return "";
    }

    @Override
    public String getMessageReplyBrief() {
        return "";
    }

    @Override
    public boolean canReply() {
        return false;
    }
}
