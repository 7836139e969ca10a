package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceim.entity.SessionEntity

/** The queries of SessionDao, as its Room implementation (SessionDao_Impl) serves them. */
interface SessionDao {
    fun insertSession(session: SessionEntity)
    fun insertSessions(sessions: MutableList<SessionEntity>)
    fun clearUnreadCount(uid: String?, sessionType: Int)
    fun setUnreadCount( uid: String?, sessionType: Int, unreadnum: Int, )
    fun updateStatusAndTime( uid: String?, sessionType: Int, msgStatus: Int, time: Long, )
    fun updateTag( uid: String?, sessionType: Int, tag: Long, )
    fun updateContent( uid: String?, sessionType: Int, text: String?, )
    fun updateAttach( uid: String?, sessionType: Int, text: String?, )
    fun updateExtension( uid: String?, sessionType: Int, extension: String?, )
    fun updateAfterClearMessages( uid: String?, sessionType: Int, attachV: String?, contentV: String?, status: Int, msgType: Int, )
    fun deleteSession(uid: String?, sessionType: Int)
    fun querySession(messageId: String?): SessionEntity?
    fun querySession(uid: String?, sessionType: Int): SessionEntity?
    fun queryGangSessionByRoleInfo(roleInfo: String?): SessionEntity?
    fun queryNewP2PSessions(): LiveData<MutableList<SessionEntity>>
    fun queryAllPrivateSessions(): MutableList<SessionEntity>
    fun queryAllNIMSessions(): MutableList<SessionEntity>
    fun queryAllSessions(): MutableList<SessionEntity>
    fun queryAllGameSessions(): MutableList<SessionEntity>
    fun queryAllObsaTor(): MutableList<SessionEntity>
    fun queryAllP2PSessions(): MutableList<SessionEntity>
    fun queryAllTeamSessions(): MutableList<SessionEntity>
    fun querySessionsByType(mSessionType: Int): MutableList<SessionEntity>
    fun querySessionsByTypes(sessionTypes: List<Int?>?): MutableList<SessionEntity>
}
