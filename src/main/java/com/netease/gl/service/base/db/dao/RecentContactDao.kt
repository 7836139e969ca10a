package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceim.entity.RecentContactEntity

/** The queries of RecentContactDao, as its Room implementation (RecentContactDao_Impl) serves them. */
interface RecentContactDao {
    fun insert(entity: RecentContactEntity)
    fun queryAll(limit: Int): LiveData<List<RecentContactEntity>>
    fun queryByType(type: Int, limit: Int): LiveData<List<RecentContactEntity>>
}
