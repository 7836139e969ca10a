package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.service.base.proto.model.RoleExtraInfo

/** The queries of RoleExtraInfoDao, as its Room implementation (RoleExtraInfoDao_Impl) serves them. */
interface RoleExtraInfoDao {
    fun insert(entity: RoleExtraInfo): Unit
    fun query(appKey: String?, server: String?, role: String?): LiveData<RoleExtraInfo>
}
