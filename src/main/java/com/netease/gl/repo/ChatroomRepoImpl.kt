/*
 * Implements ChatroomApi on top of UserRepoImp. Most methods build one request proto, send it
 * through protoExecutor and map the reply into a NetResult, an ApiResult, a Pair, a model, or the
 * proto itself. Some replies also write local state: joined chatrooms, channel groups and channel
 * entities go to the chat extension repo, and a few calls toast the server message on failure.
 * Joining a room goes through onJoinChatRoom, which records the visit, runs fetchChatRoomInitData,
 * stores the room and notifies the chat module, in that order. getChatroomConfig and
 * fetchChatRoomInitData share a per-user, per-room preference that decides whether a joined room's
 * init data is fetched with force set.
 */
package com.netease.gl.repo

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.business.chatroom.proto.ApplyServerJoinProto
import com.netease.gl.business.chatroom.proto.CallServerMethodProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyListProto
import com.netease.gl.business.chatroom.proto.ChatroomByGuildProto
import com.netease.gl.business.chatroom.proto.ChatroomByServerProto
import com.netease.gl.business.chatroom.proto.ChatroomUserInfoProto
import com.netease.gl.business.chatroom.proto.CreateRoomApplyProto
import com.netease.gl.business.chatroom.proto.RoleCardsProto
import com.netease.gl.business.chatroom.proto.RoleChatroomIdProto
import com.netease.gl.business.chatroom.proto.SaveRoleCardProto
import com.netease.gl.business.chatroom.proto.SaveRoleCardsProto
import com.netease.gl.business.chatroom.proto.SetActiveStateProto
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.utils.HomeRoomTracker
import com.netease.gl.business.service.ChatService
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.chatroom.model.CurrentChatroomInfo
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.AutoplayDismissRecord
import com.netease.gl.serviceim.net.chatroom.ChannelPermissionsProto
import com.netease.gl.serviceim.net.chatroom.ChannelSessionProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchInitDataProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchMentionsProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByServerIdProto
import com.netease.gl.serviceim.net.chatroom.ChatroomBySquareProto
import com.netease.gl.serviceim.net.chatroom.ChatroomConfigProto
import com.netease.gl.serviceim.net.chatroom.ChatroomInfoProto
import com.netease.gl.serviceim.net.chatroom.ChatroomListProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMembersProto
import com.netease.gl.serviceim.net.chatroom.ChatroomSearchProto
import com.netease.gl.serviceim.net.chatroom.CreateGuildChatroomProto
import com.netease.gl.serviceim.net.chatroom.CurrentChatroomProto
import com.netease.gl.serviceim.net.chatroom.DefaultChatroomProto
import com.netease.gl.serviceim.net.chatroom.DeleteMessageProto
import com.netease.gl.serviceim.net.chatroom.GuildChatroomProto
import com.netease.gl.serviceim.net.chatroom.MessageByIdProto
import com.netease.gl.serviceim.net.chatroom.RemoveServerUsersProto
import com.netease.gl.serviceim.net.chatroom.RoleChatroomSourceProto
import com.netease.gl.serviceim.net.chatroom.RolesByIdsProto
import com.netease.gl.serviceim.net.chatroom.SendMessagesProto
import com.netease.gl.serviceim.net.chatroom.ServerAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.ServerDetailProto
import com.netease.gl.serviceim.net.chatroom.ServerMembersProto
import com.netease.gl.serviceim.net.chatroom.ServerNoticeProto
import com.netease.gl.serviceim.net.chatroom.ServerRolesProto
import com.netease.gl.serviceim.net.chatroom.ServerStatusProto
import com.netease.gl.serviceim.net.chatroom.SquareInfoProto
import com.netease.gl.serviceim.net.chatroom.TeamChatroomsProto
import com.netease.gl.serviceim.net.chatroom.UpdateUserProfileProto
import com.netease.gl.serviceim.net.chatroom.channel.AddChannelMembersProto
import com.netease.gl.serviceim.net.chatroom.channel.BindChannelServerProto
import com.netease.gl.serviceim.net.chatroom.channel.BindRoleProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelDetailProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerBatchJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerGetByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMemberListProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelRolesProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSettingProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelsByIdsProto
import com.netease.gl.serviceim.net.chatroom.channel.CreateGroupProto
import com.netease.gl.serviceim.net.chatroom.channel.FindChannelByIdProto
import com.netease.gl.serviceim.net.chatroom.channel.GetChannelOwnerProto
import com.netease.gl.serviceim.net.chatroom.channel.KickChannelUserProto
import com.netease.gl.serviceim.net.chatroom.channel.LeaveChannelProto
import com.netease.gl.serviceim.net.chatroom.channel.MuteUsersProto
import com.netease.gl.serviceim.net.chatroom.channel.PageChannelMembersProto
import com.netease.gl.serviceim.net.chatroom.channel.PageChannelUsersProto
import com.netease.gl.serviceim.net.chatroom.channel.PullChannelMessagesProto
import com.netease.gl.serviceim.net.chatroom.channel.RemoveChannelUserProto
import com.netease.gl.serviceim.net.chatroom.channel.RenameChannelProto
import com.netease.gl.serviceim.net.chatroom.channel.RenameServerProto
import com.netease.gl.serviceim.net.chatroom.channel.SaveAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.channel.SearchChannelMessagesProto
import com.netease.gl.serviceim.net.chatroom.channel.SearchChatroomMessagesProto
import com.netease.gl.serviceim.net.chatroom.channel.SetChannelNameLinkProto
import com.netease.gl.serviceim.net.chatroom.channel.SetChannelSilenceProto
import com.netease.gl.serviceim.net.chatroom.channel.SetChannelTempMuteProto
import com.netease.gl.serviceim.net.chatroom.channel.SetChannelUsersProto
import com.netease.gl.serviceim.net.chatroom.channel.SortChannelsProto
import com.netease.gl.serviceim.net.chatroom.channel.UpdateChannelDescProto
import com.netease.gl.serviceim.net.chatroom.channel.UpdateChannelIconProto
import com.netease.gl.serviceim.net.chatroom.channel.UpdateProfileValueProto
import com.netease.gl.serviceim.net.chatroom.channel.UpdateServerSortProto
import com.netease.gl.serviceim.net.chatroom.channel.UserChannelStatusProto
import com.netease.gl.serviceim.net.chatroom.channel.UserChannelsProto
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.NetResult
import hj.ChannelEnterEffectProto
import api.ApiResult
import app.chat.api.ChatroomApi
import yq.AppConfigCenter
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * 聊天室相关接口实现
 */
