package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity

/** The queries of GangDao, as its Room implementation (GangDao_Impl) serves them. */
interface GangDao {
    fun insert(entity: GangEntity): Long
    fun query(appKey: String?, server: String?, gid: String?): LiveData<GangEntity>
    fun querySync(appKey: String?, server: String?, gid: String?): GangEntity?
}
