package com.netease.gl.coreim.chat.common.model;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * 消息的字段变了：source 为原消息，result 为更新后的消息，type 为变化的种类（1：被引用的消息已撤回）
 */
public class MessageFieldUpdate {

    public final int type;

    public IMMessage source;

    public IMMessage result;

    public MessageFieldUpdate(int type) {
        this.type = type;
    }
}
