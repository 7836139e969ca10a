/*
 * Computes the newest chat-room messages for a given set of channels, as a Callable. call defers
 * to loadChannelLatestMsg, which builds a key for each requested (first, second) pair with
 * ChatRoomManager.getSessionId. It keeps the ChatRoomManager records whose serverId and channelId
 * produce one of those keys, and passes them to getChannelLatestMsg. Before running its own body,
 * each method lets PatchProxy return a patched result.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import java.util.concurrent.Callable

class ChannelNewMsgCallable(private val channelIdList: List<Pair<String, String>>) : Callable<List<ChannelRecentContact>?> {
    override fun call(): List<ChannelRecentContact>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6159, arrayOf<Class<*>>(), Any::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<ChannelRecentContact>?
        }
        return loadChannelLatestMsg()
    }

    private fun loadChannelLatestMsg(): List<ChannelRecentContact>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6158, arrayOf<Class<*>>(), List::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<ChannelRecentContact>?
        }
        val records = ChatRoomManager.chatRoomRecords
        // Pairs are turned into keys with the same getSessionId call that is used on the records
        // below, so matching compares combined keys; building a set also drops duplicate pairs.
        val channelIdSet = channelIdList.map {
            ChatRoomManager.getSessionId(it.first, it.second)
        }.toSet()
        val channelRecords = mutableListOf<ChatRoomMsgRecord?>()
        records.forEach {
            if (channelIdSet.contains(ChatRoomManager.getSessionId(it.serverId, it.channelId))) {
                channelRecords.add(it)
            }
        }
        // Null, not an empty list, means no record belongs to the requested channels, so
        // getChannelLatestMsg never receives an empty list.
        return if (channelRecords.isEmpty()) null else ChatRoomManager.getChannelLatestMsg(channelRecords)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
