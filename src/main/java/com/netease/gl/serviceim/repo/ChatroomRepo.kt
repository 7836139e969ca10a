/*
 * Declares the contract for chatroom, channel, member, moderation, game role card and pinned
 * message operations. Most methods return RxJava Observables whose items wrap data in GLResult, or
 * report outcome through GLProtoResult or a plain Boolean. A few expose LiveData for observing
 * from UI code, and methods ending in Sync return their value directly to the calling thread. The
 * interface holds no state and requires no call order; each method stands on its own and shares
 * only the model and proto types named in the imports.
 */
package com.netease.gl.serviceim.repo

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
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

/**
 * Several parameters declare default values here. Under Kotlin rules every implementation inherits
 * those defaults and may not redeclare them, so changing a default changes it for all callers of
 * every implementation.
 */
interface ChatroomRepo {
    /**
     * Shares its parameter and result types with getChatroomDetail, so a caller can switch between
     * the two without changing how it unpacks the GLResult.
     */
    fun getChatroomDetailWithCache(id: String): Observable<GLResult<Chatroom>>

    /**
     * query chatroom detail info
     *
     */
    fun getChatroomDetail(id: String): Observable<GLResult<Chatroom>>

    fun getChatroomCategory(): Observable<GLResult<List<Category>>>

    /**
     * Returns chatrooms filtered by one serverId string, wrapped in GLResult like the category
     * list above.
     */
    fun getChatroomByCategory(serverId: String): Observable<GLResult<List<Chatroom>>>

    /**
     * Emits a bare List with no GLResult wrapper, so the emitted value carries no status; a
     * failure can only appear as an Observable error or through the list contents.
     */
    fun getChatroomBySquare(serverIds: List<String>): Observable<List<Chatroom>>

    /**
     * Takes an optional MutableLiveData of Chatroom alongside the returned channel groups, so an
     * implementation can post a Chatroom into it while the Observable emits; callers may pass
     * null.
     */
    fun getChannelBySquare(
        serverIds: List<String>,
        ld: MutableLiveData<Chatroom>?
    ): Observable<List<ChannelGroup>>

    /**
     * 依据serverIds查询聊天室列表
     */
    fun getChatroomByServerId(serverIds: List<String>): Observable<List<Chatroom>>

    /**
     * 依据serverId查询"livedata"
     */
    fun getChatroomByServerIdLd(ids: List<String>): LiveData<List<Chatroom>>

    /**
     * lastKey is nullable, so the first call can pass null.
     */
    fun joinDefaultChatroom(lastKey: String?): Observable<Chatroom>

    /**
     * 加入游戏服ID绑定的聊天室
     */
    fun joinGameServerChatroom(role: RoleEntity): Observable<Chatroom>

    /**
     * 批量加入多个游戏服ID绑定的聊天室
     */
    fun joinBatchGameServerChatroom(roles: List<RoleEntity>): Observable<List<Chatroom>>

    /**
     * 加入默认聊天室
     */
    fun batchJoinDefaultChatroom(serverIds: List<String>): Observable<List<Chatroom>>

    /**
     * Unlike the join methods above, this one emits only a GLProtoResult and no Chatroom, so a
     * caller that needs the room must fetch it separately.
     */
    fun joinChatroom(id: String): Observable<GLProtoResult>

    /**
     * Returns nothing and is not an Observable, so it runs on the caller's thread; channel
     * defaults to null when only the chatroom is joined, and force is passed straight to the
     * implementation.
     */
    fun onJoinChatRoom(chatRoom: Chatroom, force: Boolean, channel: Channel? = null)

    fun queryJoinedChatroom(): Observable<List<Chatroom>>

    /**
     * Emits Chatroom objects, not Channel objects, matching queryJoinedChatroom's type so both
     * lists can be handled by the same code.
     */
    fun queryJoinedChannel(): Observable<List<Chatroom>>

    fun quitChatroom(id: String): Observable<GLProtoResult>

    /**
     * 军团相关
     */

    fun chatRoomEnterEffect(chatroomID: String, appKey: String): Observable<Boolean>

    /**
     * The five strings together identify one game role on one server; createGameGuildChatRoom and
     * joinGameGuildChatRoom take the same five first.
     */
    fun inactiveGameGuildChatRoom(
        appKey: String,
        sid: String,
        gameRoleId: String,
        server: String,
        serverRoleId: String
    ): Observable<GLProtoResult>

