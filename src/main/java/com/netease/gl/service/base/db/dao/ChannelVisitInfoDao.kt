package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.ChannelVisitInfo

/** The queries of ChannelVisitInfoDao, as its Room implementation (ChannelVisitInfoDao_Impl) serves them. */
interface ChannelVisitInfoDao {
    fun deleteBeforeTime( serverId: String?, channelId: String?, time: Long )
    fun getCountAfterTime( serverId: String?, channelId: String?, time: Long ): Int
    fun insert(channelEntity: ChannelVisitInfo)
}
