package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.team.model.BotInfo

/** The queries of BotInfoDao, as its Room implementation (BotInfoDao_Impl) serves them. */
interface BotInfoDao {
    fun insertAll(list: MutableList<BotInfo>)
    fun queryAll(): MutableList<BotInfo>
}
