package com.netease.gl.business.chatroom.utils

import android.content.Context
import com.netease.gl.business.chatroom.cache.ChatroomUserDataCache
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.service.runtime.cache.SetDataCache
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

/**
 * The chat room state's helpers, over the caches that [ChatRoomManager] keeps.
 */
object ChatRoomHelper {

    val channelMap: MapDataCache<String, Channel>
        get() = ChatRoomManager.channelMap

    val userDataCache: ChatroomUserDataCache
        get() = ChatRoomManager.getUserDataCache()

    val previewChatRoom: SetDataCache<Chatroom>
        get() = ChatRoomManager.getPreviewChatRoom()

    @JvmStatic
    fun getLastChatroom(): Chatroom? = ChatRoomManager.lastChatroom

    @JvmStatic
    fun setLastChatroom(chatroom: Chatroom?) {
        ChatRoomManager.lastChatroom = chatroom
    }

    @JvmStatic
    fun getSpecificChatroom(): Chatroom? = ChatRoomManager.specificChatroom

    @JvmStatic
    fun setSpecificChatroom(chatroom: Chatroom?) {
        ChatRoomManager.specificChatroom = chatroom
    }

    @JvmStatic
    fun setSpecificChannel(channel: Channel?) {
        ChatRoomManager.specificChannel = channel
    }

    fun setChatroomRole(serverId: String?, role: RoleEntity?) = ChatRoomManager.setChatroomRole(serverId, role)

    fun handleChatroomRoleChange(serverId: String?, role: RoleEntity?) = ChatRoomManager.handleChatroomRoleChange(serverId, role)

    fun cacheBlockUidList(serverId: String?, channelId: String?, members: List<BlackMember?>?) =
        ChatRoomManager.cacheBlockUidList(serverId, channelId, members)

    fun requestChatroomBlackListMember(serverId: String?, channelId: String?) =
        ChatRoomManager.requestChatroomBlackListMember(serverId, channelId)

    fun toastChatroomNotExist(result: GLProtoResult) = ChatRoomManager.toastChatroomNotExist(result)

    fun getChatRoomById(serverId: String?): Chatroom? = ChatRoomManager.getChatroom(serverId)

    fun isChatRoomJoined(serverId: String?): Boolean = ChatRoomManager.isChatRoomJoined(serverId)

    fun getChannelCache(channelId: String?): Channel? = ChatRoomManager.getChannelCache(channelId)

    fun jumpChannel(context: Context?, squareId: String?, channel: Channel?) = ChatRoomManager.jumpChannel(context, squareId, channel)

    @JvmStatic
    fun getUserSnapshot(message: IMMessage): GodLikeNimUserInfo? = ChatRoomManager.getUserSnapshot(message)

    fun getMemberDisplayName(user: UserInfoEntity?, defaultName: String?): String? =
        ChatRoomManager.getMemberDisplayName(user, defaultName)

    fun getChatRoomMemberCount(count: Long): String = ChatRoomManager.getChatRoomMemberCount(count)

    fun getChatRoomOnlineMemberCount(count: Int): String = ChatRoomManager.getChatRoomOnlineMemberCount(count)

    /** The message's text as a one-line summary. */
    fun getSimpleMsgContent(message: ChatRoomMsgEntity): String = message.content?.replace('\n', ' ') ?: ""
}
