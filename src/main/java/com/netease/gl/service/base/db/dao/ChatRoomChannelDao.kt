package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity

/** The queries of ChatRoomChannelDao, as its Room implementation (ChatRoomChannelDao_Impl) serves them. */
interface ChatRoomChannelDao {
    fun insertChannel(channelEntity: ChannelEntity)
    fun insertChannel(channelEntity: List<ChannelEntity>)
    fun queryAllChannel(): List<ChannelEntity>
    fun queryChannel(channelId: String?): ChannelEntity?
}
