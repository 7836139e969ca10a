package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.game.model.ChatRoleEntity

/** The queries of ChatRoleDao, as its Room implementation (ChatRoleDao_Impl) serves them. */
interface ChatRoleDao {
    fun insert(entity: ChatRoleEntity): Unit
    fun insert(entities: List<ChatRoleEntity>): Unit
    fun queryChatRole( game: String?, server: String?, role: String? ): ChatRoleEntity?
    fun updateNameAndAvatar( game: String?, server: String?, role: String?, nick: String?, avatar: String? ): Unit
}
