/*
 * Deletes one channel's recent-contact record through the chat extension repository, keyed by
 * server id and channel id and stamped with the time it runs; it does nothing when the repository
 * is null.
 */
package com.netease.gl.business.home.privateteammessage

import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.helper.RepoHelper

class DeleteChannelRecentContactRunnable(
    private val recent: RecentContact
) : Runnable {

    override fun run() {
        val currentTime: Long = System.currentTimeMillis()
        // The recent contact must be a ChannelRecentContact, because any other type fails the
        // cast.
        RepoHelper.getChatExtRepo()
            ?.deleteChannelRecentContact((recent as ChannelRecentContact).channel.serverId,
                recent.channel.channelId,
                currentTime)
    }
}
