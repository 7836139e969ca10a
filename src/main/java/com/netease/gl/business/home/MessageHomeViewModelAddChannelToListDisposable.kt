/*
 * Builds one home-list entry for a channel on a Callable. It returns null when ChatRoomManager has
 * no cached channel or no chat room for the server id. Otherwise the entry carries the latest
 * message record, if one exists, and its unread count is refreshed before it is returned.
 */
package com.netease.gl.business.home

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import java.util.concurrent.Callable

class MessageHomeViewModelAddChannelToListDisposable(private val channelId: String, private val serverId: String) :
    Callable<ChannelRecentContact?> {

    @Throws(Exception::class)
    override fun call(): ChannelRecentContact? {
        return createRecentContact()
    }

    private fun createRecentContact(): ChannelRecentContact? {
        return ChatRoomManager.getChannelCache(channelId)?.let {
            ChatRoomManager.getChatRoomById(serverId)?.let { server ->
                val lastEntity = ChatRoomManager.checkMsgRecord(serverId, channelId)?.latestMsg
                ChannelRecentContact(server, it, lastEntity).apply { updateUnreadCount() } as ChannelRecentContact?
            }
        }
    }

}
