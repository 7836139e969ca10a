/*
 * Reads the channel group entity for a server ID from the chat-ext repo, returning null when that
 * repo is absent and making no network request.
 */
package com.netease.gl.repo

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import java.util.concurrent.Callable

class QueryChannelGroupListDbCallable<V>(private val serverId:String) :
    Callable<ChannelGroupEntity?> {
    override fun call(): ChannelGroupEntity? {
        return RepoHelper.getChatExtRepo()?.queryChatRoomGroupEntity(serverId)
    }
}
