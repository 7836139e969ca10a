package com.netease.gl.business.home.source

import com.netease.gl.serviceim.business.chatroom.model.Chatroom

/** 一个聊天室 (游戏服务器频道) 的 Tab; id 为 [TabType.CHAT] 的值加服务器 id. */
class ChatRoomTab(var chatroom: Chatroom?) : SimpleTab(TabType.CHAT) {

    override fun key(): String = chatroom?.serverId.orEmpty()

    override fun isCanDrag(): Boolean = true

    override fun getLogInfo(): Any? = chatroom?.serverId

    override fun update(other: IMsgTab) {
        super.update(other)
        if (other is ChatRoomTab) {
            chatroom = other.chatroom
        }
    }
}