    /**
     * Emits a Pair whose Boolean travels with the created Chatroom, so the caller checks first
     * before trusting second.
     */
    fun createGameGuildChatRoom(
        appKey: String,
        sid: String,
        gameRoleId: String,
        server: String,
        serverRoleId: String,
        name: String,
        ext: String
    ): Observable<Pair<Boolean, Chatroom>>


    /**
     * Same parameters and Pair result as createGameGuildChatRoom but without name and ext.
     */
    fun joinGameGuildChatRoom(
        appKey: String,
        sid: String,
        gameRoleId: String,
        server: String,
        serverRoleId: String
    ): Observable<Pair<Boolean, Chatroom>>

    /**
     * Only name is required; every other field is nullable and defaults to null, so callers pass
     * only the settings they change.
     */
    fun createChannel(
        chatroomId: String?,
        name: String,
        categoryId: String?,
        broadcastOnly: Boolean? = null,
        visitorMode: Boolean? = null,
        channelType: String? = null,
        ext: String? = null, level: String? = null
    ): Observable<ChannelCreateProto>

    /**
     * Three ways to read one server's channel groups: this Observable, a direct Sync call below
     * and a Db variant that may emit null.
     */
    fun queryChannelGroupList(serverId: String): Observable<ChatroomChannelListProto>

    /**
     * Marked WorkerThread under the Android annotation rules, so it must not be called from the
     * main thread; it returns the proto directly.
     */
    @WorkerThread
    fun queryChannelGroupListSync(serverId: String): ChatroomChannelListProto

    /**
     * The emitted ChannelGroupEntity is nullable, so subscribers must handle a null result as well
     * as an error.
     */
    fun queryChannelGroupListDb(serverId: String): Observable<ChannelGroupEntity?>

    fun joinChannel(channelId: String?): Observable<GLProtoResult>

    fun quitChannel(chatroomId: String?, channelId: String?): Observable<GLProtoResult>

    fun deleteChannel(channelId: String?): Observable<GLProtoResult>

    /**
     * Emits the channel together with a list of its members in one Pair inside a GLResult.
     */
    fun getChannelInfo(channelId: String?): Observable<GLResult<Pair<Channel, List<ChatroomMember>>>>

    /**
     * Takes a list of ids in one call; the emitted list type gives no promise that it matches the
     * input order or length.
     */
    fun batchGetChannels(channelIds: List<String>): Observable<GLResult<List<Channel>>>

    /**
     * Same result as getChannelInfo but returned directly, so the caller's thread waits for it.
     */
    fun getChannelInfoSync(channelId: String?): GLResult<Pair<Channel, List<ChatroomMember>>>

    /**
     * The four setters below each take a nullable channelId and a nullable new value, and report
     * only a GLProtoResult.
     */
    fun setChannelIcon(channelId: String?, icon: String?): Observable<GLProtoResult>

    fun setChannelName(channelId: String?, name: String?): Observable<GLProtoResult>

    fun setChannelLink(channelId: String?, link: String?): Observable<GLProtoResult>

    fun setChannelIntroduction(channelId: String?, intro: String?): Observable<GLProtoResult>

    /**
     * sorts maps a String key to an ordered list of possibly null channels; moveChannelId names
     * the channel that was moved.
     */
    fun channelSort(
        sorts: Map<String, List<Channel?>>?,
        moveChannelId: String?
    ): Observable<GLProtoResult>

    /**
     * Emits the updated ChannelGroup, which may be null.
     */
    fun updateChannelGroup(
        groupId: String?,
        groupName: String?,
        chatroomId: String?
    ): Observable<ChannelGroup?>

    fun deleteChannelGroup(chatroomId: String?, groupId: String?): Observable<GLProtoResult>

    /**
     * Group counterpart of channelSort: a flat ordered list of possibly null groups plus the id of
     * the moved group.
     */
    fun channelGroupSort(
        sorts: List<ChannelGroup?>?,
        moveGroupId: String?
    ): Observable<GLProtoResult>

