package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceuser.db.entity.sync.TimetagEntity

/** The queries of SyncDao, as its Room implementation (SyncDao_Impl) serves them. */
interface SyncDao {
    fun insertTimetag(entity : TimetagEntity)
    fun queryTimetag(tag: String?) : Long
}
