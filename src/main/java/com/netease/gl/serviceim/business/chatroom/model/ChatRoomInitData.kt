package com.netease.gl.serviceim.business.chatroom.model

/** Where the user stopped reading in one channel of a chat room, as the server first hands it out. */
data class ChatRoomInitData(
    var serverId: String? = null,
    val channelId: String? = null,
    val readMsgId: Long = 0
)
