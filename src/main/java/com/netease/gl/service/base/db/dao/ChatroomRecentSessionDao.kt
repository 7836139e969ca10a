package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.ChatroomRecentSession

/** The queries of ChatroomRecentSessionDao, as its Room implementation (ChatroomRecentSessionDao_Impl) serves them. */
interface ChatroomRecentSessionDao {
    fun insertSession(session: ChatroomRecentSession)
    fun insertSessions(sessions: List<ChatroomRecentSession>)
    fun deleteAllSessions()
    fun queryAllSessions(): List<ChatroomRecentSession>
}
