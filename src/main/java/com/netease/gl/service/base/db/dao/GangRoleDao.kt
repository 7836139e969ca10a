package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity

/** The queries of GangRoleDao, as its Room implementation (GangRoleDao_Impl) serves them. */
interface GangRoleDao {
    fun insert(entities: List<GangRoleInfoEntity>)
    fun getUid( appKey: String?, server: String?, role: String? ): String?
    fun query( appKey: String?, server: String?, role: String? ): GangRoleInfoEntity?
}
