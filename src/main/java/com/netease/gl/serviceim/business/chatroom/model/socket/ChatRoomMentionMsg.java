package com.netease.gl.serviceim.business.chatroom.model.socket;

/**
 * 频道里有人 @ 了我：mentionAll 为是否 @ 全体
 */
public class ChatRoomMentionMsg {

    public String serverId;

    public String channelId;

    public String mentionAll;
}