    /**
     * When uid is omitted, the default expression Util.d is evaluated again at each such call; the
     * same default applies to the next two methods.
     */
    fun queryChatroomMemberProfile(chatroomId: String?, uid: String? = Util.d("")): Observable<ChatroomMemberProfile>
    fun queryChannelMemberProfile(chatroomId: String?, uid: String? = Util.d("")): Observable<ChatroomMemberProfile>
    fun queryMemberProfile(chatroomId: String?, channelId: String?, uid: String? = Util.d("")): Observable<ChatroomMemberProfile>
    fun queryMyInfo(chatroomId: String?): Observable<ChatroomMember?>
    /**
     * Emits a Pair of channel groups and members, or null, so subscribers must handle a null item.
     */
    fun queryChatroomManager(chatroomId: String?): Observable<Pair<List<ChannelGroup>, List<ChatroomMember>>?>

    /**
     * The Pair holds items and visitors; elements of both lists may be null and the visitors list
     * itself may be null. cursor, limit and reverse all default to null and limit is passed as a
     * String.
     */
    fun queryMemberList(
        chatroomId: String?,
        channelId: String?,
        cursor: String? = null,
        limit: String? = null,
        reverse: Boolean? = null
    ): Observable<GLResult<Pair<List<ChatroomMember?>/*items*/, List<ChatroomMember?>?/*visitors*/>>>

    /**
     * Same paging as queryMemberList, but only the visitors list may be null; its elements may
     * not.
     */
    fun queryChannelMemberList(
        chatroomId: String?,
        channelId: String?,
        cursor: String? = null,
        limit: String? = null,
        reverse: Boolean? = null
    ): Observable<GLResult<Pair<List<ChatroomMember>/*items*/, List<ChatroomMember>?/*visitors*/>>>

    /**
     * The Channel half of the Pair is nullable, so a share that refers only to a chatroom still
     * yields a result.
     */
    fun getChatroomShareInfo(id: String?, channelId: String?): Observable<GLResult<Pair<Chatroom, Channel?>>>

    /**
     * Page-number paging with Int pageNo and pageSize, unlike the cursor-based member queries.
     */
    fun searchChatroom(search: String?, pageNo: Int, pageSize: Int): Observable<ChatroomSearchProto>

    fun queryChatroomIntroduction(id: String?): Observable<ChatroomIntroduction>
    /**
     * uids is a nullable list whose elements may also be null.
     */
    fun removeMember(id: String?, uids: List<String?>?): Observable<GLProtoResult>

    /**
     * option is a free String passed to the implementation; the outcome arrives as a Boolean.
     */
    fun handleChatroomApply(id: String?, option: String?, uid: String?): Observable<Boolean>

    fun applyJoinChatroom(id: String?, msg: String?): Observable<Boolean>

    fun getChatroomApplyList(id: String?): Observable<List<ChatroomApplyEntity?>?>

    fun cleanChatroomApply(id: String?): Observable<Boolean>

    /**
     * The open flag turns notifications on or off for the chatroom id given.
     */
    fun openNotification(id: String?, open: Boolean): Observable<GLProtoResult>

    fun addGameFriend(uid: String?, chatUid: String?, appKey: String?, serverId: String?, serverName: String?, roleId: String?): Observable<GLProtoResult>

    fun profileSetting(id: String?, key: String?, value: String?): Observable<GLResult<Boolean>>

    fun silenceAll(id: String?, silence: Boolean): Observable<GLProtoResult>

    /**
     * The Observable itself is nullable, so callers must null-check the return value before
     * subscribing.
     */
    fun getChatroomMemberAllProfile(): Observable<GLResult<List<ChatroomMemberProfile?>?>>?

    fun getChatroomMemberProfile(id: String?, channelId: String?, uid: String?): Observable<GLResult<ChatroomMemberProfile?>>

    /**
     * Emits a GLResult whose MuteMember may be null, which callers can read as no mute record.
     */
    fun isUserMuted(id: String?, uid: String?, channelId: String?): Observable<GLResult<MuteMember?>>

    /**
     * Emits a bare Int count with no GLResult wrapper.
     */
    fun getMuteCount(id: String?, channelId: String?): Observable<Int>

    /**
     * Both the Observable and its emitted list are nullable; uids is one String rather than a
     * list.
     */
    fun getChatroomMemberProfileAccessible(id: String?, channelId: String?, uids: String?, server: String?, role_id: String?): Observable<List<ChatroomMemberProfile?>?>?

    fun chatroomMute(id: String?, mute: Boolean): Observable<GLResult<Boolean>>

