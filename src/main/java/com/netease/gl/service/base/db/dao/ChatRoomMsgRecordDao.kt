package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord

/** The queries of ChatRoomMsgRecordDao, as its Room implementation (ChatRoomMsgRecordDao_Impl) serves them. */
interface ChatRoomMsgRecordDao {
    fun insertMessage(msgRecord: MutableList<ChatRoomMsgRecord>)
    fun insertMessage(msgRecord: ChatRoomMsgRecord)
    fun updateMessageRecord( serverId: String?, channelId: String?, maxMsgId: Long, readMsgId: Long, mentionMeMaxMsgId: Long, )
    fun updateMessageRecord( serverId: String?, channelId: String?, readMsgId: Long, )
    fun deleteMessageRecord(serverId: String?)
    fun deleteMessageRecord(serverId: String?, channelId: String?)
    fun updateMessageRecordLatestMsg( serverId: String?, channelId: String?, latestMsg: String?, )
    fun updateLastFetchTime( serverId: String?, channelId: String?, lastFetchTime: Long, )
    fun updateRecentContactTimeAnchor( serverId: String?, channelId: String?, recentContactTimeAnchor: Long, )
    fun queryMsgRecord(serverId: String?, channelId: String?): ChatRoomMsgRecord?
    fun queryMsgRecord(serverId: String?): MutableList<ChatRoomMsgRecord>
    fun queryMsgRecordCount(serverId: String?): Int
}
