package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceim.entity.GroupNotificationEntity

/** The queries of GroupNotificationDao, as its Room implementation (GroupNotificationDao_Impl) serves them. */
interface GroupNotificationDao {
    fun insert(entity: GroupNotificationEntity): Long
    val unreadCount: Int?
    fun queryBlock(limit: Int): MutableList<GroupNotificationEntity>
    fun query(offset: Int, limit: Int): LiveData<MutableList<GroupNotificationEntity>>
    fun queryAll(): LiveData<MutableList<GroupNotificationEntity>>
}
