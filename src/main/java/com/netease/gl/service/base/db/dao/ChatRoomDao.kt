package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.Chatroom

/** The queries of ChatRoomDao, as its Room implementation (ChatRoomDao_Impl) serves them. */
interface ChatRoomDao {
    fun insertChatRoom(chatRoom: Chatroom): Unit
    fun insertChatRoom(chatRooms: List<Chatroom>): Unit
    fun delete(serverId: String?): Unit
    fun deleteAll(): Unit
    fun updateExtension(serverId: String?, extension: String?): Unit
    fun queryChatRoom(serverId: String?): Chatroom?
    fun queryAllChatRoom(): List<Chatroom>?
}
