package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.game.model.ChatReadStateEntity

/** The queries of ChatReadStateDao, as its Room implementation (ChatReadStateDao_Impl) serves them. */
interface ChatReadStateDao {
    fun delete(entity: ChatReadStateEntity)
    fun insert(entity: ChatReadStateEntity)
    fun queryBlock(sessionId: String?, sessionType: Int): ChatReadStateEntity?
    fun queryByRoleInfo(roleInfo: String?, sessionType: Int): ChatReadStateEntity?
}