    /**
     * Cursor paging with an Int limit; searchChannelBlackUserList below uses page numbers instead.
     */
    fun getChannelBlackUserList(
        chatroomId: String?,
        channelId: String?,
        reverse: Boolean,
        cursor: String?,
        limit: Int
    ): Observable<GLResult<List<BlackMember?>>>

    /**
     * The emitted list inside the GLResult may itself be null, unlike in the cursor-based list
     * method.
     */
    fun searchChannelBlackUserList(
        chatroomId: String?,
        channelId: String?,
        keyword: String?,
        pageNo: Int,
        pageSize: Int,
        reverse: Boolean
    ): Observable<GLResult<List<BlackMember?>?>>

    /**
     * Mute-list counterpart of getChannelBlackUserList with the same cursor paging.
     */
    fun getChannelMuteUserList(
        chatroomId: String?,
        channelId: String?,
        reverse: Boolean,
        cursor: String?,
        limit: Int
    ): Observable<GLResult<List<MuteMember?>>>

    /**
     * Mute-list counterpart of searchChannelBlackUserList with the same page paging and nullable
     * list.
     */
    fun searchChannelMuteUserList(
        chatroomId: String?,
        channelId: String?,
        keyword: String?,
        pageNo: Int,
        pageSize: Int,
        reverse: Boolean
    ): Observable<GLResult<List<MuteMember?>?>>

    /**
     * selectList holds the chosen user ids; state is a Boolean passed through with them.
     */
    fun addChannelBlackUser(
        chatroomId: String?,
        appkey: String?,
        state: Boolean,
        selectList: List<String?>?
    ): Observable<ChannelBlackUserAddProto?>

    /**
     * uids is one String here, while removeChannelMuteUser takes a List; isAll is passed as a
     * separate flag.
     */
    fun removeChannelBlackUser(
        chatroomId: String?,
        appkey: String?,
        uids: String?,
        isAll: Boolean
    ): Observable<ChannelBlackUserRemoveProtoV2?>

    /**
     * Takes both an Int time and a String sustainTime besides the selected ids.
     */
    fun addChannelMuteUser(
        chatroomId: String?,
        appkey: String?,
        state: Boolean,
        time: Int,
        sustainTime: String?,
        selectList: List<String?>?
    ): Observable<GLProtoResult>

    /**
     * Keyed by chatroomId and channelId, unlike addChannelMuteUser, which takes an appkey.
     */
    fun removeChannelMuteUser(
        chatroomId: String?,
        channelId: String?,
        isAll: Boolean,
        uids: List<String>?
    ): Observable<ChannelMuteUserRemoveProto?>

    /**
     * Both the list and its elements may be null.
     */
    fun queryBotList(id: String?): Observable<List<BotProfile?>?>

    /**
     * Observable, GLResult and value are all nullable; the Sync variant below returns a non-null
     * GLResult.
     */
    fun isChannelUserBlack(
        chatroomId: String?,
        channelId: String?,
        uid: String?
    ): Observable<GLResult<String?>?>?

    fun isChannelUserBlackSync(
        chatroomId: String?,
        channelId: String?,
        uid: String?
    ): GLResult<String?>

    /**
     * Has the same signature as setNewChatroomMemberProfile, so a caller can swap between them
     * without changing arguments.
     */
    fun setChatroomMemberProfile(
        chatroomId: String?,
        uid: String?,
        nick: String?,
        avatar: String?
    ): Observable<GLProtoResult?>

    fun setNewChatroomMemberProfile(
        chatroomId: String?,
        uid: String?,
        nick: String?,
        avatar: String?
    ): Observable<GLProtoResult?>

    /**
     * Takes room, appKey and a list of uids, and emits role extras as a non-null list.
     */
    fun getGameGuildChatRoomMemberRoleInfo(roomId: String, appKey: String, uidList: List<String>): Observable<List<ChatRoomMemberRoleExt>>

    /**
     * The GLResult carries a Pair of two guild member lists.
     */
    fun getGameGuildChatRoomMember(freeRoomId: String, appKey: String, serverId: String, roleId: String): Observable<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>>


    /**
     * aitUidArr is Array<Int>, a boxed integer array, not IntArray.
     */
    fun importTeamMember(roomId: String, aitUidArr: Array<Int>): Observable<GLProtoResult?>

    /**
     * Emits a nullable Pair of a Boolean and a nullable backup, so three levels need checks.
     */
    fun getTabListBackup(): Observable<Pair<Boolean, MsgTabBackup?>?>

