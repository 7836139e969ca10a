package com.netease.gl.serviceim.repo

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.m_2
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.Category
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelAnnouncement
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMemberRoleExt
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackup
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackupItem
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.serviceim.net.chatroom.ChatRoomPinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomUnpinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMentionAllLimitProto
import com.netease.gl.serviceim.net.chatroom.ChatroomSearchProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserAddProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserRemoveProtoV2
import com.netease.gl.serviceim.net.chatroom.channel.ChannelCreateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserRemoveProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import kotlin.Pair

interface ChatroomRepo {
    fun getChatroomDetailWithCache(id: String): m_2<GLResult<Chatroom>>

    /**
     * query chatroom detail info
     *
     */
    fun getChatroomDetail(id: String): m_2<GLResult<Chatroom>>

    fun getChatroomCategory(): m_2<GLResult<List<Category>>>

    fun getChatroomByCategory(serverId: String): m_2<GLResult<List<Chatroom>>>

    fun getChatroomBySquare(serverIds: List<String>): m_2<List<Chatroom>>

    fun getChannelBySquare(
        serverIds: List<String>,
        ld: MutableLiveData<Chatroom>?
    ): m_2<List<ChannelGroup>>

    /**
     * 依据serverIds查询聊天室列表
     */
    fun getChatroomByServerId(serverIds: List<String>): m_2<List<Chatroom>>

    /**
     * 依据serverId查询"livedata"
     */
    fun getChatroomByServerIdLd(ids: List<String>): LiveData<List<Chatroom>>

    fun joinDefaultChatroom(lastKey: String?): m_2<Chatroom>

    /**
     * 加入游戏服ID绑定的聊天室
     */
    fun joinGameServerChatroom(role: RoleEntity): m_2<Chatroom>

    /**
     * 批量加入多个游戏服ID绑定的聊天室
     */
    fun joinBatchGameServerChatroom(roles: List<RoleEntity>): m_2<List<Chatroom>>

    /**
     * 加入默认聊天室
     */
    fun batchJoinDefaultChatroom(serverIds: List<String>): m_2<List<Chatroom>>

    fun joinChatroom(id: String): m_2<GLProtoResult>

    fun onJoinChatRoom(chatRoom: Chatroom, force: Boolean, channel: Channel? = null)

    fun queryJoinedChatroom(): m_2<List<Chatroom>>

    fun queryJoinedChannel(): m_2<List<Chatroom>>

    fun quitChatroom(id: String): m_2<GLProtoResult>

    /**
     * 军团相关
     */

    fun chatRoomEnterEffect(chatroomID: String, appKey: String): m_2<Boolean>

    fun inactiveGameGuildChatRoom(
        appKey: String,
        sid: String,
        gameRoleId: String,
        server: String,
        serverRoleId: String
    ): m_2<GLProtoResult>

    fun createGameGuildChatRoom(
        appKey: String,
        sid: String,
        gameRoleId: String,
        server: String,
        serverRoleId: String,
        name: String,
        ext: String
    ): m_2<Pair<Boolean, Chatroom>>


    fun joinGameGuildChatRoom(
        appKey: String,
        sid: String,
        gameRoleId: String,
        server: String,
        serverRoleId: String
    ): m_2<Pair<Boolean, Chatroom>>

    fun createChannel(
        chatroomId: String?,
        name: String,
        categoryId: String?,
        broadcastOnly: Boolean? = null,
        visitorMode: Boolean? = null,
        channelType: String? = null,
        ext: String? = null, level: String? = null
    ): m_2<ChannelCreateProto>

    fun queryChannelGroupList(serverId: String): m_2<ChatroomChannelListProto>

    @WorkerThread
    fun queryChannelGroupListSync(serverId: String): ChatroomChannelListProto

    fun queryChannelGroupListDb(serverId: String): m_2<ChannelGroupEntity?>

    fun joinChannel(channelId: String?): m_2<GLProtoResult>

    fun quitChannel(chatroomId: String?, channelId: String?): m_2<GLProtoResult>

    fun deleteChannel(channelId: String?): m_2<GLProtoResult>

    fun getChannelInfo(channelId: String?): m_2<GLResult<Pair<Channel, List<ChatroomMember>>>>

    fun batchGetChannels(channelIds: List<String>): m_2<GLResult<List<Channel>>>

    fun getChannelInfoSync(channelId: String?): GLResult<Pair<Channel, List<ChatroomMember>>>

    fun setChannelIcon(channelId: String?, icon: String?): m_2<GLProtoResult>

    fun setChannelName(channelId: String?, name: String?): m_2<GLProtoResult>

    fun setChannelLink(channelId: String?, link: String?): m_2<GLProtoResult>

    fun setChannelIntroduction(channelId: String?, intro: String?): m_2<GLProtoResult>

    fun channelSort(
        sorts: Map<String, List<Channel?>>?,
        moveChannelId: String?
    ): m_2<GLProtoResult>

