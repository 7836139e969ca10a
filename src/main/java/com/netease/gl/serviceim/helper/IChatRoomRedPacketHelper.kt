package com.netease.gl.serviceim.helper

import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState

/**
 * Implemented by ChatRoomRedPacketHelper.
 */
interface IChatRoomRedPacketHelper {
    fun getState(redPacketId: String?): Int

    fun saveRedPacketState(entity: ChatRoomRedPacketState)
}
