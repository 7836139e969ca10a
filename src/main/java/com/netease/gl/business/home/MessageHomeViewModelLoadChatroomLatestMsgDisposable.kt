/*
 * Callable that returns ChatRoomManager's latest-message entries for all chatrooms unchanged, so
 * the lookup runs wherever the caller schedules it.
 */
package com.netease.gl.business.home

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import java.util.concurrent.Callable

object MessageHomeViewModelLoadChatroomLatestMsgDisposable : Callable<List<ChatroomRecentContact>> {
    @Throws(Exception::class)
    override fun call(): List<ChatroomRecentContact> {
        return collectChatroomMsgs()
    }

    private fun collectChatroomMsgs(): List<ChatroomRecentContact> {
        return ChatRoomManager.getAllChatroomLatestMsg()
    }

}