    fun updateChannelGroup(
        groupId: String?,
        groupName: String?,
        chatroomId: String?
    ): m_2<ChannelGroup?>

    fun deleteChannelGroup(chatroomId: String?, groupId: String?): m_2<GLProtoResult>

    fun channelGroupSort(
        sorts: List<ChannelGroup?>?,
        moveGroupId: String?
    ): m_2<GLProtoResult>

    fun queryChatroomMemberProfile(chatroomId: String?, uid: String? = Util.d("")): m_2<ChatroomMemberProfile>
    fun queryChannelMemberProfile(chatroomId: String?, uid: String? = Util.d("")): m_2<ChatroomMemberProfile>
    fun queryMemberProfile(chatroomId: String?, channelId: String?, uid: String? = Util.d("")): m_2<ChatroomMemberProfile>
    fun queryMyInfo(chatroomId: String?): m_2<ChatroomMember?>
    fun queryChatroomManager(chatroomId: String?): m_2<Pair<List<ChannelGroup>, List<ChatroomMember>>?>

    fun queryMemberList(
        chatroomId: String?,
        channelId: String?,
        cursor: String? = null,
        limit: String? = null,
        reverse: Boolean? = null
    ): m_2<GLResult<Pair<List<ChatroomMember?>/*items*/, List<ChatroomMember?>?/*visitors*/>>>

    fun queryChannelMemberList(
        chatroomId: String?,
        channelId: String?,
        cursor: String? = null,
        limit: String? = null,
        reverse: Boolean? = null
    ): m_2<GLResult<Pair<List<ChatroomMember>/*items*/, List<ChatroomMember>?/*visitors*/>>>

    fun getChatroomShareInfo(id: String?, channelId: String?): m_2<GLResult<Pair<Chatroom, Channel?>>>

    fun searchChatroom(search: String?, pageNo: Int, pageSize: Int): m_2<ChatroomSearchProto>

    fun queryChatroomIntroduction(id: String?): m_2<ChatroomIntroduction>
    fun removeMember(id: String?, uids: List<String?>?): m_2<GLProtoResult>

    fun handleChatroomApply(id: String?, option: String?, uid: String?): m_2<Boolean>

    fun applyJoinChatroom(id: String?, msg: String?): m_2<Boolean>

    fun getChatroomApplyList(id: String?): m_2<List<ChatroomApplyEntity?>?>

    fun cleanChatroomApply(id: String?): m_2<Boolean>

    fun openNotification(id: String?, open: Boolean): m_2<GLProtoResult>

    fun addGameFriend(uid: String?, chatUid: String?, appKey: String?, serverId: String?, serverName: String?, roleId: String?): m_2<GLProtoResult>

    fun profileSetting(id: String?, key: String?, value: String?): m_2<GLResult<Boolean>>

    fun silenceAll(id: String?, silence: Boolean): m_2<GLProtoResult>

    fun getChatroomMemberAllProfile(): m_2<GLResult<List<ChatroomMemberProfile?>?>>?

    fun getChatroomMemberProfile(id: String?, channelId: String?, uid: String?): m_2<GLResult<ChatroomMemberProfile?>>

    fun isUserMuted(id: String?, uid: String?, channelId: String?): m_2<GLResult<MuteMember?>>

    fun getMuteCount(id: String?, channelId: String?): m_2<Int>

    fun getChatroomMemberProfileAccessible(id: String?, channelId: String?, uids: String?, server: String?, role_id: String?): m_2<List<ChatroomMemberProfile?>?>?

    fun chatroomMute(id: String?, mute: Boolean): m_2<GLResult<Boolean>>

    fun getChannelBlackUserList(
        chatroomId: String?,
        channelId: String?,
        reverse: Boolean,
        cursor: String?,
        limit: Int
    ): m_2<GLResult<List<BlackMember?>>>

    fun searchChannelBlackUserList(
        chatroomId: String?,
        channelId: String?,
        keyword: String?,
        pageNo: Int,
        pageSize: Int,
        reverse: Boolean
    ): m_2<GLResult<List<BlackMember?>?>>

    fun getChannelMuteUserList(
        chatroomId: String?,
        channelId: String?,
        reverse: Boolean,
        cursor: String?,
        limit: Int
    ): m_2<GLResult<List<MuteMember?>>>

    fun searchChannelMuteUserList(
        chatroomId: String?,
        channelId: String?,
        keyword: String?,
        pageNo: Int,
        pageSize: Int,
        reverse: Boolean
    ): m_2<GLResult<List<MuteMember?>?>>

    fun addChannelBlackUser(
        chatroomId: String?,
        appkey: String?,
        state: Boolean,
        selectList: List<String?>?
    ): m_2<ChannelBlackUserAddProto?>

