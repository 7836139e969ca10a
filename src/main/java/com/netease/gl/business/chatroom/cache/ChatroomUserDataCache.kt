package com.netease.gl.business.chatroom.cache

import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user's chat room data kept in memory: the joined chat rooms, the game-server chat rooms
 * bound to a role, the roles the user unbound, and the channels where the user is blacklisted.
 */
class ChatroomUserDataCache {

    val joinedChatRoom: MutableMap<String, Chatroom> = ConcurrentHashMap()

    val joinedGameServerChatRoom: MutableMap<String, Chatroom> = ConcurrentHashMap()

    val unbindChatroomRoleList: MutableList<String> = CopyOnWriteArrayList()

    private val blockChannelIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun updateBlockChannelId(channelId: String, blocked: Boolean) {
        if (blocked) blockChannelIds.add(channelId) else blockChannelIds.remove(channelId)
    }

    fun isChannelBlocked(channelId: String?): Boolean = channelId != null && blockChannelIds.contains(channelId)

    fun clear() {
        joinedChatRoom.clear()
        joinedGameServerChatRoom.clear()
        unbindChatroomRoleList.clear()
        blockChannelIds.clear()
    }
}