class ChatroomRepoImpl(private val repo: UserRepoImp, repos: UserRepos) :
    UserRepoImp(repo, repos), ChatroomApi {

    /**
     * In-progress flag per chatroom serverId. It is set to true just before the init request and
     * set back to false on every path that set it, including the catch block. A serverId that was
     * never fetched has no entry, which reads as not in progress.
     */
    private var fetchingChatRoomInitData: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * 拉取聊天室初始数据
     * @param force 为 true 时即使本地已有记录也重新初始化
     */
    @Synchronized
    private fun fetchChatRoomInitData(
        chatRoom: Chatroom,
        force: Boolean,
        channel: Channel? = null
    ) {
        // The method is @Synchronized, so it holds this repo's lock for its whole run, including
        // both blocking executeSync calls. Any other synchronized call on the same instance waits
        // until it finishes.
        try {
            // While the flag for this serverId is true, every later call returns here at once,
            // even with force set. Only the paths after the channel ids are gathered and the catch
            // block set it back to false.
            if (fetchingChatRoomInitData[chatRoom.serverId] == true) {
                return
            }
            // Without force, a room whose message records already exist in the local DB is
            // skipped. A missing chat extension repo counts as zero records, so the fetch goes
            // ahead.
            if (!force) {
                if ((RepoHelper.getChatExtRepo()?.queryMsgRecordCountFromDB(chatRoom.serverId)
                        ?: 0) > 0
                ) {
                    //判断聊天室初始数据是否存在，若存在则无需初始化数据
                    Logger.info(TAG, "fetchChatRoomInitData 该聊天室记录已存在且无需更新 ${chatRoom.name}")
                    return
                }
            }
            Logger.info(TAG, "fetchChatRoomInitData 该聊天室记录未初始化 ${chatRoom.name}")
            //标记正在fetching聊天室初始数据
            fetchingChatRoomInitData[chatRoom.serverId] = true
            ChatRoomManager.setInitDataLoading(true)
            // Fallback when the room arrives without channel groups. ChatroomConfigProto is sent
            // synchronously, and its groups are taken from the first returned chatroom whose
            // serverId matches. If the request fails or nothing matches, the groups stay null or
            // empty.
            if (chatRoom.channelGroups.isNullOrEmpty()) {
                Logger.info(TAG, "fetchChatRoomInitData 子频道列表空，查询JoinedChannelProto")
                //兜底子频道列表
                val joinedProto = protoExecutor.executeSync(ChatroomConfigProto())
                if (joinedProto.result.isSuccess) {
                    // This assigns to the caller's Chatroom object, so the recovered groups stay
                    // on it after return. onJoinChatRoom saves the same object afterwards, so the
                    // stored room carries these groups.
                    chatRoom.channelGroups =
                        joinedProto.data?.firstOrNull { cr -> TextUtils.equals(cr.serverId, chatRoom.serverId) }?.channelGroups
                }
            }
            // Second fallback: when the config lookup also gave nothing and a channel was passed
            // in, a single group with empty id and name is made that holds only that channel.
            if (chatRoom.channelGroups.isNullOrEmpty() && channel != null) {
                val groups = mutableListOf<ChannelGroup>()
                groups.add(ChannelGroup("", "", listOf(channel)))
                chatRoom.channelGroups = groups
            }
            // Flattens every group's channel list into channel ids. Null groups, null channels and
            // null ids are skipped, and order and duplicates are kept. Example: groups [[a, null,
            // (id null)], null, [b]] give ["a", "b"].
            val channelIdList = sequence {
                chatRoom.channelGroups?.forEach { g ->
                    g?.channelList?.forEach yie@{ c ->
                        if (c == null) {
                            return@yie
                        }
                        c.channelId?.let { yield(it) }
                    }
                }
            }.toMutableList()
            // With no channel ids, no request is sent and the first-init preference is not
            // written. Only the in-progress flag and the loading state are cleared.
            if (channelIdList.isNotEmpty()) {
                // One blocking request covers every channel id of the room. The uid falls back to
                // an empty string when it is null.
                val initData =
                    protoExecutor.executeSync(
                        ChatRoomFetchInitDataProto(
                            chatRoom.serverId,
                            channelIdList,
                            uid ?: ""
                        )
                    )
                // One ChatRoomMsgRecord is built per returned entry, carrying only serverId,
                // channelId and readMsgId. Each record is saved to ChatRoomManager at once and
                // also collected for the batch below.
                val msgRcdList = mutableListOf<ChatRoomMsgRecord>()
                initData.data?.forEach { d ->
                    val rcd = ChatRoomMsgRecord()
                    rcd.serverId = d.serverId
                    rcd.channelId = d.channelId
                    rcd.readMsgId = d.readMsgId
                    ChatRoomManager.saveRecord(rcd)
                    msgRcdList.add(rcd)
                }
                // Marks this user's room as initialised. getChatroomConfig reads this key: once it
                // is true, later config loads call this method without force and rely on the local
                // record count. Example: uid "u1" and serverId "s9" give
                // "key_chatroom_first_data_init_u1_s9". A null uid gives
                // "key_chatroom_first_data_init__s9".
                GlSharePreferencesUtil.putBoolean(
                    AppContextHolder.getContext(),
                    String.format("key_chatroom_first_data_init_%s_%s", uid ?: "", chatRoom.serverId),
                    true
                )
                // The flag and the loading state are cleared before the ChatService calls below,
                // so those calls run after the room already reads as not loading.
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setInitDataLoading(false)
                // The read records reach ChatService only when at least one has maxMsgId above
                // zero. markRoomSynced runs either way once the request has returned.
                if (msgRcdList.any { it.maxMsgId > 0L }) {
                    ChatService.getInstance().saveReadRecords(msgRcdList)
                }
                ChatService.getInstance().markRoomSynced(chatRoom.serverId)
            } else {
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setInitDataLoading(false)
            }
        } catch (e: Exception) {
            // Any Exception from the requests or the local stores ends here. The flag and loading
            // state are reset so that a later call is not blocked, and the preference key stays
            // unwritten, so the next getChatroomConfig forces the fetch again.
            Logger.error(TAG, "fetchChatRoomInitData error $e")
            fetchingChatRoomInitData[chatRoom.serverId] = false
            ChatRoomManager.setInitDataLoading(false)
        }
    }

    /**
     * Sends the room application with every argument passed straight into the proto and returns
     * only the NetResult.
     */
    override fun createRoomApply(
        appKey: String,
        applicantRoleId: String,
        applicantServer: String,
        receiverRoleId: String,
        receiverServer: String,
        source: String
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(
            CreateRoomApplyProto(
                appKey,
                applicantRoleId,
                applicantServer,
                receiverRoleId,
                receiverServer,
                source
            )
        )
            .map { r -> r.result }
    }

    /**
     * Returns the success flag. On failure with a non-empty server message, the message is toasted
     * from inside map, so the toast runs wherever the mapping runs.
     */
    override fun getChatroomByServer(serverId: String): Observable<Boolean> {
        val proto = ChatroomByServerProto(serverId)
        return protoExecutor.rxExecute(proto).map { result ->
            if (!result.result.isSuccess && !result.result.message.isNullOrEmpty()) {
                ToastUtil.show(context, result.result.message)
            }
            result.result.isSuccess
        }
    }

    override fun getChannelDetail(channelId: String): Observable<NetResult> {
        val proto = ChannelDetailProto(channelId)
        return protoExecutor.rxExecute(proto).map { r -> r.result }
    }

    /**
     * The proto takes targetId, useScope, value and profileType in that order, not the order of
     * the parameters here.
     */
    override fun updateProfileValue(
        profileType: String?,
        targetId: String?,
        useScope: String?,
        value: String?
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(UpdateProfileValueProto(targetId, useScope, value, profileType))
            .map { r -> r.result }
    }


    override fun getGuildChatroom(
        appKey: String,
        gameGuildId: String,
        roleId: String,
        server: String
    ): Observable<Chatroom> {
        return protoExecutor.rxExecute(GuildChatroomProto(appKey, gameGuildId, roleId, server))
            .map { r -> r.chatroom }
    }

    /**
     * A null chatroom in the reply becomes an empty Chatroom(), so subscribers receive a default
     * object instead of null.
     */
    override fun getRoleChatroomSource(
        appKey: String,
        roleId: String,
        server: String?,
        sourceType: String
    ): Observable<Chatroom> {
        return protoExecutor.rxExecute(RoleChatroomSourceProto(appKey, roleId, server, sourceType))
            .map { r ->
                r.chatroom ?: Chatroom()
            }
    }

    /**
     * On success the returned chatroom is joined with force=true, which runs the blocking
     * init-data fetch inside map before the NetResult is emitted. A null chatroom is ignored by
     * onJoinChatRoom.
     */
    override fun getChatroomMembers(serverId: String): Observable<NetResult> {
        val proto = ChatroomMembersProto(serverId)
        return protoExecutor.rxExecute(proto)
            .map { r ->
                if (r.result.isSuccess) {
                    onJoinChatRoom(r.chatroom, true)
                }
                r.result
            }
    }

    /**
     * The proto takes profileType first, then targetId and userScope.
     */
    override fun getMemberProfile(
        targetId: String,
        userScope: String,
        profileType: String?
    ): Observable<ChatroomMemberProfile> {
        return protoExecutor.rxExecute(ChatroomMemberProfileProto(profileType, targetId, userScope))
            .map { r -> r.data }
    }

    /**
     * The pair holds the reply's data first and its extra second.
     */
    override fun queryChannelMemberList(
        serverId: String,
        channelId: String?,
        minId: String?,
        name: String?,
        returnManager: Boolean?
    ): Observable<ApiResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>>> {
        return protoExecutor.rxExecute(
            ChannelMemberListProto(
                minId,
                name,
                returnManager,
                serverId,
                channelId
            )
        )
            .map { r ->
                ApiResult(r.result, r.data to r.extra)
            }
    }

    /**
     * Wraps the reply's result and data into an ApiResult without touching local state.
     */
    override fun getChatroomUserInfo(
        uid: String,
        chatroomServer: String,
        appKey: String,
        server: String,
        roleId: String,
    ): Observable<ApiResult<ChatRoomCardDisplayEntity>> {
        return protoExecutor.rxExecute(
            ChatroomUserInfoProto(
                uid,
                chatroomServer,
                appKey,
                server,
                roleId
            )
        ).map { result ->
            ApiResult(result.result, result.data)
        }
    }

    override fun saveAnnouncement(
        channelId: String,
        serverId: String,
        saveMode: String,
        announcement: String?
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(SaveAnnouncementProto(channelId, serverId, saveMode, announcement))
            .map { r -> r.result }
    }

    /**
     * Returns the raw MuteUsersProto, so callers read the result and data from the proto
     * themselves.
     */
    override fun muteUsers(
        serverId: String?,
        channelId: String?,
        isServer: Boolean,
        uids: List<String>?
    ): Observable<MuteUsersProto> {
        return protoExecutor.rxExecute(MuteUsersProto(serverId, channelId, isServer, uids))
    }

    /**
     * The proto takes lastId before isServer. data is copied into a new list with toList(), and a
     * null data stays null.
     */
    override fun pageChannelMembers(
        serverId: String?,
        channelId: String?,
        isServer: Boolean,
        lastId: String?,
        pageSize: Int
    ): Observable<ApiResult<List<ChatroomMember>?>> {
        return protoExecutor.rxExecute(PageChannelMembersProto(serverId, channelId, lastId, isServer, pageSize))
            .map { r -> ApiResult(r.result, r.data?.toList()) }
    }

    /**
     * The proto takes allChannel before page and pageSize, not in the order of the parameters
     * here.
     */
    override fun searchChannelMessages(
        keyword: String?,
        chatroomId: String?,
        channelId: String?,
        page: Int,
        pageSize: Int,
        allChannel: Boolean
    ): Observable<ApiResult<List<Any?>?>> {
        return protoExecutor.rxExecute(
            SearchChannelMessagesProto(
                keyword,
                chatroomId,
                channelId,
                allChannel,
                page,
                pageSize
            )
        )
            .map { r -> ApiResult(r.result, r.data?.toList()) }
    }

    override fun renameChannel(channelId: String?, name: String?): Observable<NetResult> {
        return protoExecutor.rxExecute(RenameChannelProto(channelId, name))
            .map { r -> r.result }
    }

    override fun getProfileByScope(
        profileType: String?,
        targetId: String?,
        useScope: String?
    ): Observable<ApiResult<ChatroomMemberProfile>> {
        return protoExecutor.rxExecute(ChatroomMemberProfileProto(profileType, targetId, useScope))
            .map { r -> ApiResult(r.result, r.data) }
    }

    /**
     * A failed result is thrown as CommonProtoException, so subscribers get onError and no local
     * state changes. On success, every returned room is saved as joined before any init data is
     * fetched.
     */
    override fun getChatroomConfig(): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomConfigProto()).map { r ->
            if (!r.result.isSuccess) {
                throw CommonProtoException(r.result.code, r.result.message)
            }
            //缓存已加入的聊天室
            val c: MutableList<Chatroom> = r.data ?: mutableListOf()
            RepoHelper.getChatExtRepo()?.saveAllJoinedChatRoom(c)
            //数据未初始化的聊天室强制拉取初始数据，其余按本地记录判断是否需要拉取
            c.forEach { chatRoom ->
                val isFirst = GlSharePreferencesUtil.getBoolean(
                    AppContextHolder.getContext(),
                    String.format("key_chatroom_first_data_init_%s_%s", uid ?: "", chatRoom.serverId),
                    false
                )
                // Rooms whose per-user key is still false are fetched with force=true, and the
                // rest with force=false. Example: with rooms A (key true) and B (key absent), A is
                // skipped if it has local records and B is always fetched. Each fetch blocks
                // inside map, one room after another.
                if (isFirst.not()) {
                    Logger.info(
                        TAG,
                        "已加入聊天室 数据未初始化： ${chatRoom.name}"
                    )
                    fetchChatRoomInitData(chatRoom, true)
                } else {
                    fetchChatRoomInitData(chatRoom, false)
                }
            }
            // The list is emitted only after every room's fetch attempt has returned. An empty
            // reply emits an empty list.
            c
        }
    }

    /**
     * Only the one uid is sent, wrapped in a single-element list.
     */
    override fun getUserChannelStatus(
        serverId: String,
        channelId: String,
        uid: String,
        allChannel: Boolean
    ): Observable<UserChannelStatusProto> {
        return protoExecutor.rxExecute(UserChannelStatusProto(serverId, channelId, allChannel, listOf(uid)))
    }

    override fun searchChatroomMessages(
        keyword: String?,
        chatroomId: String?,
        channelId: String?,
        page: Int,
        pageSize: Int,
        allChannel: Boolean
    ): Observable<ApiResult<List<Any?>?>> {
        return protoExecutor.rxExecute(
            SearchChatroomMessagesProto(
                keyword,
                chatroomId,
                channelId,
                allChannel,
                page,
                pageSize
            )
        )
            .map { r -> ApiResult(r.result, r.data?.toList()) }
    }

    /**
     * On success the room is removed from the local joined-chatroom store before the result is
     * emitted.
     */
    override fun getChatroomInfo(serverId: String): Observable<NetResult> {
        return protoExecutor.rxExecute(ChatroomInfoProto(serverId))
            .map { r ->
                if (r.result.isSuccess) {
                    RepoHelper.getChatExtRepo()?.removeJoinedChatRoom(serverId)
                }
                r.result
            }
    }

    /**
     * The work is done by ServerChatroomTask, run through RxObservables.createObservable.
     */
    override fun getChatroomSetting(serverId: String): Observable<Chatroom> {
        return RxObservables.createObservable(ServerChatroomTask(serverId))
    }

    override fun kickChannelUser(serverId: String?, channelId: String?, uid: String?): Observable<ApiResult<Any?>> {
        return protoExecutor.rxExecute(KickChannelUserProto(serverId, channelId, uid))
            .map { r ->
                ApiResult(r.result, r.data)
            }
    }

    /**
     * Delegates to getMemberProfile with the SERVER scope, passing serverId as the target.
     */
    override fun getMemberProfileByType(
        serverId: String,
        profileType: String?
    ): Observable<ChatroomMemberProfile> {
        return getMemberProfile(serverId, SERVER, profileType)
    }

    /**
     * A null data list becomes an empty list, so the ApiResult payload is never null.
     */
    override fun getChannelsByIds(channelIds: List<String>): Observable<ApiResult<List<Channel>>> {
        return protoExecutor.rxExecute(ChannelsByIdsProto(channelIds)).map { r ->
            ApiResult(r.result, r.data ?: emptyList())
        }
    }

    /**
     * Any error in the stream becomes (false, null), so subscribers never get onError. A failed
     * reply still emits its data next to false.
     */
    override fun getCurrentChatroom(): Observable<Pair<Boolean, CurrentChatroomInfo?>> {
        return protoExecutor.rxExecute(CurrentChatroomProto()).map { r ->
            r.result.isSuccess to r.data
        }.onErrorReturn {
            false to null
        }
    }

    /**
     * Muting sends the value "1" and unmuting sends "0", through updateProfile with the SERVER
     * scope and serverId as target.
     */
    override fun setServerMute(serverId: String, mute: Boolean): Observable<ApiResult<Boolean>> {
        return updateProfile(serverId, SERVER, if (mute) "1" else "0")
    }

    /**
     * uidList is copied with toList() before it goes into the proto.
     */
    override fun addChannelMembers(channelId: String, uidList: List<String>): Observable<NetResult> {
        return protoExecutor.rxExecute(AddChannelMembersProto(channelId, uidList.toList()))
            .map { r -> r.result }
    }

    override fun bindChannelServer(channelId: String, serverId: String): Observable<ApiResult<Any?>> {
        return protoExecutor.rxExecute(BindChannelServerProto(channelId, serverId))
            .map { r -> ApiResult(r.result, r.data) }
    }

    override fun findChannelById(id: String?, serverId: String): Observable<NetResult> {
        return protoExecutor.rxExecute(FindChannelByIdProto(id, serverId))
            .map { r -> r.result }
    }

    /**
     * On success with non-null data, the groups are stored under this serverId as a
     * ChannelGroupEntity. The whole proto is emitted either way, so callers also see failures.
     */
    override fun getServerDetail(serverId: String): Observable<ServerDetailProto> {
        val proto = ServerDetailProto(serverId)
        return protoExecutor.rxExecute(proto).map { r ->
            if (r.result.isSuccess) {
                val groups = r.data
                if (groups != null) {
                    RepoHelper.getChatExtRepo()?.insertChatRoomGroupEntity(ChannelGroupEntity(serverId, groups))
                }
            }
            r
        }
    }

    /**
     * Non-null data is pushed into ChatRoomManager as game-server channels before it is emitted.
     */
    override fun getChatroomsByAppKeys(appKeyInfos: List<String>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChannelGameServerGetByAppKeyProto(appKeyInfos)).map { r ->
            r.data?.let { ChatRoomManager.updateGameServerChannels(it) }
            r.data
        }
    }

    /**
     * Only on success, and only when serverId is not null, is the room dropped from the local
     * joined-chatroom store.
     */
    override fun createGuildChatroom(
        serverId: String?,
        appKey: String?,
        server: String?,
        guildId: String?,
        roleId: String?
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(
            CreateGuildChatroomProto(
                serverId,
                appKey,
                server,
                guildId,
                roleId
            )
        ).map { r ->
            if (r.result.isSuccess && serverId != null) {
                RepoHelper.getChatExtRepo()?.removeJoinedChatRoom(serverId)
            }
            r.result
        }
    }

    override fun updateChannelDesc(channelId: String, desc: String?): Observable<NetResult> {
        return protoExecutor.rxExecute(UpdateChannelDescProto(channelId, desc))
            .map { r -> r.result }
    }

    /**
     * Sends ChatroomApplyListProto with the serverId and emits its data, or an empty list when
     * data is null.
     */
    override fun deleteChatroomServer(serverId: String): Observable<List<String>> {
        return protoExecutor.rxExecute(ChatroomApplyListProto(serverId))
            .map { r -> r.data ?: mutableListOf() }
    }

    /**
     * 加入直播间/子频道
     */
    override fun onJoinChatRoom(
        chatRoom: Chatroom?,
        force: Boolean,
        channel: Channel?
    ) {
        // A null room does nothing at all: no tracking, no fetch and no store.
        if (chatRoom == null) {
            return
        }
        HomeRoomTracker.getInstance().onRoomEntered(chatRoom.serverId)
        // Runs first and blocks, so the saveJoinedChatRoom call below stores the room together
        // with any channel groups the fetch filled in.
        fetchChatRoomInitData(chatRoom, force, channel)
        RepoHelper.getChatExtRepo()?.saveJoinedChatRoom(chatRoom)
        // The chat module is told last, after the room has been stored locally.
        AppConfigCenter.getInstance().getChatModule().onChatRoomJoined(chatRoom)
    }

    override fun setChannelSilence(channelId: String, allSilence: Boolean): Observable<NetResult> {
        return protoExecutor.rxExecute(SetChannelSilenceProto(channelId, allSilence))
            .map { r -> r.result }
    }

    /**
     * Wraps result and data as they come, and data may be null.
     */
    override fun getChatroomList(): Observable<ApiResult<List<Chatroom>>> {
        return protoExecutor.rxExecute(ChatroomListProto()).map { r ->
            ApiResult(r.result, r.data)
        }
    }

    /**
     * Unlike pageChannelMembers, this sends PageChannelUsersProto with non-null ids and allChannel
     * in place of isServer.
     */
    override fun getChatroomMembersPage(
        serverId: String,
        channelId: String,
        allChannel: Boolean,
        lastId: String,
        pageSize: Int
    ): Observable<ApiResult<List<ChatroomMember>?>> {
        return protoExecutor.rxExecute(PageChannelUsersProto(serverId, channelId, allChannel, lastId, pageSize))
            .map { r -> ApiResult(r.result, r.data?.toList()) }
    }

    override fun removeServerUsers(serverId: String, uidList: List<String>): Observable<NetResult> {
        return protoExecutor.rxExecute(RemoveServerUsersProto(serverId, uidList))
            .map { r -> r.result }
    }

    /**
     * Sends ChatroomByServerIdProto with the id list and emits its data.
     */
    override fun deleteChannels(ids: List<String>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomByServerIdProto(ids))
            .map { r -> r.data }
    }

    /**
     * The proto takes openNotify before allSilence, the reverse of the parameter order.
     */
    override fun createChatroomGroup(
        groupId: String,
        name: String,
        serverId: String,
        allSilence: Boolean?,
        openNotify: Boolean?,
        nameLink: String?,
        desc: String?,
        icon: String?
    ): Observable<CreateGroupProto> {
        return protoExecutor.rxExecute(
            CreateGroupProto(
                groupId,
                name,
                serverId,
                openNotify,
                allSilence,
                nameLink,
                desc,
                icon
            )
        )
    }

    /**
     * On success, the reply's chatroom is joined with force=true and the reply's channel is passed
     * as the fallback group source.
     */
    override fun getChannelOwner(channelId: String): Observable<NetResult> {
        return protoExecutor.rxExecute(GetChannelOwnerProto(channelId)).map { result ->
            if (result.result.isSuccess) {
                onJoinChatRoom(result.chatroom, true, result.channel)
            }
            result.result
        }
    }

    override fun getRoleChatrooms(appKeys: List<String>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomByAppKeyProto(appKeys)).map { r ->
            r.data
        }
    }

    /**
     * All arguments go into the proto unchanged, and only the NetResult is returned.
     */
    override fun setChannelTempMute(
        serverId: String?,
        channelId: String?,
        isServer: Boolean,
        durationMinutes: Int,
        squareId: String?,
        uidList: List<String>?
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(
            SetChannelTempMuteProto(
                serverId,
                channelId,
                isServer,
                durationMinutes,
                squareId,
                uidList
            )
        )
            .map { r -> r.result }
    }

    /**
     * The request's LiveData is watched with observeForever, so the observer stays registered
     * whatever the lifecycle until it is removed. CardObserver receives both the source and the
     * returned cardLiveData, and callers only ever see cardLiveData.
     */
    override fun observeRoleChatroom(
        uid: String,
        chatroomServer: String,
        appKey: String,
        server: String,
        roleId: String,
    ): LiveData<ChatRoomCardDisplayEntity> {
        val cardLiveData = MutableLiveData<ChatRoomCardDisplayEntity>()
        val liveData = protoExecutor.execute(ChatroomUserInfoProto(uid, chatroomServer, appKey, server, roleId))
        liveData.observeForever(CardObserver(liveData, cardLiveData))
        return cardLiveData
    }

    /**
     * With a null uid or an empty squareId, the Observable completes without emitting and no
     * request is sent.
     */
    override fun getSquareInfo(squareId: String): Observable<Chatroom> {
        return if (uid != null && squareId.isNotEmpty()) {
            RxObservables.createObservable {
                //查询当前用户是否已执行过冷启动加入
                if (TextUtils.equals(
                        RepoHelper.getHomeRepo()?.querySettingBlock("${uid}${squareId}_default_chat_room"),
                        "yes"
                    )
                ) {
                    throw IllegalStateException("该圈子已执行过冷启动加入")
                }
                val r = protoExecutor.executeSync(SquareInfoProto(squareId))
                // On success the room is joined with force=true, the setting is set to "yes" so
                // the cold-start join does not run again, and a red-dot preference keyed by the
                // room's serverId is set to true.
                if (r.result.isSuccess) {
                    onJoinChatRoom(r.chatroom, true)
                    //标记已执行过冷启动加入
                    RepoHelper.getHomeRepo()
                        ?.updateSetting("${uid}${squareId}_default_chat_room", "yes")
                    GlSharePreferencesUtil.putBoolean(
                        context,
                        "${r.chatroom?.serverId}_default_room_red_dot",
                        true
                    )
                    // Per the comment above, code 809 means the user is already in the room. The
                    // setting is still marked "yes", and the stream ends with
                    // IllegalStateException instead of a room.
                    r.chatroom
                } else if (r.result.code == 809) {
                    //已经在直播间
                    RepoHelper.getHomeRepo()
                        ?.updateSetting("${uid}${squareId}_default_chat_room", "yes")
                    throw IllegalStateException("已经在聊天室内")
                } else {
                    // Any other failure is passed on as CommonProtoException with the server code
                    // and message.
                    throw CommonProtoException(r.result.code, r.result.message)
                }
            }
        } else {
            Observable.empty()
        }
    }

    override fun getChatroomsBySquares(ids: List<String>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomBySquareProto(ids)).map { r -> r.data }
    }

    override fun getCategoryChannels(categoryKey: String): Observable<ApiResult<List<Chatroom>>> {
        return protoExecutor.rxExecute(ChatroomByCategoryProto(categoryKey)).map { r ->
            ApiResult(r.result, r.data)
        }
    }

    override fun setChannelNameLink(channelId: String?, nameLink: String?): Observable<NetResult> {
        return protoExecutor.rxExecute(SetChannelNameLinkProto(channelId, nameLink)).map { r ->
            r.result
        }
    }

    /**
     * A null role value is emitted as -1.
     */
    override fun getChannelRoles(serverId: String?, channelId: String?): Observable<Int> {
        return protoExecutor.rxExecute(ChannelRolesProto(serverId, channelId)).map { r ->
            r.data ?: -1
        }
    }

    /**
     * The pair holds the channel groups first and the extra Boolean second.
     */
    override fun getChatroomByGuild(
        appKey: String?,
        guildId: String?,
        server: String?,
        serverId: String?
    ): Observable<ApiResult<Pair<List<ChannelGroup>?, Boolean?>>> {
        return protoExecutor.rxExecute(ChatroomByGuildProto(appKey, guildId, server, serverId))
            .map {
                ApiResult(it.result, it.data to it.extra)
            }
    }

    override fun saveRoleCard(roleCardDisplayEntity: AutoplayDismissRecord): Observable<NetResult> {
        return protoExecutor.rxExecute(SaveRoleCardProto(roleCardDisplayEntity)).map {
            it.result
        }
    }

    /**
     * Blocks until the request returns and gives back the reply's data directly, with no
     * Observable around it.
     */
    override fun setActiveState(isActive: Boolean): Boolean {
        return protoExecutor.executeSync(SetActiveStateProto(isActive)).data
    }

    override fun getMessageById(serverId: String?,channelId: String?,msgId: Long?): Observable<ApiResult<MessageByIdProto>> {
        // When any id is blank or msgId is null, no request is sent and a single ApiResult built
        // from NetResult.UNKNOWN is emitted.
        if (channelId.isNullOrBlank() || serverId.isNullOrBlank() || msgId == null) {
            return Observable.just(ApiResult(NetResult.UNKNOWN))
        }
        // The whole proto is the ApiResult payload, so callers read the message from it.
        return protoExecutor.rxExecute(MessageByIdProto(serverId, channelId, msgId)).map { r ->
            ApiResult(r.result, r)
        }
    }

    override fun updateChannelIcon(
        channelId: String?,
        icon: String?
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(UpdateChannelIconProto(channelId, icon)).map {
            it.result
        }
    }

    override fun removeChannelUser(
        chatroomId: String?,
        channelId: String?,
        uid: String?
    ): Observable<ApiResult<Any?>> {
        return protoExecutor.rxExecute(RemoveChannelUserProto(chatroomId, channelId, uid)).map {
            ApiResult(it.result, it.data)
        }
    }

    /**
     * Errors are turned into false, so this stream only ever emits a flag.
     */
    override fun sendMessages(msg: List<Any?>): Observable<Boolean> {
        return protoExecutor.rxExecute(SendMessagesProto(msg)).map {
            it.result.isSuccess
        }.onErrorReturn {
            false
        }
    }

    override fun sortChannels(
        sortData: List<Any?>,
        serverId: String
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(SortChannelsProto(sortData, serverId)).map {
            it.result
        }
    }

    override fun saveRoleCards(gameRoleCardEntityList: List<Any?>): Observable<NetResult> {
        return protoExecutor.rxExecute(SaveRoleCardsProto(gameRoleCardEntityList)).map {
            it.result
        }
    }

    override fun getServerRoles(serverId: String): Observable<ChatroomIntroduction> {
        return protoExecutor.rxExecute(ServerRolesProto(serverId)).map {
            it.data
        }
    }

    /**
     * The pair holds extra first and data second, the reverse of queryChannelMemberList.
     */
    override fun getChannelPermissions(
        serverId: String?,
        channelId: String?
    ): Observable<ApiResult<Pair<Any?, Any?>>> {
        return protoExecutor.rxExecute(ChannelPermissionsProto(serverId, channelId)).map {
            ApiResult(it.result, it.extra to it.data)
        }
    }

    override fun bindRole(roleEntity: RoleEntity): Observable<Chatroom> {
        return protoExecutor.rxExecute(BindRoleProto(roleEntity)).map {
            it.data
        }
    }

    override fun getServerStatus(serverId: String): Observable<ChatroomMember> {
        return protoExecutor.rxExecute(ServerStatusProto(serverId)).map {
            it.data
        }
    }

    override fun getServerMembers(serverId: String): Observable<Pair<Chatroom?, Any?>> {
        return protoExecutor.rxExecute(ServerMembersProto(serverId)).map {
            it.data to it.extra
        }
    }

    override fun getRoleChatroomId(
        roleId: String,
        server: String
    ): Observable<String?> {
        return protoExecutor.rxExecute(RoleChatroomIdProto(roleId, server)).map {
            it.data
        }
    }

    override fun getUserChannels(
        channelId: String,
        uid: String
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(UserChannelsProto(channelId, uid)).map {
            it.result
        }
    }

    /**
     * The Ref holds the in-memory room, which is null on the task path, and is handed to
     * ChatroomDetailTask together with this repo.
     */
    override fun getChatroomDetail(serverId: String): Observable<ApiResult<Chatroom>> {
        val ref = Ref.ObjectRef<Chatroom?>()
        //优先使用内存中的聊天室信息
        val chatroom = ChatRoomManager.getChatroom(serverId)
        ref.element = chatroom
        if (chatroom != null) {
            // A room already held by ChatRoomManager is emitted at once as SUCCESS, and no request
            // is made.
            return Observable.just(ApiResult(NetResult.SUCCESS, chatroom))
        }
        return RxObservables.createObservable(ChatroomDetailTask(ref, serverId, this))
    }

    /**
     * A blocking call that returns the session data, which may be null, without an Observable.
     */
    override fun getChannelSession(
        serverId: String,
        channelId: String
    ): ChannelSessionProto.SessionInfo? {
        return protoExecutor.executeSync(ChannelSessionProto(serverId, channelId)).data
    }

    /**
     * Sends ChatRoomFetchMentionsProto for the channel with the current uid, or an empty string,
     * and emits an empty list when data is null.
     */
    override fun getChannelStatus(serverId: String, channelId: String): Observable<List<Any?>> {
        return protoExecutor.rxExecute(ChatRoomFetchMentionsProto(serverId, channelId, uid?: "")).map {
            it.data ?: mutableListOf()
        }
    }

    /**
     * Sends ChannelEnterEffectProto and emits only whether it succeeded.
     */
    override fun joinChannel(serverId: String, channelId: String): Observable<Boolean> {
        return protoExecutor.rxExecute(ChannelEnterEffectProto(serverId, channelId)).map {
            it.result.isSuccess
        }
    }

    override fun getRolesByIds(
        appKey: String?,
        server: String?,
        roleIds: List<Any?>?
    ): Observable<List<Any?>> {
        return protoExecutor.rxExecute(RolesByIdsProto(appKey, server, roleIds)).map {
            it.data ?: mutableListOf()
        }
    }

    /**
     * Only channelId goes to the server. serverId is used just to remove the channel from the
     * local joined store after a success.
     */
    override fun leaveChannel(serverId: String,channelId: String): Observable<NetResult> {
        return protoExecutor.rxExecute(LeaveChannelProto(channelId)).map {
            if (it.result.isSuccess) {
                RepoHelper.getChatExtRepo()
                    ?.removeJoinedChannel(serverId, channelId)
            }
            it.result
        }
    }

    /**
     * On success the channel and a copy of its members are stored locally. The entity key falls
     * back to "UNKNOWN" when the reply has no channel id.
     */
    override fun getChannelSetting(channelId: String): Observable<ApiResult<Pair<Channel?, List<ChatroomMember?>?>>> {
        return protoExecutor.rxExecute(ChannelSettingProto(channelId)).map {
            if (it.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.insertChannel(
                    ChannelEntity(
                        it.channel?.channelId ?: "UNKNOWN",
                        it.channel,
                        it.members?.toList()
                    )
                )
            }
            ApiResult(it.result, it.channel to it.members?.toList())
        }
    }

    override fun getRoleCards(): Observable<List<Any?>?> {
        return protoExecutor.rxExecute(RoleCardsProto()).map {
            it.data
        }
    }

    /**
     * Blocking twin of getChannelSetting. It makes the same request, does the same local insert on
     * success and returns the same pair.
     */
    override fun getChannelResult(channelId: String): ApiResult<Pair<Channel?, List<ChatroomMember?>?>> {
        val r = protoExecutor.executeSync(ChannelSettingProto(channelId))
        if (r.result.isSuccess) {
            RepoHelper.getChatExtRepo()?.insertChannel(
                ChannelEntity(
                    r.channel?.channelId ?: "UNKNOWN",
                    r.channel,
                    r.members?.toList()
                )
            )
        }
        return ApiResult(r.result, r.channel to r.members?.toList())
    }

    override fun getServerAnnouncement(serverId: String): Observable<ApiResult<List<ChatroomMember?>?>> {
        return protoExecutor.rxExecute(ServerAnnouncementProto(serverId)).map {
            ApiResult(it.result, it.data)
        }
    }

    override fun getServerNotice(serverId: String): Observable<List<Any?>> {
        return protoExecutor.rxExecute(ServerNoticeProto(serverId)).map{
            it.data
        }
    }

    override fun getDefaultChatroom(): Observable<ApiResult<Chatroom?>> {
        return protoExecutor.rxExecute(DefaultChatroomProto()).map {
            ApiResult(it.result, it.data)
        }
    }

    /**
     * Failures with a non-empty message are toasted as in getChatroomByServer, and only the
     * success flag is emitted.
     */
    override fun applyServerJoin(
        serverId: String,
        postscript: String?
    ): Observable<Boolean> {
        return protoExecutor.rxExecute(ApplyServerJoinProto(serverId, postscript)).map {
            if (!it.result.isSuccess && !it.result.message.isNullOrEmpty()) {
                ToastUtil.show(context, it.result.message)
            }
            it.result.isSuccess
        }
    }

    /**
     * Returns the raw proto, and uidList is copied before it is sent.
     */
    override fun setChannelUsers(
        serverId: String,
        channelId: String,
        allChannel: Boolean,
        uidList: List<String>
    ): Observable<SetChannelUsersProto> {
        return protoExecutor.rxExecute(SetChannelUsersProto(serverId, channelId, allChannel, uidList.toList()))
    }

    override fun getRoleListInfo(roleList: List<Any?>): Observable<List<Any?>> {
        return protoExecutor.rxExecute(ChannelGameServerBatchJoinProto(roleList)).map {
            it.data
        }
    }

    /**
     * A null reply value is emitted as false.
     */
    override fun pullChannelMessages(
        serverId: String,
        channelId: String,
        lastFetchTime: Long
    ): Observable<Boolean> {
        return protoExecutor.rxExecute(PullChannelMessagesProto(serverId, channelId, lastFetchTime)).map {
            it.data ?: false
        }
    }

    override fun updateServerSort(
        sortData: Map<String?, Any?>,
        serverId: String
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(UpdateServerSortProto(sortData, serverId)).map {
            it.result
        }
    }

    override fun getTeamChatrooms(
        chatroomId: String,
        teamIds: Array<Int>
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(TeamChatroomsProto(chatroomId, teamIds)).map {
            it.result
        }
    }

    /**
     * Failures with a non-empty message are toasted, and the success flag is emitted.
     */
    override fun callServerMethod(serverId: String, targetUid: String?, method: String?): Observable<Boolean> {
        return protoExecutor.rxExecute(CallServerMethodProto(serverId, targetUid, method)).map {
            if (!it.result.isSuccess && !it.result.message.isNullOrEmpty()) {
                ToastUtil.show(context, it.result.message)
            }
            it.result.isSuccess
        }
    }

    override fun searchChatrooms(keyword: String,page: Int,size: Int): Observable<ChatroomSearchProto> {
        return protoExecutor.rxExecute(ChatroomSearchProto(keyword, page, size))
    }

    override fun updateUserProfile(
        profileType: String?,
        targetId: String?,
        useScope: String?,
        value: String?
    ): Observable<NetResult> {
        return protoExecutor.rxExecute(UpdateUserProfileProto(targetId, useScope, value, profileType)).map{
            it.result
        }
    }

    /**
     * Same guard as getMessageById: a blank id or a null msgId emits a NetResult.UNKNOWN ApiResult
     * without sending a request.
     */
    override fun deleteMessage(
        serverId: String?,
        channelId: String?,
        msgId: Long?
    ): Observable<ApiResult<DeleteMessageProto>> {
        if (channelId.isNullOrBlank() || serverId.isNullOrBlank() || msgId == null) {
            return Observable.just(ApiResult(NetResult.UNKNOWN))
        }
        return protoExecutor.rxExecute(DeleteMessageProto(serverId, channelId, msgId)).map {
            ApiResult(it.result, it)
        }
    }

    override fun renameServer(id: String?, name: String, serverId: String): Observable<ChannelGroup> {
        return protoExecutor.rxExecute(RenameServerProto(id, name, serverId)).map {
            it.data
        }
    }

     /**
      * Used by setServerMute. This three-argument UpdateUserProfileProto takes no profileType, and
      * the payload is simply the success flag.
      */
     fun updateProfile(
        targetId: String,
        userScope: String,
         value: String
    ): Observable<ApiResult<Boolean>> {
        return protoExecutor.rxExecute(UpdateUserProfileProto(targetId, userScope, value)).map{
            ApiResult(it.result, it.result.isSuccess)
        }
    }

    companion object {
        const val TAG = "ChatroomRepo"

        /**
         * Scope string used by getMemberProfileByType and setServerMute.
         */
        private const val SERVER = "SERVER"
        private const val CHANNEL = "CHANNEL"
    }
}
