/*
 * Computes, as a Callable, the latest messages of the joined chat rooms that belong to the given
 * server ids. call defers to loadChatroomLatestMsg, which filters
 * ChatRoomManager.joinedChatRoomAsList by serverId membership and passes the remaining rooms to
 * getChatroomLatestMsg. PatchProxy may first supply a patched result for either method.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import java.util.concurrent.Callable

class ChatroomNewMsgCallable(private val serverId: List<String>) : Callable<List<ChatroomRecentContact>?> {
    override fun call(): List<ChatroomRecentContact>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6161, arrayOf<Class<*>>(), Any::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<ChatroomRecentContact>?
        }
        return loadChatroomLatestMsg()
    }

    private fun loadChatroomLatestMsg(): List<ChatroomRecentContact>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6160, arrayOf<Class<*>>(), List::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<ChatroomRecentContact>?
        }
        val rooms: List<Chatroom> = ChatRoomManager.joinedChatRoomAsList.filter { it.serverId in serverId }
        // If no room matches, which includes an empty serverId list, the result is null rather
        // than an empty list.
        return if (rooms.isEmpty()) null else ChatRoomManager.getChatroomLatestMsg(rooms)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
