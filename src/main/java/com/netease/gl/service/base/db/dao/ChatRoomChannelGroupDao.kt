package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity

/** The queries of ChatRoomChannelGroupDao, as its Room implementation (ChatRoomChannelGroupDao_Impl) serves them. */
interface ChatRoomChannelGroupDao {
    fun insertChannelGroup(channelGroups: ChannelGroupEntity)
    fun updateLocalExt(serverId: String?, localExt: String?)
    fun delete(serverId: String?)
    fun queryChannelGroup(serverId: String?): ChannelGroupEntity?
}
