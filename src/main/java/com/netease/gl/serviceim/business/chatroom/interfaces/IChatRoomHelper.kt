/*
 * Declares the chat room operations the IM module relies on. They cover storing joined and
 * role-bound chat rooms, translating session ids to and from server and channel ids, reading
 * sender and room details off IM messages, caching message records, channels and channel groups,
 * and reporting role bind or unbind. Implementations own any cache these methods share.
 */
package com.netease.gl.serviceim.business.chatroom.interfaces

import androidx.fragment.app.DialogFragment

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo

import kotlin.Pair

interface IChatRoomHelper {
    fun saveJoinedChatRoom(chatroomList : List<Chatroom>?)
    fun saveBindRoleGameServerChatRoom(chatroomList: List<Chatroom>?)
    /**
     * Returns two values together, a Long and a Boolean, for a single server id.
     */
    fun getServerUnreadCount(serverId: String): Pair<Long, Boolean>
    fun getServerMsgRecordList(serverId: String): List<ChatRoomMsgRecord>
    // 获取聊天室频道消息相关
    fun getServerId(sessionId: String): String
    fun getChannelId(sessionId: String): String
    fun getPushTitle(sessionId: String): String
    /**
     * Builds a session id from a server id and a channel id.
     */
    fun getSessionId(mServerId: String, mChannelId: String): String
    fun getChatRoomById(serverId: String): Chatroom
    /**
     * Like getChatRoomById, it returns a non-null Chatroom for a server id, so an implementation
     * must produce one even when nothing is stored.
     */
    fun getChatRoomCache(serverId: String): Chatroom
    fun getJoinedChatRoomAsList(): List<Chatroom>
    fun getLastServerSquareId(): String

    /**
     * Nullable, so callers must handle a message that yields no user snapshot.
     */
    fun getUserSnapshot(message: IMMessage): GodLikeNimUserInfo?
    fun parseChatRoomMsg(message: IMMessage): ChatRoomMsgEntity
    fun parseChatRoomMsg(message: ChatRoomMsgDetails): ChatRoomMsgEntity
    fun isSpecificVisibleChatRoomMessage(message: IMMessage): Boolean
    fun getServerId(message: IMMessage): String
    fun getChannelId(message: IMMessage): String
    /**
     * The uid overload may return null, while the IMMessage overload below must always return a
     * String.
     */
    fun getChatRoomNickName(uid: String): String?
    fun getChatRoomNickName(message: IMMessage): String
    fun isCreator(message: IMMessage): Boolean
    /**
     * Accepts a null server id and may answer null.
     */
    fun getSquareIdByServerId(serverId: String?): String?

    fun addChatRoom(chatroom: Chatroom)
    fun removeChatRoom(serverId: String)
    fun checkServerAnchorOnOpen()

    fun notifyChatroomRoleBind(role: RoleEntity)
    fun notifyChatroomRoleUnbind(serverId: String, roleId: String, source: String)

    /**
     * The caller's callback is handed over with the dialog.
     */
    fun createGameCardGuideDialog(callback: () -> Unit): DialogFragment

    fun updateUserSnapshot(messages: List<IMMessage>)
    /**
     * These cache writers are keyed by server id, and most are also keyed by channel id.
     */
    fun updateMsgRecordLatestMsg(serverId: String, channelId: String, message: ChatRoomMsgEntity): Unit
    fun cacheMsgRecords(serverId: String, messageList: List<ChatRoomMsgRecord>): Unit
    fun cacheMsgRecord(serverId: String, channelId: String, message: ChatRoomMsgRecord): Unit
    fun updateMsgRecordLastFetchTime(serverId: String, channelId: String, timeTag: Long): Unit
    fun cacheChannel(channel: ChannelEntity): Unit
    fun cacheChannelGroup(channelGroup: ChannelGroupEntity): Unit
    fun haveJoinedChatRoom(): Boolean
}
