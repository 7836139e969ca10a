package com.netease.gl.coreim.chat.common.model;

import java.io.Serializable;

/**
 * 消息的反垃圾选项（本端不设置任何项）
 */
public class NIMAntiSpamOption implements Serializable {
    /** The custom anti-spam text sent along with a message; null when unset. */
    public String content;
}