    fun saveTabListBackup(updateTabList: List<MsgTabBackupItem>): Observable<Boolean>

    /**
     * The Observable itself is nullable here, as for removeChannelManager and
     * getChannelAnnouncement.
     */
    fun addChannelManager(
        channelId: String?,
        uids: List<String>?
    ): Observable<GLProtoResult?>?

    fun removeChannelManager(
        channelId: String?,
        uid: String?
    ): Observable<GLProtoResult?>?

    fun getChannelAnnouncement(
        appkey: String?,
        channelId: String?
    ): Observable<GLResult<ChannelAnnouncement?>?>?

    fun publishChannelAnnouncement(
        chatroomId: String?,
        channelId: String?,
        title: String?,
        content: String?
    ): Observable<GLProtoResult?>

    /**
     * The Observable, its GLResult and the card entity may all be null.
     */
    fun getChatroomRoleCardDetail(
        uid: String?,
        tagId: String?,
        appKey: String?,
        server: String?,
        roleId: String?
    ): Observable<GLResult<ChatRoomCardDisplayEntity?>?>?

    fun getChatroomRoleCardDetailLd(
        uid: String?,
        chatroomServer: String?,
        appKey: String?,
        server: String?,
        roleId: String?
    ): LiveData<ChatRoomCardDisplayEntity?>

    /**
     * Returns the card directly or null, so the caller's thread waits for the result.
     */
    fun getGameCardDetailByTargetRoleSync(
        uid: String,
        roleEntity: RoleEntity
    ): ChatRoomCardDisplayEntity?

    fun getGameCardManageListLd(): LiveData<List<GameRoleCardEntity>>

    /**
     * Observable counterpart of getGameCardManageListLd, emitting the same element type.
     */
    fun getGameCardManageList(): Observable<List<GameRoleCardEntity>>

    /**
     * Takes the full ordered list, so one call carries both order and visibility.
     */
    fun setGameCardOrderAndVisibility(
        dataList: List<GameRoleCardEntity>
    ): Observable<GLProtoResult?>

    fun modifyGameCardVisibility(
        data: RoleCardDisplayEntity
    ): Observable<GLProtoResult?>

    /**
     * Emits a nullable String from two nullable role strings.
     */
    fun getD90RoleRankInfo(
        role: String?,
        roleId: String?
    ): Observable<String?>

    /**
     * timeTag is nullable; pin and unpin share the same parameters and differ only in their proto
     * type.
     */
    fun pinMsg(chatroomId: String, messageId: String, timeTag: Long?): Observable<GLResult<ChatRoomPinMsgProto?>?>

    fun unpinMsg(chatroomId: String, messageId: String, timeTag: Long?): Observable<GLResult<ChatRoomUnpinMsgProto?>?>

    /**
     * time is a Long and tag a String; the answer is a Boolean.
     */
    fun hasNewPinMsg(chatroomId: String, tag: String, time: Long): Observable<Boolean>

    /**
     * Elements of the emitted list may be null, as may the list itself.
     */
    fun getChatroomByAppKey(appKeys: List<String>): Observable<List<Chatroom?>?>

    /**
     * Emits possibly null members matching a name within the chatroom cid.
     */
    fun fetchMentions(cid: String, name: String): Observable<List<ChatRoomAitMember?>>

    /**
     * Same four parameters as getChatroomByGang; both emit a nullable Chatroom.
     */
    fun getChatroomByRole(
        appKey: String,
        server: String,
        serverId: String,
        roleId: String
    ): Observable<Chatroom?>

    fun getChatroomByGang(
        appKey: String,
        server: String,
        serverId: String,
        roleId: String
    ): Observable<Chatroom?>

    /**
     * Each Pair holds an appKey and a nullable second String; elements of the emitted list may be
     * null.
     */
    fun getGameServerChatRoomByAppKeys(appKeys: List<Pair<String, String?>>): Observable<List<Chatroom?>>

    /**
     * Returns the limit directly or null; channelId may be null.
     */
    fun getMentionAllLimitSync(serverId: String, channelId: String?): ChatroomMentionAllLimitProto.LimitResult?

    fun setUserGameCardActivateSync(isActive: Boolean): Boolean

    /**
     * Direct Boolean check paired with setUserGameCardActivateSync above.
     */
    fun checkUserGameCardActivateSync(): Boolean
}
