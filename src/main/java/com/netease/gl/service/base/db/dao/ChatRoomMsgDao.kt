package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity

/** The queries of ChatRoomMsgDao, as its Room implementation (ChatRoomMsgDao_Impl) serves them. */
interface ChatRoomMsgDao {
    fun insertMessage(message: ChatRoomMsgEntity): Unit
    fun insertMessages(messages: List<ChatRoomMsgEntity>): Unit
    fun queryMessagesLatest(serverId: String?, channelId: String?): List<ChatRoomMsgEntity>
    fun updateAttach(uuid: String?, attach: String?): Unit
    fun updateAttachStatus(uuid: String?, status: Int): Unit
    fun updateStatusAndTime( uuid: String?, status: Int, time: Long ): Unit
    fun updateNivStatus(uuid: String?, nivStatus: String?)
    fun updateContent(uuid: String?, text: String?): Unit
    fun updateRemoteExtension(uuid: String?, text: String?): Unit
    fun deleteOldMsg(serverId: String?, channelId: String?): Unit
}
