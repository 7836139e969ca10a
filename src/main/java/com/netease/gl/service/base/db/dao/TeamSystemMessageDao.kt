package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity

/** The queries of TeamSystemMessageDao, as its Room implementation (TeamSystemMessageDao_Impl) serves them. */
interface TeamSystemMessageDao {
    fun insertSystemMessage(pSystemMessageEntities: List<TeamSystemMessageEntity>)
    fun updateSystemMessageStatus(serverId: String, status: Int)
    fun queryLastSystemMessagesBlock(): TeamSystemMessageEntity?
    fun querySystemMessageByServerId(serverId: String): TeamSystemMessageEntity?
    fun queryServerIdByType(type: List<Int>): List<String>
    fun querySystemMessageByTypeBlock(type: List<Int>, offset: Int, count: Int): List<TeamSystemMessageEntity>
    fun queryTeamSystemMessagesBlock(offset: Int, count: Int): List<TeamSystemMessageEntity>
    fun queryTeamSystemMessageUnreadCountBlock(): Int
    fun queryAllServerId(): List<String>
    fun clearAllSystemMessageUnread()
    fun updateSystemReadState(serverId: String, readState: Int)
    fun deleteAllSystemMessage()
    fun clearSystemMessageByType(type: List<Int>)
    fun insertSystemMessage(pSystemMessageEntity: TeamSystemMessageEntity)
}
