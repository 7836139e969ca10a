package com.netease.gl.serviceim.business.chatroom.model.socket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 频道成员变动的长连接消息：target 为变动的成员
 */
public class ChannelMemberChangeMsg {

    @SerializedName(value = "contentType")
    public String contentType;

    public String serverId;

    public String channelId;

    @SerializedName(value = "target")
    public List<String> target;
}
