/*
 * Common interface for message attachments: JSON encoding, push text, reply brief and reply
 * permission; by default forwarding is shown, copy is hidden, copy text empty.
 */
package com.netease.gl.coreim.chat.common.interfaces;

import java.io.Serializable;

/**
 * 所有消息附件的公共接口类。
 */
public interface MsgAttachment extends Serializable {

    /**
     * 附件的字符串编码
     */
    String toJson(boolean preview);


    default boolean isShowForwardMenu() {
        return true;
    }


    default boolean isShowCopyMenu() {
        return false;
    }

    default String getCopyContent() {
        return "";
    }

    boolean canReply();

    String getPushContent();

    String getMessageReplyBrief();
}
