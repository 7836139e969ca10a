package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.game.model.ChatOnlineStateEntity

/** The queries of ChatOnlineStateDao, as its Room implementation (ChatOnlineStateDao_Impl) serves them. */
interface ChatOnlineStateDao {
    fun insert(entity: ChatOnlineStateEntity)
    fun queryBlock(sessionId: String?, sessionType: Int): ChatOnlineStateEntity?
    fun queryByRoleInfo(roleInfo: String?, sessionType: Int): ChatOnlineStateEntity?
}
