package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.SheildEntity

/** The queries of SheildDao, as its Room implementation (SheildDao_Impl) serves them. */
interface SheildDao {
    fun insert(entity : SheildEntity) : Long
    fun delete(entity : SheildEntity) : Int
    fun query(uid: String?) : SheildEntity?
    fun query() : List<SheildEntity>
}
