package com.netease.gl.serviceim.business.chatroom.model.socket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 聊天室频道分组变动的长连接消息
 */
public class ChatRoomChannelGroupMsg {

    @SerializedName(value = "contentType")
    public String contentType;

    public String serverId;

    public String channelId;

    @SerializedName(value = "target")
    public List<String> target;
}
