/*
 * Runs as a Callable for one channel-member-change message and removes that channel from the
 * server's joined-channel list when the message targets include the current user's uid. Nothing
 * happens when the server id or channel id is null.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.socket.ChannelMemberChangeMsg
import java.util.concurrent.Callable

class HandleChannelMemberChangeTask internal constructor(
    private val channelMemberChangeMsg: ChannelMemberChangeMsg,
    private val serverId: String?
) : Callable<Unit> {
    @Throws(Exception::class)
    override fun call() {
        // Only the current user leaving the channel removes it from the joined list
        if (channelMemberChangeMsg.target?.contains(RepoHelper.getUid()) == true
            && null != serverId && null != channelMemberChangeMsg.channelId
        ) {
            // When the chat extension repository is null, the safe call skips the removal.
            RepoHelper.getChatExtRepo()
                ?.removeJoinedChannel(serverId, channelMemberChangeMsg.channelId)
        }
    }
}
