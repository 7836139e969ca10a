/*
 * Callable that gets the latest message of every channel from ChatRoomManager. It drops each
 * channel that GroupArchiveCache reports as folded, so folded channels are left out of the
 * returned list.
 */
package com.netease.gl.business.home

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.business.teammanage.cache.GroupArchiveCache
import java.util.concurrent.Callable

object MessageHomeViewModelLoadChannelLatestMsgDisposable :
    Callable<List<ChannelRecentContact>> {
    @Throws(Exception::class)
    override fun call(): List<ChannelRecentContact> {
        return collectChannelMsgs()
    }

    private fun collectChannelMsgs(): List<ChannelRecentContact> {
        val msgs = ChatRoomManager.getAllChannelLatestMsg()
        return msgs.filterNot { GroupArchiveCache.isChannelFolded(it.channel.channelId) }
    }

}
