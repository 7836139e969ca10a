package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity

/** The queries of AdminSyncFeedDao, as its Room implementation (AdminSyncFeedDao_Impl) serves them. */
interface AdminSyncFeedDao {
    fun insert(entity: AdminSyncFeedEntity): Long
    fun insertAll(entity: List<AdminSyncFeedEntity>)
    fun delete(entity: AdminSyncFeedEntity): Int
    fun query(tid: String?): AdminSyncFeedEntity?
    fun queryAll(): MutableList<AdminSyncFeedEntity?>?
}
