package com.netease.gl.service.base.db.dao

import com.netease.gl.servicecc.entity.CCLiveStatuesEntity

/** The queries of CCLiveNotifyDao, as its Room implementation (CCLiveNotifyDao_Impl) serves them. */
interface CCLiveNotifyDao {
    fun delete(entity: CCLiveStatuesEntity): Int
    fun insert(entity: CCLiveStatuesEntity): Long
    fun insertAll(entity: List<CCLiveStatuesEntity>)
    fun queryAll(): List<CCLiveStatuesEntity>
    fun queryByTeamId(teamId: String?): MutableList<CCLiveStatuesEntity>
}
