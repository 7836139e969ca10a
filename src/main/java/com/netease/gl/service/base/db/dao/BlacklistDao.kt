package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceuser.db.entity.BlacklistEntity

/** The queries of BlacklistDao, as its Room implementation (BlacklistDao_Impl) serves them. */
interface BlacklistDao {
    fun insert(user: BlacklistEntity): Long
    fun insert(list: MutableList<BlacklistEntity>)
    fun delete(user: BlacklistEntity): Int
    fun deleteAll()
    fun query(accid: String?): BlacklistEntity?
    fun query(): MutableList<BlacklistEntity>
}
