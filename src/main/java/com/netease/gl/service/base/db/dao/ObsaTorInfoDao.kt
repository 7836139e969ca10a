package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity

/** The queries of ObsaTorInfoDao, as its Room implementation (ObsaTorInfoDao_Impl) serves them. */
interface ObsaTorInfoDao {
    fun insert(entity: ObsaTorInfoEntity)
    fun query(uid: String?): ObsaTorInfoEntity?
    fun query(): List<ObsaTorInfoEntity>?
}