    fun removeChannelBlackUser(
        chatroomId: String?,
        appkey: String?,
        uids: String?,
        isAll: Boolean
    ): m_2<ChannelBlackUserRemoveProtoV2?>

    fun addChannelMuteUser(
        chatroomId: String?,
        appkey: String?,
        state: Boolean,
        time: Int,
        sustainTime: String?,
        selectList: List<String?>?
    ): m_2<GLProtoResult>

    fun removeChannelMuteUser(
        chatroomId: String?,
        channelId: String?,
        isAll: Boolean,
        uids: List<String>?
    ): m_2<ChannelMuteUserRemoveProto?>

    fun queryBotList(id: String?): m_2<List<BotProfile?>?>

    fun isChannelUserBlack(
        chatroomId: String?,
        channelId: String?,
        uid: String?
    ): m_2<GLResult<String?>?>?

    fun isChannelUserBlackSync(
        chatroomId: String?,
        channelId: String?,
        uid: String?
    ): GLResult<String?>

    fun setChatroomMemberProfile(
        chatroomId: String?,
        uid: String?,
        nick: String?,
        avatar: String?
    ): m_2<GLProtoResult?>

    fun setNewChatroomMemberProfile(
        chatroomId: String?,
        uid: String?,
        nick: String?,
        avatar: String?
    ): m_2<GLProtoResult?>

    fun getGameGuildChatRoomMemberRoleInfo(roomId: String, appKey: String, uidList: List<String>): m_2<List<ChatRoomMemberRoleExt>>

    fun getGameGuildChatRoomMember(freeRoomId: String, appKey: String, serverId: String, roleId: String): m_2<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>>


    fun importTeamMember(roomId: String, aitUidArr: Array<Int>): m_2<GLProtoResult?>

    fun getTabListBackup(): m_2<Pair<Boolean, MsgTabBackup?>?>

    fun saveTabListBackup(updateTabList: List<MsgTabBackupItem>): m_2<Boolean>

    fun addChannelManager(
        channelId: String?,
        uids: List<String>?
    ): m_2<GLProtoResult?>?

    fun removeChannelManager(
        channelId: String?,
        uid: String?
    ): m_2<GLProtoResult?>?

    fun getChannelAnnouncement(
        appkey: String?,
        channelId: String?
    ): m_2<GLResult<ChannelAnnouncement?>?>?

    fun publishChannelAnnouncement(
        chatroomId: String?,
        channelId: String?,
        title: String?,
        content: String?
    ): m_2<GLProtoResult?>

    fun getChatroomRoleCardDetail(
        uid: String?,
        tagId: String?,
        appKey: String?,
        server: String?,
        roleId: String?
    ): m_2<GLResult<ChatRoomCardDisplayEntity?>?>?

    fun getChatroomRoleCardDetailLd(
        uid: String?,
        chatroomServer: String?,
        appKey: String?,
        server: String?,
        roleId: String?
    ): LiveData<ChatRoomCardDisplayEntity?>

    fun getGameCardDetailByTargetRoleSync(
        uid: String,
        roleEntity: RoleEntity
    ): ChatRoomCardDisplayEntity?

    fun getGameCardManageListLd(): LiveData<List<GameRoleCardEntity>>

    fun getGameCardManageList(): m_2<List<GameRoleCardEntity>>

    fun setGameCardOrderAndVisibility(
        dataList: List<GameRoleCardEntity>
    ): m_2<GLProtoResult?>

    fun modifyGameCardVisibility(
        data: RoleCardDisplayEntity
    ): m_2<GLProtoResult?>

    fun getD90RoleRankInfo(
        role: String?,
        roleId: String?
    ): m_2<String?>

    fun pinMsg(chatroomId: String, messageId: String, timeTag: Long?): m_2<GLResult<ChatRoomPinMsgProto?>?>

    fun unpinMsg(chatroomId: String, messageId: String, timeTag: Long?): m_2<GLResult<ChatRoomUnpinMsgProto?>?>

    fun hasNewPinMsg(chatroomId: String, tag: String, time: Long): m_2<Boolean>

    fun getChatroomByAppKey(appKeys: List<String>): m_2<List<Chatroom?>?>

    fun fetchMentions(cid: String, name: String): m_2<List<ChatRoomAitMember?>>

    fun getChatroomByRole(
        appKey: String,
        server: String,
        serverId: String,
        roleId: String
    ): m_2<Chatroom?>

    fun getChatroomByGang(
        appKey: String,
        server: String,
        serverId: String,
        roleId: String
    ): m_2<Chatroom?>

    fun getGameServerChatRoomByAppKeys(appKeys: List<Pair<String, String?>>): m_2<List<Chatroom?>>

    fun getMentionAllLimitSync(serverId: String, channelId: String?): ChatroomMentionAllLimitProto.LimitResult?

    fun setUserGameCardActivateSync(isActive: Boolean): Boolean

    fun checkUserGameCardActivateSync(): Boolean
}
