/*
 * Event for opening a chatroom, carrying optional channel, square and URL values and an autoJoin
 * flag that defaults to false; @JvmOverloads gives Java callers constructors that leave out
 * trailing defaults.
 */
package com.netease.gl.service.base.event.chatroom

import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util

/**
 * 打开某个聊天室，进入聊天室，[SpecificChatroomEvent]相反
 */
class ChatroomPageCheckoutEvent @JvmOverloads constructor(
    val chatroom: Chatroom,
    val channelId: String? = null,
    val squareId: String? = null,
    val url: String? = null,
    val autoJoin: Boolean = false
) {

    /**
     * Starts null and changes only when one of the to* methods runs; each later call overwrites
     * it.
     */
    var type: String? = null

    fun toChatRoom() {
        type = Util.d("")
    }

    fun toChannel() {
        type = Util.d("")
    }

    fun toSquare() {
        type = Util.d("")
    }

    companion object{
        const val TARGET_CHATROOM = "CHAT_ROOM"
        const val TARGET_CHANNEL = "CHANNEL"
        const val TARGET_SQUARE = "SQUARE"
    }
}
