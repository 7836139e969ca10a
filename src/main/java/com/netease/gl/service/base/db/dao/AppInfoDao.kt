package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceconfig.game.AppInfoEntity

/** The queries of AppInfoDao, as its Room implementation (AppInfoDao_Impl) serves them. */
interface AppInfoDao {
    fun insert(entities: List<AppInfoEntity>)
    fun deleteAll()
    fun getAppInfoByAppkey(appKey: String?): AppInfoEntity?
    fun getAllAppInfo(): LiveData<List<AppInfoEntity>>
    fun getAllAppInfoList(): List<AppInfoEntity>
}
