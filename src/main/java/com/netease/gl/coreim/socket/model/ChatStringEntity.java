package com.netease.gl.coreim.socket.model;

import com.google.gson.annotations.SerializedName;

/**
 * 内容为字符串的聊天消息
 */
public class ChatStringEntity extends ChatEntity {

    @SerializedName("content")
    public String content;

    @Override
    public String getContent() {
        return content;
    }
}
