package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.entity.RevokeMessageEntity

/** The queries of RevokeMessageDao, as its Room implementation (RevokeMessageDao_Impl) serves them. */
interface RevokeMessageDao {
    fun insert(pRevokeMessageEntities: RevokeMessageEntity): Unit
    fun insert(pRevokeMessageEntities: List<RevokeMessageEntity>): Unit
    fun delete(uuid: String?): Unit
    fun delete(uuid: List<String>?): Unit
    fun queryAll(): List<RevokeMessageEntity>
}
