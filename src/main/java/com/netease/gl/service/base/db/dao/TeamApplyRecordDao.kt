package com.netease.gl.service.base.db.dao

import com.netease.gl.service.base.db.entity.TeamApplyRecordEntity

/** The queries of TeamApplyRecordDao, as its Room implementation (TeamApplyRecordDao_Impl) serves them. */
interface TeamApplyRecordDao {
    fun insertRecord(recordEntity: TeamApplyRecordEntity)
    fun delete(teamId: String?, uId: String?)
    fun queryRecord(teamId: String?, uId: String?): TeamApplyRecordEntity?
}
