/*
 * Declares the chat room manager contract, in which servers are keyed by serverId and channels by
 * serverId plus channelId. Overloads of getServerId and getChannelId take either an IMMessage or a
 * session id and return plain String ids, and getSessionId combines the two ids into one String.
 * The message record methods cache, update and query ChatRoomMsgRecord entries under the same
 * server and channel keys. Other members cover joined-room lists, nickname and member-count text,
 * toasts, role bind notices, user snapshots and a guide dialog.
 */
package com.netease.gl.serviceim.business.chatroom.interfaces

import android.content.Context
import androidx.fragment.app.DialogFragment

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.runtime.cache.SetDataCache
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo
import com.netease.gl.servicenet.proto.result.GLProtoResult

import kotlin.Pair

interface IChatRoomManager {

    fun isChatRoomJoined(serverId: String): Boolean

    fun isSpecificVisibleChatRoomMessage(message: IMMessage): Boolean

    fun getChatRoomById(serverId: String): Chatroom

    fun getChatRoomCache(serverId: String): Chatroom

    fun getJoinedChatRoomAsList(): MutableList<Chatroom>

    /**
     * Unlike getJoinedChatRoomAsList, this may return null, so callers have to handle a null list
     * as well as an empty one.
     */
    fun getJoinedChannelAsList(): MutableList<Channel>?

    fun saveJoinedChatRoom(chatRoomList: MutableList<Chatroom>)

    fun saveBindRoleGameServerChatRoom(chatRoomList: MutableList<Chatroom>)

    fun getServerId(message: IMMessage): String

    fun getChannelId(message: IMMessage): String

    fun getServerId(sessionId: String): String

    fun getChannelId(sessionId: String): String

    /**
     * Builds one String from a server id and a channel id, while the getServerId and getChannelId
     * overloads that take a sessionId go the other way, from one String to each id.
     */
    fun getSessionId(mServerId: String, mChannelId: String): String

    fun addChatRoom(chatRoom: Chatroom)

    fun removeChatRoom(serverId: String)

    fun removeChannel(serverId: String, channelId: String)

    fun jumpChannel(context: Context, squareId: String, channel: Channel)

    fun isJoinedV1V2(serverId: String, channelId: String): Boolean

    fun cacheChannel(channelEntity: ChannelEntity)

    fun cacheChannelGroup(channelGroupEntity: ChannelGroupEntity)

    fun getChannelCache(channelId: String): Channel

    /**
     * The result is nullable, and the second overload takes a uid that may itself be null.
     */
    fun getChatRoomNickName(message: IMMessage): String?

    fun getChatRoomNickName(uid: String?): String?

    fun getChatRoomMemberCount(count: Long): String

    /**
     * Turns an online count into display text, taking an Int where getChatRoomMemberCount takes a
     * Long.
     */
    fun getChatRoomOnlineMemberCount(count: Int): String

    fun getPushTitle(sessionId: String): String

    fun toastChatroomNotExist(protoResult: GLProtoResult)

    fun toastVersionNotSupport(context: Context)

    fun getUserSnapshot(message: IMMessage): GodLikeNimUserInfo?

    fun updateUserSnapshot(data: List<IMMessage>)

    fun isCreator(message: IMMessage): Boolean

    fun previewChatRoom(): SetDataCache<Chatroom>

    /**
     * The record is keyed by serverId and channelId, and msgRecord may be null.
     */
    fun cacheMsgRecord(serverId: String, channelId: String, msgRecord: ChatRoomMsgRecord?)

    /**
     * The batch form is keyed by serverId only, and both the list and each element may be null, so
     * an implementation has to accept nulls at both levels.
     */
    fun cacheMsgRecords(serverId: String, msgRecords: List<ChatRoomMsgRecord?>?)

    fun updateMsgRecordLastFetchTime(serverId: String, channelId: String, lastFetchTime: Long)

    fun updateMsgRecordLatestMsg(serverId: String, channelId: String, latestMsg: ChatRoomMsgEntity?)

    fun updateRecentContactAnchorTime(serverId: String, channelId: String, recentContactAnchorTime: Long)

    /**
     * The result is nullable, so callers must handle the case where no record comes back.
     */
    fun checkMsgRecord(serverId: String, channelId: String): ChatRoomMsgRecord?

    fun checkServerAnchorOnOpen()

    /**
     * Returns a Long count paired with a Boolean flag, whereas getServerRealUnreadCount returns
     * only a Long.
     */
    fun getServerUnreadCount(serverId: String): Pair<Long, Boolean>

    fun getServerRealUnreadCount(serverId: String): Long

    fun getLastServerSquareId(): String

    fun getSquareIdByServerId(serverId: String): String

    fun notifyChatroomRoleBind(roleEntity: RoleEntity)

    fun notifyChatroomRoleUnbind(appKey: String, server: String, roleId: String)

    fun parseChatRoomMsg(message: IMMessage): ChatRoomMsgEntity

    fun parseChatRoomMsg(message: ChatRoomMsgDetails): ChatRoomMsgEntity

    fun getServerMsgRecordList(serverId: String): MutableList<ChatRoomMsgRecord>

    fun haveJoinedChatRoom(): Boolean

    fun haveJoinedChannel(channelId: String): Boolean

    fun checkUserInfoUpdateChannels(uid: String, serverId: String): List<String>

    /**
     * The interceptor is optional and defaults to null, so callers can omit it; its type takes an
     * EnterEffectNotificationEntity and returns nothing.
     */
    fun createChannelMsgData(channel: Channel, interceptor: ((data: EnterEffectNotificationEntity) -> Unit)? = null): MessageData

    fun sendServerAnchor(serverIds: MutableList<String>)

    /** The guide to the game card, queued among the circle's dialogs; callback runs when it closes. */
    fun createGameCardGuideDialog(callback: () -> Unit): DialogFragment
}
