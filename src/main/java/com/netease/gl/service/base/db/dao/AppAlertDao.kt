package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.system.model.AppAlertEntity

/** The queries of AppAlertDao, as its Room implementation (AppAlertDao_Impl) serves them. */
interface AppAlertDao {
    fun insert(appAlertEntity: AppAlertEntity)
    fun queryAppAlertEntity(id: String?): AppAlertEntity?
}
