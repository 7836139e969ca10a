/*
 * Declares a single handler taking a socket ChatEntity; implementers decide what each notify
 * message does.
 */
package com.netease.gl.serviceim.business.chatroom.interfaces

import com.netease.gl.coreim.socket.model.ChatEntity

interface IChatroomApplyNoticeHelper {
    fun handleNotifyMessage(chatEntity: ChatEntity)
}
