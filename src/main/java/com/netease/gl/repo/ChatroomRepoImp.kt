/*
 * Implements the chatroom repository: each public method builds a request proto, runs it through
 * protoExecutor (rxExecute for an Observable, executeSynchronous on the calling thread, or execute
 * for LiveData) and turns the response into a GLResult, GLProtoResult, Boolean, list or model,
 * mostly through a companion helper. Many helpers and several overrides first ask PatchProxy
 * whether a runtime patch handles the call and, if so, return the patched result instead of
 * running the body. Joining a room goes through onJoinChatRoom, which synchronously fetches
 * per-channel read records, stores the room as joined and notifies the chatroom service. Quit,
 * inactivate, channel info and channel group calls keep the local ChatExtRepo in step with
 * successful responses, and the only instance state is a per-server map of init fetches in
 * progress.
 */
package com.netease.gl.repo

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer


import io.reactivex.ObservableSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.chatroom.proto.AddGameFriendProto
import com.netease.gl.business.chatroom.proto.CardDisplayProto
import com.netease.gl.business.chatroom.proto.ChatRoomGameGuildMemberProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyCleanProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyHandleProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyJoinProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyListProto
import com.netease.gl.business.chatroom.proto.ChatroomMemberProfileAccessProto
import com.netease.gl.business.chatroom.proto.D90RoleRankProto
import com.netease.gl.business.chatroom.proto.GameCardCheckUserActivateProto
import com.netease.gl.business.chatroom.proto.GameCardManageListProto
import com.netease.gl.business.chatroom.proto.GameCardUserActivateSetProto
import com.netease.gl.business.chatroom.proto.SetGameCardOrderAndVisibilityProto
import com.netease.gl.business.chatroom.proto.modifyGameCardVisibilityProto
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.utils.MsgTabGuideHelper
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.proto.ChatRoomEnterEffectProto
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.Category
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelAnnouncement
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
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
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.serviceim.net.chatroom.ChatRoomBotProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchInitDataProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchMentionsProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomPinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomUnpinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByGangProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByRoleProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByServerIdProto
import com.netease.gl.serviceim.net.chatroom.ChatroomBySquareProto
import com.netease.gl.serviceim.net.chatroom.ChatroomCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto
import com.netease.gl.serviceim.net.chatroom.ChatroomDetailProto
import com.netease.gl.serviceim.net.chatroom.ChatroomImportMember
import com.netease.gl.serviceim.net.chatroom.ChatroomIntroductionProto
import com.netease.gl.serviceim.net.chatroom.ChatroomJoinDefaultProto
import com.netease.gl.serviceim.net.chatroom.ChatroomJoinProto
import com.netease.gl.serviceim.net.chatroom.ChatroomManagerProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberAllProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberInfoProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMentionAllLimitProto
import com.netease.gl.serviceim.net.chatroom.ChatroomProfileSetProto
import com.netease.gl.serviceim.net.chatroom.ChatroomQuitProto
import com.netease.gl.serviceim.net.chatroom.ChatroomRemoveMemberProto
import com.netease.gl.serviceim.net.chatroom.ChatroomSearchProto
import com.netease.gl.serviceim.net.chatroom.ChatroomShareInfoProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomCreateProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomInactiveProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomJoinProto
import com.netease.gl.serviceim.net.chatroom.GameGuildMemberProto
import com.netease.gl.serviceim.net.chatroom.GetTabListBackupProto
import com.netease.gl.serviceim.net.chatroom.JoinedChannelProto
import com.netease.gl.serviceim.net.chatroom.JoinedChatroomProto
import com.netease.gl.serviceim.net.chatroom.SaveTabListBackupProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelAddManagerProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelAllSilenceProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserAddProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserListProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserRemoveProtoV2
import com.netease.gl.serviceim.net.chatroom.channel.ChannelCreateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelDeleteProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerBatchJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerGetByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGetAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGroupAddOrUpdateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGroupDeleteProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelHasNewPinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelInfoProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelIsUserBlackProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelIsUserMutedProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMemberProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteCountProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserAddProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserListProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserRemoveProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelOpenNotifyProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelProfileSetProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelPublishAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelQuitProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelRemoveManagerProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSearchBlackUserProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSearchMuteUserProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetIconProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetIntroductionProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetLinkProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetNameProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatRoomChannelBatchGetProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatroomChannelGroupSortProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatroomChannelSortProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Extends UserRepoImp with the same repo and repos and keeps repo for getRepo; protoExecutor, uid
 * and context used below are not declared here and are reached through the UserRepoImp base.
 */
class ChatroomRepoImp(private val repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), ChatroomRepo {

    /**
     * Stateless response mappers called from the instance methods inside map or flatMap, plus the
     * shared patch redirect; each takes the decoded response proto and returns the shape the
     * ChatroomRepo interface exposes.
     */
    companion object {

        private const val CHANNEL = "CHANNEL"
        private const val SERVER = "SERVER"

        const val TAG = "ChatroomRepo"

        /**
         * A failed create is thrown as CommonProtoException with the server's code and message, so
         * the Observable errors and any pair that is returned has true as its first element. On
         * success the room is joined with force set, and a boolean is stored in shared preferences
         * under a key built from the room's serverId plus a fixed suffix.
         */
        private fun createGameGuildChatRoom(imp: ChatroomRepoImp, proto: GameGuildChatRoomCreateProto): Pair<Boolean, Chatroom?> {
            if (!proto.result.isSuccess) {
                throw CommonProtoException(proto.result.code, proto.result.message)
            }
            // onJoinChatRoom is annotated @WorkerThread and fetches init data synchronously, so
            // createGameGuildChatRoom must be subscribed off the main thread.
            proto.chatRoom?.let { imp.onJoinChatRoom(it, true) }
            GlSharePreferencesUtil.putBoolean(ContextProvider.globalContext, proto.chatRoom?.serverId.plus(Util.d("")), true)
            return Pair(true, proto.chatRoom)
        }

        /**
         * Shows the server message as a toast only when the request failed and the message is
         * non-empty; the subscriber receives the Boolean success flag, so a refused apply does not
         * error the stream.
         */
        private fun applyJoinChatroom(imp: ChatroomRepoImp, proto: ChatroomApplyJoinProto): Boolean {
            if (!proto.result.isSuccess && proto.result.message.isNullOrEmpty().not()) {
                ToastUtil.showToast(imp.context, proto.result.message)
            }
            return proto.result.isSuccess
        }

        /**
         * Same contract as applyJoinChatroom: toast on a failed request that carries a message,
         * then emit isSuccess.
         */
        private fun cleanChatroomApply(imp: ChatroomRepoImp, proto: ChatroomApplyCleanProto): Boolean {
            if (!proto.result.isSuccess && proto.result.message.isNullOrEmpty().not()) {
                ToastUtil.showToast(imp.context, proto.result.message)
            }
            return proto.result.isSuccess
        }

        /**
         * A null channel list becomes an empty list, so batchGetChannels' unchecked cast to
         * GLResult<List<Channel>> always finds a list, even when the status is a failure.
         */
        private fun batchGetChannels(proto: ChatRoomChannelBatchGetProto): GLResult<*> {
            return GLResult(proto.result, proto.channelList ?: listOf())
        }

        /**
         * The sort, delete and add helpers here only unwrap proto.result, so a failed request
         * reaches the subscriber as a GLProtoResult value rather than as an Observable error.
         */
        private fun channelSort(proto: ChatroomChannelSortProto): GLProtoResult {
            return proto.result
        }

        private fun channelGroupSort(proto: ChatroomChannelGroupSortProto): GLProtoResult {
            return proto.result
        }

        private fun deleteChannelGroup(proto: ChannelGroupDeleteProto): GLProtoResult {
            return proto.result
        }

        private fun deleteChannel(proto: ChannelDeleteProto): GLProtoResult {
            return proto.result
        }

        private fun addChannelManager(proto: ChannelAddManagerProto): GLProtoResult {
            return proto.result
        }

        private fun addChannelMuteUser(proto: ChannelMuteUserAddProto): GLProtoResult {
            return proto.result
        }

        private fun addGameFriend(proto: AddGameFriendProto): GLProtoResult {
            return proto.result
        }

        /**
         * Reduces the enter-effect response to its success flag.
         */
        private fun chatRoomEnterEffect(proto: ChatRoomEnterEffectProto): Boolean {
            return proto.result.isSuccess
        }


        // Hotfix redirect, assigned at runtime by Robust patches
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * First flatMap stage of getChannelBySquare. Only the first chatroom of the response is
         * used: it is posted to data and its serverId drives queryChannelGroupList, whose proto
         * flows on to channelBySquareGroups. Example: rooms [A, B] post A and load A's groups; B
         * is ignored.
         */
        private fun channelBySquareChatroom(data: MutableLiveData<Chatroom>, chatroomRepoImp: ChatroomRepoImp,
                result: ChatroomBySquareProto): ObservableSource<out ChatroomChannelListProto> {
            // Patch guard: the arguments are boxed into an array, paired with their declared
            // classes and a numeric id, and when PatchProxy reports isSupported the patched result
            // replaces the whole body. Companion helpers pass a null receiver and true as the
            // static flag; instance methods pass this and false.
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(3)
            patchArgs[0] = data
            patchArgs[1] = chatroomRepoImp
            patchArgs[2] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(MutableLiveData::class.java, ChatroomRepoImp::class.java, ChatroomBySquareProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81159, patchInfo,
                    ObservableSource::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as ObservableSource<out ChatroomChannelListProto>
            }
            // An absent or empty chatroom list skips the group query and takes the elvis branch
            // instead.
            return result.chatrooms?.takeIf { it.isNotEmpty() }?.let {
                val selectChatroom = it[0]
                data.postValue(selectChatroom)
                chatroomRepoImp.queryChannelGroupList(selectChatroom.serverId)
            } ?: Observable.just(null)
        }

        /**
         * A null mention list becomes a new empty ArrayList; fetchMentions then casts the result
         * unchecked to List<ChatRoomAitMember?>.
         */
        private fun fetchMentionsResult(result: ChatRoomFetchMentionsProto): List<*> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChatRoomFetchMentionsProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81138, patchInfo,
                    MutableList::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as List<*>
            }
            return result.mentionInfoList ?: ArrayList<Any>()
        }

        /**
         * Second flatMap stage: a null or empty group list is replaced by an empty list, so each
         * proto reaching this stage yields exactly one list.
         */
        private fun channelBySquareGroups(result: ChatroomChannelListProto): ObservableSource<out List<ChannelGroup>> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChatroomChannelListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81160, patchInfo,
                    ObservableSource::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as ObservableSource<out List<ChannelGroup>>
            }
            return result.groupList?.takeIf { it.isNotEmpty() }?.let { Observable.just(it) } ?:
                Observable.just(Collections.emptyList<ChannelGroup>())
        }

        /**
         * Builds a GLResult of the channel and its manager list. Only a successful response is
         * written to ChatExtRepo as a ChannelEntity keyed by channel id, so a failed response
         * never overwrites the cached channel. Both getChannelInfo and getChannelInfoSync go
         * through this helper.
         */
        private fun channelInfoResult(result: ChannelInfoProto): GLResult<Pair<Channel?, List<ChatroomMember>?>> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelInfoProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81103, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<Pair<Channel?, List<ChatroomMember>?>>
            }
            if (result.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.insertChannel(ChannelEntity(result.channel?.channelId ?: Util.d(""),
                        result.channel, result.managerList?.toList()))
            }
            // toList is called separately for the cached entity and for the returned pair, so each
            // holds its own read-only list.
            return GLResult(result.result, result.channel to result.managerList?.toList())
        }

        /**
         * Wraps the announcement, which may be null, together with the response status.
         */
        private fun channelAnnouncementResult(result: ChannelGetAnnouncementProto): GLResult<*> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelGetAnnouncementProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81147, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<*>
            }

            return GLResult(result.result, result.channelAnnouncement)
        }

        /**
         * Status plus a read-only snapshot of the black list taken with toList; a null list stays
         * null.
         */
        private fun channelBlackUserListResult(result: ChannelBlackUserListProto): GLResult<List<*>?> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelBlackUserListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81140, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<List<*>?>
            }
            return GLResult(result.result, result.blackUserList?.toList())
        }

        /**
         * Same shape as channelBlackUserListResult, for the muted user list.
         */
        private fun channelMuteUserListResult(it: ChannelMuteUserListProto): GLResult<List<*>?> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = it
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelMuteUserListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81144, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<List<*>?>
            }
            return GLResult(it.result, it.muteUserList?.toList())
        }

        /**
         * A null apply list becomes a new empty ArrayList before getChatroomApplyList's unchecked
         * cast.
         */
        private fun chatroomApplyListResult(result: ChatroomApplyListProto): List<*> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChatroomApplyListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81186, patchInfo,
                    MutableList::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as List<*>
            }
            return result.chatroomApplyList ?: ArrayList<Any>()
        }

        /**
         * The lookup helpers from here unwrap a single field: list helpers replace null with an
         * empty list, and the by-gang and by-role helpers replace a missing room with a blank
         * Chatroom(), since RxJava 2 does not let map return null.
         */
        private fun getChatroomDetail(proto: ChatroomDetailProto): GLResult<*> {
            return GLResult(proto.result, proto.chatRoom)
        }

        private fun getChatroomByAppKey(proto: ChatroomByAppKeyProto): List<Chatroom> {
            return proto.chatrooms ?: emptyList()
        }

        private fun getChatroomBySquare(proto: ChatroomBySquareProto): List<Chatroom> {
            return proto.chatrooms ?: emptyList()
        }

        // Caches the returned game server chatrooms before handing them back
        private fun getGameServerChatRoomByAppKeys(proto: ChannelGameServerGetByAppKeyProto): List<Chatroom> {
            proto.chatrooms?.let { ChatRoomManager.saveBindRoleGameServerChatRoom(it) }
            return proto.chatrooms ?: emptyList()
        }

        private fun getChatroomByGang(proto: ChatroomByGangProto): Chatroom {
            return proto.chatroom ?: Chatroom()
        }

        private fun getChatroomByRole(proto: ChatroomByRoleProto): Chatroom{
            return proto.chatroom ?: Chatroom()
        }

        private fun getChatroomByServerId(proto: ChatroomByServerIdProto): List<Chatroom> {
            return proto.chatrooms ?: emptyList()
        }

        /**
         * The category helpers keep the status alongside the data, so a failed request still emits
         * a value instead of erroring.
         */
        private fun getChatroomByCategory(proto: ChatroomByCategoryProto): GLResult<*> {
            return GLResult(proto.result, proto.chatrooms)
        }

        private fun getChatroomCategory(proto: ChatroomCategoryProto): GLResult<*> {
            return GLResult(proto.result, proto.categorys)
        }

        /**
         * Pairs the chatroom with the optional channel for sharing; both may be null inside the
         * GLResult.
         */
        private fun getChatroomShareInfo(proto: ChatroomShareInfoProto) :GLResult<*>{
            return GLResult(proto.result, Pair(proto.chatroom, proto.channel))
        }

        private fun getChatroomMemberProfile(proto: ChatroomMemberProfileProto): GLResult<*> {
            return GLResult(proto.result, proto.profile)
        }

        private fun getChatroomMemberAllProfile(proto: ChatroomMemberAllProfileProto): GLResult<*> {
            return GLResult(proto.result, proto.profileList)
        }

        /**
         * Returns the accessible profile list, or an empty list when the response has none.
         */
        private fun getChatroomMemberProfileAccessible(proto: ChatroomMemberProfileAccessProto): List<*> {
            return proto.profileList ?: emptyList<ChatroomMemberProfile>()
        }

        private fun getGameCardManageList(proto: GameCardManageListProto): List<*> {
            return proto.gameRoleCardEntity ?: emptyList<GameRoleCardEntity>()
        }

        private fun getChatroomRoleCardDetail(proto: CardDisplayProto) : GLResult<*>{
            return GLResult(proto.result, proto.cardDisplayEntity)
        }

        /**
         * A missing count maps to -1, which keeps it apart from a real zero: count null gives -1,
         * count 0 gives 0.
         */
        private fun getMuteCount(proto: ChannelMuteCountProto): Int {
            return proto.count ?: -1
        }

        /**
         * A null role list becomes an empty mutable list.
         */
        private fun getGameGuildChatRoomMemberRoleInfo(proto: GameGuildMemberProto): List<*> {
            return proto.memberRoleList ?: mutableListOf<ChatRoomMemberRoleExt>()
        }

        /**
         * Pairs the bound list first and the unbound list second; getGameGuildChatRoomMember casts
         * to a pair of lists in that order.
         */
        private fun getGameGuildChatRoomMember(proto: ChatRoomGameGuildMemberProto): GLResult<*>{
           return GLResult(proto.result, Pair(proto.bindMemberList, proto.unbindMemberList))
        }

        /**
         * Wraps proto.scope with the status; used by both the Observable and the blocking black
         * checks.
         */
        private fun isChannelUserBlack(proto: ChannelIsUserBlackProto): GLResult<*> {
            return GLResult(proto.result, proto.scope)
        }

        /**
         * Success flag plus the backup, which may be null even when the flag is true.
         */
        private fun getTabListBackup(proto: GetTabListBackupProto): Pair<Boolean, MsgTabBackup?>{
            return Pair(proto.result.isSuccess, proto.msgTabBackup)
        }

        /**
         * Error overload used by onErrorReturn: any failure becomes (false, null), so
         * getTabListBackup does not error to subscribers.
         */
        private fun getTabListBackup(e: Throwable): Pair<Boolean, MsgTabBackup?>{
            return Pair(false, null)
        }

        /**
         * Emits the rank tag string unchanged.
         */
        private fun getD90RoleRankInfo(proto: D90RoleRankProto): String {
            return proto.rankTag
        }

        /**
         * A null hasNewPin is treated as false.
         */
        private fun hasNewPinMsg(proto: ChannelHasNewPinProto): Boolean{
            return proto.hasNewPin ?: false
        }

        // Shows the server's message when the apply handling failed
        private fun handleChatroomApply(imp: ChatroomRepoImp, proto: ChatroomApplyHandleProto): Boolean {
            if (!proto.result.isSuccess && !proto.result.message.isNullOrEmpty()) {
                ToastUtil.showToast(imp.context, proto.result.message)
            }
            return proto.result.isSuccess
        }

        /**
         * Only the status of the import is emitted.
         */
        private fun importTeamMember(member: ChatroomImportMember): GLProtoResult {
            return member.result
        }

        // Drops the chatroom from the joined list once it was made inactive
        private fun inactiveGameGuildChatRoom(chatRoomId: String?, proto: GameGuildChatRoomInactiveProto): GLProtoResult {
            // Removal needs both a successful result and a non-null id; a failed inactivate leaves
            // the local joined list untouched.
            if (proto.result.isSuccess && chatRoomId != null) {
                RepoHelper.getChatExtRepo()?.removeJoinedChatRoom(chatRoomId)
            }
            return proto.result
        }

        /**
         * Single-expression form of the patch guard: PatchProxy.proxy runs first and run returns
         * the patched result when isSupported, otherwise the body. Administrators go first in the
         * pair and members second.
         */
        private fun queryMemberListLambda(proto: ChatroomMemberProto): GLResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>> = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81115, arrayOf<Class<*>>(ChatroomMemberProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>> } else{
            GLResult(proto.result, proto.administratorList to proto.memberList) }
        }

        /**
         * A missing profile throws CommonProtoException with the server code and message, so
         * queryMemberProfile errors instead of emitting null.
         */
        private fun queryMemberProfileLambda(proto: ChatroomMemberProfileProto): ChatroomMemberProfile = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81139, arrayOf<Class<*>>(ChatroomMemberProfileProto::class.java), ChatroomMemberProfile::class.java).run { if (isSupported) { result as ChatroomMemberProfile } else{
            proto.profile ?: throw CommonProtoException(proto.result.code, proto.result.message)
        } }
        /**
         * Same rule for the caller's own member info in queryMyInfo: no memberInfo means an error
         * carrying the server's code and message.
         */
        private fun queryMyInfoLambda(proto: ChatroomMemberInfoProto): ChatroomMember = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81109, arrayOf<Class<*>>(ChatroomMemberInfoProto::class.java), ChatroomMember::class.java).run { if (isSupported) { result as ChatroomMember } else{
          proto.memberInfo ?: throw CommonProtoException(proto.result.code, proto.result.message)
        } }

        /**
         * On success the channel is removed from the locally joined channels of chatroomId; the
         * status is returned either way.
         */
        private fun quitChannelLambda(chatroomId: String, channelId: String, proto: ChannelQuitProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(chatroomId, channelId, proto), null, changeQuickRedirect, true, 81108, arrayOf<Class<*>>(String::class.java, String::class.java, ChannelQuitProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            if (proto.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.removeJoinedChannel(chatroomId, channelId)
            }
            proto.result
        } }

        /**
         * Same for the whole chatroom: the local joined record is removed only when the quit
         * succeeded.
         */
        private fun quitChatroomLambda(chatroomId: String, proto: ChatroomQuitProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(chatroomId, proto), null, changeQuickRedirect, true, 81107, arrayOf<Class<*>>(String::class.java, ChatroomQuitProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            if (proto.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.removeJoinedChatRoom(chatroomId)
            }
            proto.result
        } }

        /**
         * The pass-through helpers from here only add the patch guard and return proto.result, so
         * failures are emitted as values.
         */
        private fun removeChannelManagerLambda(proto: ChannelRemoveManagerProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81121, arrayOf<Class<*>>(ChannelRemoveManagerProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun removeMemberLambda(proto: ChatroomRemoveMemberProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81112, arrayOf<Class<*>>(ChatroomRemoveMemberProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        /**
         * Emits the success flag of the save.
         */
        private fun saveTabListBackupLambda(proto: SaveTabListBackupProto): Boolean = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81153, arrayOf<Class<*>>(SaveTabListBackupProto::class.java), Boolean::class.javaObjectType).run { if (isSupported) { result as Boolean } else{
            proto.result.isSuccess
        } }
        /**
         * onErrorReturn target for saveTabListBackup: any error becomes false.
         */
        private fun saveTabListBackupErrorLambda(e: Throwable): Boolean = PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 81154, arrayOf<Class<*>>(Throwable::class.java), Boolean::class.javaObjectType).run { if (isSupported) { result as Boolean } else{
            false
        } }
        /**
         * Search results are copied with toList; a null list stays null.
         */
        private fun searchChannelBlackUserListLambda(proto: ChannelSearchBlackUserProto): GLResult<List<BlackMember?>?> = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81141, arrayOf<Class<*>>(ChannelSearchBlackUserProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<List<BlackMember?>?> } else{
            GLResult(proto.result, proto.blackUserList?.toList())
        } }
        private fun searchChannelMuteUserListLambda(proto: ChannelSearchMuteUserProto): GLResult<List<MuteMember?>?> = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81143, arrayOf<Class<*>>(ChannelSearchMuteUserProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<List<MuteMember?>?> } else{
            GLResult(proto.result, proto.mutedUserList?.toList())
        } }
        private fun setChannelIconLambda(proto: ChannelSetIconProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81149, arrayOf<Class<*>>(ChannelSetIconProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelIntroductionLambda(proto: ChannelSetIntroductionProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81155, arrayOf<Class<*>>(ChannelSetIntroductionProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelLinkLambda(proto: ChannelSetLinkProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81150, arrayOf<Class<*>>(ChannelSetLinkProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelNameLambda(proto: ChannelSetNameProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81148, arrayOf<Class<*>>(ChannelSetNameProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChatroomMemberProfileLambda(proto: ChatroomProfileSetProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81135, arrayOf<Class<*>>(ChatroomProfileSetProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setGameCardOrderAndVisibilityLambda(proto: SetGameCardOrderAndVisibilityProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81175, arrayOf<Class<*>>(SetGameCardOrderAndVisibilityProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }

        private fun setNewChatroomMemberProfileLambda(proto: ChannelProfileSetProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81136, arrayOf<Class<*>>(ChannelProfileSetProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun silenceAllLambda(proto: ChannelAllSilenceProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81114, arrayOf<Class<*>>(ChannelAllSilenceProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }

        /**
         * Wraps the whole response proto as the data, so callers can read any of its fields, not
         * just the status.
         */
        private fun unpinMsgLambda(proto: ChatRoomUnpinMsgProto): GLResult<ChatRoomUnpinMsgProto?> = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81172, arrayOf<Class<*>>(ChatRoomUnpinMsgProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<ChatRoomUnpinMsgProto?> } else{
            GLResult(proto.result, proto)
        } }

        /**
         * Throws when no group comes back, turning a failed add or update into an Observable
         * error.
         */
        private fun updateChannelGroupLambda(proto: ChannelGroupAddOrUpdateProto): ChannelGroup = PatchProxy.proxy(arrayOf<Any?>(proto), null, changeQuickRedirect, true, 81110, arrayOf<Class<*>>(ChannelGroupAddOrUpdateProto::class.java), ChannelGroup::class.java).run { if (isSupported) { result as ChannelGroup } else{
            proto.channelGroup ?: throw CommonProtoException(proto.result.code, proto.result.message)
        } }
    }

    /**
     * Per-serverId flag that is true while fetchChatRoomInitData works on that server; every exit
     * after it is set to true writes false back, including the empty-channel return and the
     * exception path.
     */
    private var fetchingChatRoomInitData = ConcurrentHashMap<String, Boolean>()

    /**
     * Loads per-channel read records for a chatroom. The body runs under synchronized(this), so
     * concurrent calls queue on this repository and wait through the network calls inside. It
     * skips when the server is marked in progress or, without forceInit, when the local DB already
     * holds records for it; otherwise missing channel groups are loaded first and all channel ids
     * go out in one init request.
     */
    @SuppressLint("CheckResult")
    @WorkerThread
    private fun fetchChatRoomInitData(chatRoom: Chatroom, forceInit: Boolean, defaultChannel: Channel? = null) {
        synchronized(this) {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(3)
            patchArgs[0] = chatRoom
            // Boolean arguments reach PatchProxy as a byte, 1 for true and 0 for false, with the
            // primitive boolean class listed in patchInfo.
            patchArgs[1] = if (forceInit) 1.toByte() else 0.toByte()
            patchArgs[2] = defaultChannel
            val patchObj: Any? = this
            val patchInfo = arrayOf<Class<*>>(Chatroom::class.java, Boolean::class.javaPrimitiveType!!, Channel::class.java)
            if (PatchProxy.proxy(patchArgs, patchObj, patchRedirect, false, 81062, patchInfo, Void.TYPE).isSupported) {
                return
            }
            try {
                // Null or false lets the fetch proceed; only true blocks it.
                if (fetchingChatRoomInitData[chatRoom.serverId] == true) {
                    return
                }
                // Without forceInit, a local record count above zero, such as 3, means the room
                // was set up before and nothing is fetched; with forceInit the DB is not
                // consulted.
                if (!forceInit) {
                    val chatExtRepo = RepoHelper.getChatExtRepo()
                    // A missing ChatExtRepo counts as zero records, so the fetch continues.
                    val msgCount = chatExtRepo?.queryMsgRecordCountFromDB(chatRoom.serverId) ?: 0
                    if (msgCount > 0) {
                        LogUtil.d(Util.d(""), Util.d("") + chatRoom.name)
                        return
                    }
                }
                LogUtil.d(Util.d(""), Util.d("") + chatRoom.name)
                // From here on both this flag and ChatRoomManager's initing flag have to be reset
                // on every way out of the method.
                fetchingChatRoomInitData[chatRoom.serverId] = true
                ChatRoomManager.setMessageRecordIniting(true)
                // Groups are loaded only when the passed chatroom has none, and the result is
                // written back onto the same Chatroom object the caller holds.
                if (chatRoom.channelGroups.isNullOrEmpty()) {
                    // Under the IM V2 abtest the joined-channel list is fetched and the entry with
                    // the same serverId supplies the groups; otherwise the group list of this
                    // server is requested directly, which also caches it in ChatExtRepo.
                    if (Sdks.serviceConfig.abtestHelper().isIMV2) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        val chatroomSquareProto =
                            protoExecutor.executeSynchronous(JoinedChannelProto())
                        if (chatroomSquareProto.result.isSuccess) {
                            chatRoom.channelGroups =
                                chatroomSquareProto.chatRoomList?.find { TextUtils.equals(it.serverId, chatRoom.serverId) }?.channelGroups
                        }
                    } else {
                        LogUtil.d(Util.d(""), Util.d(""))
                        val groupList = queryChannelGroupListSync(chatRoom.serverId)
                        if (groupList.result.isSuccess) {
                            chatRoom.channelGroups = groupList.groupList
                        }
                    }
                }
                // If groups are still empty, a supplied default channel is wrapped into one group
                // so the room has at least one channel to initialise.
                if (chatRoom.channelGroups.isNullOrEmpty() && defaultChannel != null) {
                    val singleChannel = arrayListOf(ChannelGroup("", "", arrayListOf(defaultChannel)))
                    chatRoom.channelGroups = singleChannel
                }
                val channelGroups = chatRoom.channelGroups
                val msgIds = arrayListOf<String>()

                // Flattens every group's channel list into channel ids, skipping null groups, null
                // channels and null ids. Example: groups [[c1, null], [c2]] give [c1, c2].
                channelGroups?.filterNotNull()?.forEach {
                    it.channelList?.forEach {
                        it?.channelId?.let { channelId -> msgIds.add(channelId) }
                    }
                }
                // With no channel ids there is nothing to request, so both flags are cleared and
                // no init request is sent.
                if (msgIds.isEmpty()) {
                    fetchingChatRoomInitData[chatRoom.serverId] = false
                    ChatRoomManager.setMessageRecordIniting(false)
                    return
                }
                // One blocking request for all channel ids of the room; a missing uid is sent as
                // an empty string.
                val proto = protoExecutor.executeSynchronous(ChatRoomFetchInitDataProto(chatRoom.serverId, msgIds, uid
                        ?: ""))
                val msgInfoList = arrayListOf<ChatRoomMsgRecord>()
                // Each returned entry becomes a ChatRoomMsgRecord holding server, channel and read
                // message id, is passed to ChatRoomManager.handleMsgRecordInternal and is kept for
                // the notifications below.
                proto.initInfoList?.forEach {
                    val recordInfo = ChatRoomMsgRecord()
                    recordInfo.serverId = it.serverId
                    recordInfo.channelId = it.channelId
                    recordInfo.readMsgId = it.readMsgId
                    ChatRoomManager.handleMsgRecordInternal(recordInfo)
                    msgInfoList.add(recordInfo)
                }
                // Stores a boolean under a key formatted from uid and serverId, with the same
                // empty fallback for a missing uid as the request.
                GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), String.format(Util.d(""), uid
                        ?: "", chatRoom.serverId), true)
                // Both flags are cleared before any listener is notified.
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setMessageRecordIniting(false)
                // The change notification is sent only when at least one record has maxMsgId above
                // zero, and then carries the whole list: maxMsgIds [0, 7] notify with both
                // records, [0, 0] send nothing here. The init-success notification below is sent
                // either way.
                if (msgInfoList.any { it.maxMsgId > 0 }) {
                    //消息有变化通知消息更新
                    ChatRoomService.getInstance().notifyChatRoomMsgRecordChange(msgInfoList)
                }
                ChatRoomService.getInstance().notifyChatRoomRecordsInitSuccess(chatRoom.serverId)
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.toString())
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setMessageRecordIniting(false)
            }
        }
    }

    /**
     * Null ids become empty strings and null uids are dropped from the list; the raw response
     * proto is emitted.
     */
    override fun addChannelBlackUser(chatroomId: String?, channelId: String?, black: Boolean, muteList: List<String?>?): Observable<ChannelBlackUserAddProto?> = PatchProxy.proxy(arrayOf<Any?>(chatroomId, channelId, (if (black) 1 else 0).toByte(), muteList), this, changeQuickRedirect, false, 81044, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, List::class.java), Observable::class.java).run { if (isSupported) { result as Observable<ChannelBlackUserAddProto?> } else{
        protoExecutor.rxExecute(ChannelBlackUserAddProto(chatroomId.orEmpty(), channelId.orEmpty(), black, muteList?.filterNotNull().orEmpty()))
    } }

    /**
     * A null chatroom id and a null list become empty values; only the status is emitted.
     */
    override fun addChannelManager(chatroomId: String?, muteList: List<String>?): Observable<GLProtoResult?>? = PatchProxy.proxy(arrayOf<Any?>(chatroomId, muteList), this, changeQuickRedirect, false, 81018, arrayOf<Class<*>>(String::class.java, List::class.java), Observable::class.java).run { if (isSupported) { result as Observable<GLProtoResult?>? } else{
        protoExecutor.rxExecute(ChannelAddManagerProto(chatroomId.orEmpty(), muteList.orEmpty())).map { addChannelManager(it) }
    } }

    /**
     * Unlike addChannelBlackUser, the ids and unit are passed as given and may be null; only null
     * entries of the list are removed.
     */
    override fun addChannelMuteUser(chatroomId: String?, channelId: String?, mute: Boolean, muteTime: Int, muteUnit: String?, muteList: List<String?>?): Observable<GLProtoResult> = PatchProxy.proxy(arrayOf<Any?>(chatroomId, channelId, (if (mute) 1 else 0).toByte(), muteTime, muteUnit, muteList), this, changeQuickRedirect, false, 81056, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, Int::class.java, String::class.java, List::class.java), Observable::class.java).run { if (isSupported) { result as Observable<GLProtoResult> } else{
        protoExecutor.rxExecute(ChannelMuteUserAddProto(chatroomId, channelId, mute, muteTime, muteUnit, muteList?.filterNotNull())).map { addChannelMuteUser(it) }
    } }

    /**
     * Every nullable argument is sent as an empty string when null.
     */
    override fun addGameFriend(appKey: String?, userId: String?, friendId: String?, gameId: String?, roomId: String?, remark: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(AddGameFriendProto(appKey.orEmpty(), userId.orEmpty(), friendId.orEmpty(),
            gameId.orEmpty(), roomId.orEmpty(), remark.orEmpty())).map { addGameFriend(it) }
    }

    /**
     * A refused apply emits false after the toast from the companion helper rather than erroring.
     */
    override fun applyJoinChatroom(chatroomId: String?, reason: String?): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatroomApplyJoinProto(chatroomId, reason)).map { applyJoinChatroom(this, it) }
    }

    override fun cleanChatroomApply(chatroomId: String?): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatroomApplyCleanProto(chatroomId)).map { cleanChatroomApply(this, it) }
    }

    /**
     * The companion helper guarantees a non-null list inside the result before this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun batchGetChannels(channelIds: List<String>): Observable<GLResult<List<Channel>>> {
        return protoExecutor.rxExecute(ChatRoomChannelBatchGetProto(channelIds)).map {
            batchGetChannels(it) as GLResult<List<Channel>>
        }
    }

    /**
     * A null serverId is sent as an empty string; the group id is sent as given.
     */
    override fun deleteChannelGroup(groupId: String?, serverId: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelGroupDeleteProto(groupId, serverId.orEmpty())).map { deleteChannelGroup(it) }
    }

    /**
     * Without a uid, or with no server ids, the Observable completes without emitting; otherwise
     * BatchJoinDefaultChatroomCallable runs through Rx2Creator with this repository.
     */
    override fun batchJoinDefaultChatroom(serverIds: List<String>): Observable<List<Chatroom>> {
        if (uid == null || serverIds.isEmpty()) {
            return Observable.empty()
        }
        return Rx2Creator.createObservable(BatchJoinDefaultChatroomCallable<List<Chatroom>>(serverIds, this))
    }

    /**
     * Picks a setting value from the mute flag and sends it through profileSetting under a fixed
     * key, so the emitted GLResult carries profileSetting's success flag.
     */
    override fun chatroomMute(chatroomId: String?, mute: Boolean): Observable<GLResult<Boolean>> {
        val setting = if (mute) Util.d("") else Util.d("")
        return profileSetting(chatroomId, Util.d(""), setting)
    }

    override fun chatRoomEnterEffect(chatroomID: String, appKey: String): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatRoomEnterEffectProto(chatroomID, appKey)).map { chatRoomEnterEffect(it) }
    }

    /**
     * The proto constructor takes the values in the order appKey, server, gameRoleId, name, sid,
     * serverRoleId, ext, which differs from this method's parameters; keep that order when editing
     * either. A missing room in the pair becomes a blank Chatroom().
     */
    override fun createGameGuildChatRoom(appKey: String, sid: String, gameRoleId: String, server: String, serverRoleId: String, name: String, ext: String): Observable<Pair<Boolean, Chatroom>> {
        return protoExecutor.rxExecute(
            GameGuildChatRoomCreateProto(appKey, server, gameRoleId, name, sid, serverRoleId, ext)
        ).map {
            val created = createGameGuildChatRoom(this, it)
            Pair(created.first, created.second ?: Chatroom())
        }
    }

    /**
     * A null map becomes empty; each channel list drops null entries and is copied into a mutable
     * list before sending, so {g1: [a, null]} goes out as {g1: [a]}.
     */
    override fun channelSort(sorts: Map<String, List<Channel?>>?, serverId: String?): Observable<GLProtoResult> {
        val channelMap = sorts.orEmpty().mapValues { it.value.filterNotNull().toMutableList() }
        return protoExecutor.rxExecute(ChatroomChannelSortProto(channelMap, serverId.orEmpty())).map { channelSort(it) }
    }

    /**
     * Null groups are dropped and a null list is sent as empty.
     */
    override fun channelGroupSort(sorts: List<ChannelGroup?>?, serverId: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomChannelGroupSortProto(sorts.orEmpty().filterNotNull(), serverId.orEmpty()))
            .map { channelGroupSort(it) }
    }

    /**
     * Null ids and cursor are sent as empty strings; reverse and limit pass through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChannelBlackUserList(chatroomId: String?, channelId: String?, reverse: Boolean, cursor: String?, limit: Int): Observable<GLResult<List<BlackMember?>>> {
        return protoExecutor.rxExecute(ChannelBlackUserListProto(chatroomId.orEmpty(), channelId.orEmpty(), reverse, cursor.orEmpty(), limit))
            .map { channelBlackUserListResult(it) as GLResult<List<BlackMember?>> }
    }

    /**
     * The proto takes openNotify before allSilence, the reverse of this method's parameter order;
     * the response proto is emitted unchanged.
     */
    override fun createChannel(groupId: String?, name: String, serverId: String?, allSilence: Boolean?, openNotify: Boolean?, nameLink: String?, desc: String?, icon: String?): Observable<ChannelCreateProto> {
        return protoExecutor.rxExecute(ChannelCreateProto(groupId.orEmpty(), name, serverId.orEmpty(), openNotify, allSilence, nameLink, desc, icon))
    }

    /**
     * The proto constructor takes channelId first and appkey second, the reverse of this method's
     * parameters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChannelAnnouncement(appkey: String?, channelId: String?): Observable<GLResult<ChannelAnnouncement?>?>? {
        return protoExecutor.rxExecute(ChannelGetAnnouncementProto(channelId.orEmpty(), appkey.orEmpty()))
            .map { channelAnnouncementResult(it) as GLResult<ChannelAnnouncement?> }
    }

    override fun deleteChannel(channelId: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelDeleteProto(channelId.orEmpty())).map { deleteChannel(it) }
    }

    /**
     * The current uid is added to the request, empty when absent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fetchMentions(cid: String, name: String): Observable<List<ChatRoomAitMember?>> {
        return protoExecutor.rxExecute(ChatRoomFetchMentionsProto(cid, name, uid.orEmpty()))
            .map { fetchMentionsResult(it) as List<ChatRoomAitMember?> }
    }

    /**
     * Blocks the calling thread and returns the activation flag of the response.
     */
    override fun checkUserGameCardActivateSync(): Boolean {
        return protoExecutor.executeSynchronous(GameCardCheckUserActivateProto()).isActivated
    }

    /**
     * Shares channelInfoResult with getChannelInfoSync, so both cache the channel in ChatExtRepo
     * on success.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChannelInfo(channelId: String?): Observable<GLResult<Pair<Channel, List<ChatroomMember>>>> {
        return protoExecutor.rxExecute(ChannelInfoProto(channelId.orEmpty()))
            .map { channelInfoResult(it) as GLResult<Pair<Channel, List<ChatroomMember>>> }
    }

    /**
     * This proto takes cursor before reverse, unlike the black list request, and the ids are
     * passed as given, possibly null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChannelMuteUserList(chatroomId: String?, channelId: String?, reverse: Boolean, cursor: String?, limit: Int): Observable<GLResult<List<MuteMember?>>> {
        return protoExecutor.rxExecute(ChannelMuteUserListProto(chatroomId, channelId, cursor, reverse, limit))
            .map { channelMuteUserListResult(it) as GLResult<List<MuteMember?>> }
    }

    /**
     * Blocking variant of getChannelInfo with the same caching and result shape.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChannelInfoSync(channelId: String?): GLResult<Pair<Channel, List<ChatroomMember>>> {
        return channelInfoResult(protoExecutor.executeSynchronous(ChannelInfoProto(channelId.orEmpty())))
            as GLResult<Pair<Channel, List<ChatroomMember>>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChatroomCategory(): Observable<GLResult<List<Category>>> {
        return protoExecutor.rxExecute(ChatroomCategoryProto()).map { getChatroomCategory(it) as GLResult<List<Category>> }
    }

    override fun getChatroomByAppKey(appKeys: List<String>): Observable<List<Chatroom?>?> {
        return protoExecutor.rxExecute(ChatroomByAppKeyProto(appKeys)).map { getChatroomByAppKey(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChatroomByCategory(serverId: String): Observable<GLResult<List<Chatroom>>> {
        return protoExecutor.rxExecute(ChatroomByCategoryProto(serverId)).map { getChatroomByCategory(it) as GLResult<List<Chatroom>> }
    }

    /**
     * Chains two requests: the square lookup, then the channel group list of its first chatroom,
     * and reduces the group proto to a list. A null ld is replaced by a fresh MutableLiveData that
     * nothing observes, so the first chatroom is still posted but unseen.
     */
    override fun getChannelBySquare(serverIds: List<String>, ld: MutableLiveData<Chatroom>?): Observable<List<ChannelGroup>> {
        return protoExecutor.rxExecute(ChatroomBySquareProto(serverIds))
            .flatMap { channelBySquareChatroom(ld ?: MutableLiveData(), this, it) }
            .flatMap { channelBySquareGroups(it) }
    }

    /**
     * Same square request as getChannelBySquare but only emits the chatroom list, without posting
     * anything or loading groups.
     */
    override fun getChatroomBySquare(serverIds: List<String>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomBySquareProto(serverIds)).map { getChatroomBySquare(it) }
    }

    /**
     * A response without a chatroom emits a blank Chatroom() rather than null.
     */
    override fun getChatroomByRole(appKey: String, roleId: String, server: String, sourceType: String): Observable<Chatroom?> {
        return protoExecutor.rxExecute(ChatroomByRoleProto(appKey, roleId, server, sourceType)).map { getChatroomByRole(it) }
    }

    override fun getChatroomByGang(appKey: String, gameGuildId: String, roleId: String, server: String): Observable<Chatroom?> {
        return protoExecutor.rxExecute(ChatroomByGangProto(appKey, gameGuildId, roleId, server)).map { getChatroomByGang(it) }
    }

    override fun getChatroomByServerId(serverIds: List<String>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomByServerIdProto(serverIds)).map { getChatroomByServerId(it) }
    }

    /**
     * The MutableLiveData is returned at once; the request's LiveData is observed forever by a
     * ChatroomByServerIdObserver that receives dest.
     */
    override fun getChatroomByServerIdLd(ids: List<String>): LiveData<List<Chatroom>> {
        return MutableLiveData<List<Chatroom>>().also { dest ->
            protoExecutor.execute(ChatroomByServerIdProto(ids)).observeForever(ChatroomByServerIdObserver(dest))
        }
    }

    /**
     * The proto takes id, channelId and uid in that order; queryMemberProfile builds the same
     * proto with uid first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChatroomMemberProfile(id: String?, channelId: String?, uid: String?): Observable<GLResult<ChatroomMemberProfile?>> {
        return protoExecutor.rxExecute(ChatroomMemberProfileProto(id, channelId, uid))
            .map { getChatroomMemberProfile(it) as GLResult<ChatroomMemberProfile?> }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChatroomMemberAllProfile(): Observable<GLResult<List<ChatroomMemberProfile?>?>>? {
        return protoExecutor.rxExecute(ChatroomMemberAllProfileProto())
            .map { getChatroomMemberAllProfile(it) as GLResult<List<ChatroomMemberProfile?>?> }
    }

    /**
     * Always requests the server; getChatroomDetailWithCache is the path that checks memory first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChatroomDetail(id: String): Observable<GLResult<Chatroom>> {
        return protoExecutor.rxExecute(ChatroomDetailProto(id)).map { getChatroomDetail(it) as GLResult<Chatroom> }
    }

    /**
     * An in-memory hit from ChatRoomManager emits at once with GLProtoResult.SUCCESS; a miss runs
     * ChatroomDetailWithCacheCallable with a fresh Ref.ObjectRef holder.
     */
    override fun getChatroomDetailWithCache(id: String): Observable<GLResult<Chatroom>> {
        // Serve the cached chatroom if present, otherwise the stored one, otherwise load it
        val chatroom = ChatRoomManager.getChatroom(id)
        return if (chatroom != null) {
            Observable.just(GLResult(GLProtoResult.SUCCESS, chatroom))
        } else
            Rx2Creator.createObservable(ChatroomDetailWithCacheCallable<GLResult<Chatroom>>(Ref.ObjectRef(), id, this))
    }

    /**
     * A null apply list arrives as an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChatroomApplyList(id: String?): Observable<List<ChatroomApplyEntity?>?> {
        return protoExecutor.rxExecute(ChatroomApplyListProto(id)).map { chatroomApplyListResult(it) as List<ChatroomApplyEntity?> }
    }

    /**
     * All filters are sent as strings, with nulls replaced by empty strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChatroomMemberProfileAccessible(id: String?, channelId: String?, uids: String?, server: String?, role_id: String?): Observable<List<ChatroomMemberProfile?>?>? {
        return protoExecutor.rxExecute(
            ChatroomMemberProfileAccessProto(id.orEmpty(), channelId.orEmpty(), uids.orEmpty(), server.orEmpty(), role_id.orEmpty())
        ).map { getChatroomMemberProfileAccessible(it) as List<ChatroomMemberProfile?> }
    }

    /**
     * Wraps the card entity, possibly null, with the status.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChatroomRoleCardDetail(uid: String?, tagId: String?, appKey: String?, server: String?, roleId: String?): Observable<GLResult<ChatRoomCardDisplayEntity?>?>? {
        return protoExecutor.rxExecute(
            CardDisplayProto(uid.orEmpty(), tagId.orEmpty(), appKey.orEmpty(), server.orEmpty(), roleId.orEmpty())
        ).map { getChatroomRoleCardDetail(it) as GLResult<ChatRoomCardDisplayEntity?> }
    }

    /**
     * LiveData form of the card request; the value in chatroomServer fills the proto slot that
     * getChatroomRoleCardDetail fills with tagId. ChatroomRoleCardDetailObserver receives both the
     * source and the result LiveData, and result is returned before any value arrives.
     */
    override fun getChatroomRoleCardDetailLd(uid: String?, chatroomServer: String?, appKey: String?, server: String?, roleId: String?): LiveData<ChatRoomCardDisplayEntity?> {
        val result = MutableLiveData<ChatRoomCardDisplayEntity?>()
        val source = protoExecutor.execute(
            CardDisplayProto(uid.orEmpty(), chatroomServer.orEmpty(), appKey.orEmpty(), server.orEmpty(), roleId.orEmpty())
        )
        source.observeForever(ChatroomRoleCardDetailObserver(source, result))
        return result
    }

    /**
     * LiveData form of getGameCardManageList, wired the same way through
     * GameCardManageListObserver with both source and result.
     */
    override fun getGameCardManageListLd(): LiveData<List<GameRoleCardEntity>> {
        val result = MutableLiveData<List<GameRoleCardEntity>>()
        val source = protoExecutor.execute(GameCardManageListProto())
        source.observeForever(GameCardManageListObserver(source, result))
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun getGameCardManageList(): Observable<List<GameRoleCardEntity>> {
        return protoExecutor.rxExecute(GameCardManageListProto()).map { getGameCardManageList(it) as List<GameRoleCardEntity> }
    }

    override fun getD90RoleRankInfo(role: String?, roleId: String?): Observable<String?> {
        return protoExecutor.rxExecute(D90RoleRankProto(role.orEmpty(), roleId.orEmpty())).map { getD90RoleRankInfo(it) }
    }

    /**
     * Blocking card lookup for a role: the second proto value is sent empty, and a failed status
     * returns null instead of throwing.
     */
    override fun getGameCardDetailByTargetRoleSync(uid: String, roleEntity: RoleEntity): ChatRoomCardDisplayEntity? {
        val proto = protoExecutor.executeSynchronous(
            CardDisplayProto(
                uid,
                "",
                roleEntity?.appKey.orEmpty(),
                roleEntity?.server.orEmpty(),
                roleEntity?.roleId.orEmpty()
            )
        )
        return if (proto.result.isSuccess) proto.cardDisplayEntity else null
    }


    /**
     * Blocking; a null channel id is sent as an empty string and the parsed limit result is
     * returned as is.
     */
    override fun getMentionAllLimitSync(serverId: String, channelId: String?): ChatroomMentionAllLimitProto.LimitResult? {
        return protoExecutor.executeSynchronous(ChatroomMentionAllLimitProto(serverId, channelId.orEmpty())).getLimitResult()
    }

    /**
     * Exposes the UserRepoImp passed to the constructor.
     */
    fun getRepo() = repo

    /**
     * A null second element of each pair is sent as an empty string; the companion helper caches
     * the returned rooms before they are emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getGameServerChatRoomByAppKeys(appKeys: List<Pair<String, String?>>): Observable<List<Chatroom?>> {
        return protoExecutor.rxExecute(ChannelGameServerGetByAppKeyProto(appKeys.map { Pair(it.first, it.second.orEmpty()) }))
            .map { getGameServerChatRoomByAppKeys(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChatroomShareInfo(id: String?, channelId: String?): Observable<GLResult<Pair<Chatroom, Channel?>>> {
        return protoExecutor.rxExecute(ChatroomShareInfoProto(id, channelId))
            .map { getChatroomShareInfo(it) as GLResult<Pair<Chatroom, Channel?>> }
    }

    /**
     * Emits -1 when the server omits the count.
     */
    override fun getMuteCount(id: String?, channelId: String?): Observable<Int> {
        return protoExecutor.rxExecute(ChannelMuteCountProto(id, channelId)).map { getMuteCount(it) }
    }

    /**
     * onErrorReturn turns any error into (false, null), so subscribers only see values.
     */
    override fun getTabListBackup(): Observable<Pair<Boolean, MsgTabBackup?>?> {
        return protoExecutor.rxExecute(GetTabListBackupProto())
            .map { getTabListBackup(it) }
            .onErrorReturn { getTabListBackup(it) }
    }

    /**
     * The proto takes serverId before targetUid, the reverse of this method's parameters.
     */
    override fun handleChatroomApply(targetUid: String?, serverId: String?, method: String?): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatroomApplyHandleProto(serverId, targetUid, method))
            .map { handleChatroomApply(this, it) }
    }

    override fun hasNewPinMsg(chatroomId: String, tag: String, time: Long): Observable<Boolean> {
        return protoExecutor.rxExecute(ChannelHasNewPinProto(chatroomId, tag, time)).map { hasNewPinMsg(it) }
    }

    /**
     * A null role list is emitted as an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getGameGuildChatRoomMemberRoleInfo(roomId: String, appKey: String, uidList: List<String>): Observable<List<ChatRoomMemberRoleExt>> {
        return protoExecutor.rxExecute(GameGuildMemberProto(roomId, appKey, uidList))
            .map { getGameGuildChatRoomMemberRoleInfo(it) as List<ChatRoomMemberRoleExt> }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getGameGuildChatRoomMember(freeRoomId: String, appKey: String, serverId: String, roleId: String): Observable<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>> {
        return protoExecutor.rxExecute(ChatRoomGameGuildMemberProto(freeRoomId, appKey, serverId, roleId))
            .map { getGameGuildChatRoomMember(it) as GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>> }
    }

    /**
     * Emits only the status of the import.
     */
    override fun importTeamMember(roomId: String, aitUidArr: Array<Int>): Observable<GLProtoResult?> {
        return protoExecutor.rxExecute(ChatroomImportMember(roomId, aitUidArr)).map { importTeamMember(it) }
    }

    /**
     * Wraps the muted member, possibly null, with the status.
     */
    override fun isUserMuted(id: String?, uid: String?, channelId: String?): Observable<GLResult<MuteMember?>> {
        return protoExecutor.rxExecute(ChannelIsUserMutedProto(id, uid, channelId))
            .map { GLResult<MuteMember?>(it.result, it.muteMember) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun isChannelUserBlack(chatroomId: String?, channelId: String?, uid: String?): Observable<GLResult<String?>?>? {
        return protoExecutor.rxExecute(ChannelIsUserBlackProto(chatroomId, channelId, uid))
            .map { isChannelUserBlack(it) as GLResult<String?> }
    }

    /**
     * Blocking variant of isChannelUserBlack sharing the same helper.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isChannelUserBlackSync(chatroomId: String?, channelId: String?, uid: String?): GLResult<String?> {
        return isChannelUserBlack(protoExecutor.executeSynchronous(ChannelIsUserBlackProto(chatroomId, channelId, uid))) as GLResult<String?>
    }

    /**
     * On success with a returned room, onJoinChatRoom runs inside map, so the status is emitted
     * only after the blocking init-data fetch, the local save and the service notification. A
     * success without a room just emits the status.
     */
    override fun joinChatroom(id: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomJoinProto(id)).map { proto ->
            val chatRoom = proto.chatRoom
            if (proto.result.isSuccess && chatRoom != null) {
                onJoinChatRoom(chatRoom, true, null)
            }
            proto.result
        }
    }

    /**
     * Emits the status only; unlike joinChatroom, no local joined record is written here.
     */
    override fun joinChannel(channelId: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelJoinProto(channelId)).map { it.result }
    }

    override fun openNotification(id: String?, open: Boolean): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelOpenNotifyProto(id.orEmpty(), open)).map { it.result }
    }

    /**
     * Joins the default chatroom of a square and emits it. A missing uid or empty squareId
     * completes without emitting. A setting stored per user and square is read first, and a
     * matching value throws before any request is sent.
     */
    override fun joinDefaultChatroom(squareId: String?): Observable<Chatroom> {
        if (uid == null || squareId.isNullOrEmpty()) return Observable.empty()
        return Rx2Creator.createObservable(Callable {
            // The key concatenates uid, squareId and a fixed suffix, so uid u1 with square s9
            // gives u1s9 followed by the suffix.
            val key = uid + squareId + Util.d("")
            if (TextUtils.equals(RepoHelper.getHomeRepo()?.querySettingBlock(key),
                    Util.d(""))
            ) {
                throw IllegalStateException(Util.d(""))
            }
            val result = protoExecutor.executeSynchronous(ChatroomJoinDefaultProto(squareId))
            if (!result.result.isSuccess) {
                // Server code 809 writes a value under the key before throwing
                // IllegalStateException; any other failure throws CommonProtoException with the
                // server code and message.
                if (result.result.code == 809) {
                    RepoHelper.getHomeRepo()?.updateSetting(key, Util.d(""))
                    throw IllegalStateException(Util.d(""))
                }
                throw CommonProtoException(result.result.code,
                    result.result.message)
            }
            // A success without a room is still treated as an error.
            val chatRoom = result.chatRoom ?: throw CommonProtoException(result.result.code, result.result.message)
            onJoinChatRoom(chatRoom, true, null)

            // 用户加入成功， 更新设置的 失败标识
            RepoHelper.getHomeRepo()?.updateSetting(key, Util.d(""))

            // Stores a shared-preference flag keyed by the room's serverId plus a fixed suffix.
            GlSharePreferencesUtil.putBoolean(context, chatRoom.serverId + Util.d(""), true)
            chatRoom
        })
    }

    /**
     * Shared join path for the successful joins in this repository: marks the room in
     * MsgTabGuideHelper, fetches init data with force passed through, saves the room as joined and
     * notifies the chatroom service. The notification comes last, after the read records were
     * requested.
     */
    @WorkerThread
    override fun onJoinChatRoom(chatRoom: Chatroom, force: Boolean, channel: Channel?) {
        chatRoom.let {
            MsgTabGuideHelper.instance.joinChatRoom(it.serverId)
            fetchChatRoomInitData(chatRoom, force, channel)
            //保存当前已加入聊天室
            RepoHelper.getChatExtRepo()?.saveJoinedChatRoom(chatRoom)
            // 通知业务层
            Sdks.serviceIMSdk.chatRoomService().notifyChatRoomAdd(it)
        }
    }

    override fun modifyGameCardVisibility(data: RoleCardDisplayEntity): Observable<GLProtoResult?> {
        return protoExecutor.rxExecute(modifyGameCardVisibilityProto(data)).map { it.result }
    }

    /**
     * Emits the success flag and the room, or a blank Chatroom() when none came back; only a
     * success with a room triggers onJoinChatRoom.
     */
    override fun joinGameGuildChatRoom(appKey: String, roleId: String, server: String, gameGuildId: String, serverName: String): Observable<Pair<Boolean, Chatroom>> {
        return protoExecutor.rxExecute(GameGuildChatRoomJoinProto(appKey, roleId, server, gameGuildId, serverName)).map { proto ->
            val chatRoom = proto.chatRoom
            if (proto.result.isSuccess && chatRoom != null) {
                onJoinChatRoom(chatRoom, true, null)
            }
            Pair(proto.result.isSuccess, chatRoom ?: Chatroom())
        }
    }

    /**
     * serverId is both sent and used to drop the local joined record when the request succeeds.
     */
    override fun inactiveGameGuildChatRoom(serverId: String, appKey: String, server: String, guildId: String, roleId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(GameGuildChatRoomInactiveProto(serverId, appKey, server, guildId, roleId))
            .map { inactiveGameGuildChatRoom(serverId, it) }
    }

    /**
     * A response without roomServer is an error carrying the server code and message; this path
     * does not call onJoinChatRoom.
     */
    override fun joinGameServerChatroom(role: RoleEntity): Observable<Chatroom> {
        return protoExecutor.rxExecute(ChannelGameServerJoinProto(role)).map { proto ->
            proto.roomServer ?: throw CommonProtoException(proto.result.code, proto.result.message)
        }
    }

    /**
     * Batch variant: a null list emits as empty, and the status is not checked here.
     */
    override fun joinBatchGameServerChatroom(roles: List<RoleEntity>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(ChannelGameServerBatchJoinProto(roles)).map { it.chatrooms ?: emptyList() }
    }

    override fun pinMsg(chatroomId: String, messageId: String, timeTag: Long?): Observable<GLResult<ChatRoomPinMsgProto?>?> {
        // 参数不完整时直接返回未知结果，不发请求
        if (messageId.isBlank() || chatroomId.isBlank() || timeTag == null) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        // Wraps the response proto itself so callers can read fields beyond the status.
        return protoExecutor.rxExecute(ChatRoomPinMsgProto(chatroomId, messageId, timeTag))
            .map { GLResult<ChatRoomPinMsgProto?>(it.result, it) }
    }

    /**
     * Same precondition as pinMsg: a blank id or a missing timeTag emits GLResult(UNKNOWN) without
     * sending a request.
     */
    override fun unpinMsg(chatroomId: String, messageId: String, timeTag: Long?): Observable<GLResult<ChatRoomUnpinMsgProto?>?> {
        if (messageId.isBlank() || chatroomId.isBlank() || timeTag == null) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        return protoExecutor.rxExecute(ChatRoomUnpinMsgProto(chatroomId, messageId, timeTag))
            .map { unpinMsgLambda(it) }
    }

    /**
     * The boolean data mirrors result.isSuccess; a failure is emitted as a value, not thrown.
     */
    override fun profileSetting(id: String?, key: String?, value: String?): Observable<GLResult<Boolean>> {
        return protoExecutor.rxExecute(ChatroomProfileSetProto(id, key, value))
            .map { GLResult(it.result, it.result.isSuccess) }
    }

    /**
     * Null ids and title are sent empty; content is passed as given.
     */
    override fun publishChannelAnnouncement(chatroomId: String?, channelId: String?, title: String?, content: String?): Observable<GLProtoResult?> {
        return protoExecutor.rxExecute(ChannelPublishAnnouncementProto(chatroomId.orEmpty(), channelId.orEmpty(), title.orEmpty(), content))
            .map { it.result }
    }

    /**
     * A failed status throws CommonProtoException; a successful one emits the bot profile list.
     */
    override fun queryBotList(id: String?): Observable<List<BotProfile?>?> {
        return protoExecutor.rxExecute(ChatRoomBotProfileProto(id.orEmpty())).map {
            if (!it.result.isSuccess) {
                throw CommonProtoException(it.result.code, it.result.message)
            }
            it.botProfileList
        }
    }

    /**
     * Caches the group list in ChatExtRepo only on success with a non-null list, then emits the
     * whole proto whatever its status, so callers check result themselves.
     */
    override fun queryChannelGroupList(serverId: String): Observable<ChatroomChannelListProto> {
        return protoExecutor.rxExecute(ChatroomChannelListProto(serverId)).map {
            if (it.result.isSuccess) {
                it.groupList?.also { groupList ->
                    RepoHelper.getChatExtRepo()?.insertChatRoomGroupEntity(ChannelGroupEntity(serverId, groupList))
                }
            }
            it
        }
    }

    /**
     * Reads cached groups through QueryChannelGroupListDbCallable on Rx2Creator.
     */
    override fun queryChannelGroupListDb(serverId: String): Observable<ChannelGroupEntity?> {
        return Rx2Creator.createObservable(QueryChannelGroupListDbCallable<ChannelGroupEntity?>(serverId))
    }

    /**
     * Blocking twin of queryChannelGroupList with the same caching rule; fetchChatRoomInitData
     * uses it outside the IM V2 path.
     */
    @WorkerThread
    override fun queryChannelGroupListSync(serverId: String): ChatroomChannelListProto {
        val proto = protoExecutor.executeSynchronous(ChatroomChannelListProto(serverId))
        if (proto.result.isSuccess) {
            proto.groupList?.also {
                RepoHelper.getChatExtRepo()?.insertChatRoomGroupEntity(ChannelGroupEntity(serverId, it))
            }
        }
        return proto
    }

    /**
     * The pair is built from administratorList then memberList; the status is kept and failures
     * are not thrown.
     */
    override fun queryMemberList(chatroomId: String?, channelId: String?, cursor: String?, limit: String?, reverse: Boolean?): Observable<GLResult<Pair<List<ChatroomMember?>/*items*/, List<ChatroomMember?>?/*visitors*/>>> {
        return protoExecutor.rxExecute(ChatroomMemberProto(cursor, limit, reverse, chatroomId.orEmpty(), channelId))
            .map { GLResult<Pair<List<ChatroomMember?>, List<ChatroomMember?>?>>(it.result, Pair(it.administratorList, it.memberList)) }
    }

    /**
     * Same shape for channel members, built from ChannelMemberProto.
     */
    override fun queryChannelMemberList(chatroomId: String?, channelId: String?, cursor: String?, limit: String?, reverse: Boolean?): Observable<GLResult<Pair<List<ChatroomMember>/*items*/, List<ChatroomMember>?/*visitors*/>>> {
        return protoExecutor.rxExecute(ChannelMemberProto(cursor, limit, reverse, chatroomId.orEmpty(), channelId))
            .map { GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>?>>(it.result, Pair(it.administratorList, it.memberList)) }
    }

    /**
     * Both shortcuts call queryMemberProfile with a fixed channel id value in place of a real
     * channel.
     */
    override fun queryChatroomMemberProfile(chatroomId: String?, uid: String?): Observable<ChatroomMemberProfile> {
        return queryMemberProfile(chatroomId, Util.d(""), uid)
    }

    override fun queryChannelMemberProfile(chatroomId: String?, uid: String?): Observable<ChatroomMemberProfile> {
        return queryMemberProfile(chatroomId, Util.d(""), uid)
    }

    /**
     * Builds the proto with uid first, then chatroomId and channelId; a missing profile errors the
     * stream through queryMemberProfileLambda.
     */
    override fun queryMemberProfile(chatroomId: String?, channelId: String?, uid: String?): Observable<ChatroomMemberProfile> {
        return protoExecutor.rxExecute(ChatroomMemberProfileProto(uid, chatroomId, channelId)).map { queryMemberProfileLambda(it) }
    }

    override fun queryMyInfo(chatroomId: String?): Observable<ChatroomMember?> {
        return protoExecutor.rxExecute(ChatroomMemberInfoProto(chatroomId.orEmpty())).map { queryMyInfoLambda(it) }
    }

    /**
     * A missing introduction is an error with the server code and message.
     */
    override fun queryChatroomIntroduction(id: String?): Observable<ChatroomIntroduction> {
        return protoExecutor.rxExecute(ChatroomIntroductionProto(id.orEmpty())).map {
            it.introduction ?: throw CommonProtoException(it.result.code, it.result.message)
        }
    }

    /**
     * Failure throws; on success null group or manager lists become empty, giving (groups,
     * managers).
     */
    override fun queryChatroomManager(chatroomId: String?): Observable<Pair<List<ChannelGroup>, List<ChatroomMember>>?> {
        return protoExecutor.rxExecute(ChatroomManagerProto(chatroomId)).map {
            if (!it.result.isSuccess) {
                throw CommonProtoException(it.result.code, it.result.message)
            }
            Pair(it.serverGroupList.orEmpty(), it.serverManagerList.orEmpty())
        }
    }

    /**
     * Failure throws; on success the whole room list is saved as joined in ChatExtRepo before it
     * is emitted.
     */
    override fun queryJoinedChannel(): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(JoinedChannelProto()).map {
            if (!it.result.isSuccess) {
                throw CommonProtoException(it.result.code, it.result.message)
            }
            it.chatRoomList.orEmpty().also { rooms -> RepoHelper.getChatExtRepo()?.saveAllJoinedChatRoom(rooms) }
        }
    }

    /**
     * Same contract as queryJoinedChannel, using JoinedChatroomProto.
     */
    override fun queryJoinedChatroom(): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(JoinedChatroomProto()).map {
            if (!it.result.isSuccess) {
                throw CommonProtoException(it.result.code, it.result.message)
            }
            it.chatRoomList.orEmpty().also { rooms -> RepoHelper.getChatExtRepo()?.saveAllJoinedChatRoom(rooms) }
        }
    }

    /**
     * The request carries only channelId; chatroomId is used solely for the local joined-channel
     * removal on success.
     */
    override fun quitChannel(chatroomId: String?, channelId: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelQuitProto(channelId))
            .map { quitChannelLambda(chatroomId.orEmpty(), channelId.orEmpty(), it) }
    }

    override fun quitChatroom(id: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomQuitProto(id)).map { quitChatroomLambda(id, it) }
    }

    /**
     * A null uid sends an empty uid list, leaving isAll to decide the scope; the raw proto is
     * emitted.
     */
    override fun removeChannelBlackUser(chatroomId: String?, channelId: String?, uid: String?, isAll: Boolean): Observable<ChannelBlackUserRemoveProtoV2?> {
        return protoExecutor.rxExecute(ChannelBlackUserRemoveProtoV2(chatroomId, channelId, isAll, listOfNotNull(uid)))
    }

    override fun removeChannelManager(channelId: String?, uid: String?): Observable<GLProtoResult?>? {
        return protoExecutor.rxExecute(ChannelRemoveManagerProto(channelId.orEmpty(), uid.orEmpty())).map { removeChannelManagerLambda(it) }
    }

    /**
     * A null list becomes empty and null uids are dropped.
     */
    override fun removeMember(id: String?, uids: List<String?>?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomRemoveMemberProto(id, uids.orEmpty().filterNotNull())).map { removeMemberLambda(it) }
    }

    /**
     * Four-argument ChatroomProfileSetProto in the order targetId, useScope, value, profileType;
     * profileSetting uses the three-argument form.
     */
    override fun setChatroomMemberProfile(profileType: String?, targetId: String?, useScope: String?, value: String?): Observable<GLProtoResult?> {
        return protoExecutor.rxExecute(ChatroomProfileSetProto(targetId, useScope, value, profileType))
            .map { setChatroomMemberProfileLambda(it) }
    }

    /**
     * Same argument order on the channel profile proto.
     */
    override fun setNewChatroomMemberProfile(profileType: String?, targetId: String?, useScope: String?, value: String?): Observable<GLProtoResult?> {
        return protoExecutor.rxExecute(ChannelProfileSetProto(targetId, useScope, value, profileType))
            .map { setNewChatroomMemberProfileLambda(it) }
    }

    override fun setGameCardOrderAndVisibility(dataList: List<GameRoleCardEntity>): Observable<GLProtoResult?> {
        return protoExecutor.rxExecute(SetGameCardOrderAndVisibilityProto(dataList)).map { setGameCardOrderAndVisibilityLambda(it) }
    }

    /**
     * Blocks the calling thread and returns the activation result flag.
     */
    override fun setUserGameCardActivateSync(isActive: Boolean): Boolean {
        return protoExecutor.executeSynchronous(GameCardUserActivateSetProto(isActive)).activateResult
    }

    override fun silenceAll(id: String?, silence: Boolean): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelAllSilenceProto(id.orEmpty(), silence)).map { silenceAllLambda(it) }
    }

    /**
     * A null name and chatroom id are sent empty while groupId stays nullable; a response without
     * a group errors.
     */
    override fun updateChannelGroup(groupId: String?, groupName: String?, chatroomId: String?): Observable<ChannelGroup?> {
        return protoExecutor.rxExecute(ChannelGroupAddOrUpdateProto(groupId, groupName.orEmpty(), chatroomId.orEmpty()))
            .map { updateChannelGroupLambda(it) }
    }

    /**
     * Emits the raw search proto; a null search term is sent as an empty string.
     */
    override fun searchChatroom(search: String?, pageNo: Int, pageSize: Int): Observable<ChatroomSearchProto> {
        return protoExecutor.rxExecute(ChatroomSearchProto(search.orEmpty(), pageNo, pageSize))
    }

    /**
     * The channel setters only emit the status; link, icon and name pass nullable ids as given,
     * while the introduction setter sends an empty id for null.
     */
    override fun setChannelLink(channelId: String?, link: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelSetLinkProto(channelId, link)).map { setChannelLinkLambda(it) }
    }

    override fun setChannelIntroduction(channelId: String?, intro: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelSetIntroductionProto(channelId.orEmpty(), intro)).map { setChannelIntroductionLambda(it) }
    }

    override fun setChannelIcon(channelId: String?, icon: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelSetIconProto(channelId, icon)).map { setChannelIconLambda(it) }
    }

    override fun setChannelName(channelId: String?, name: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelSetNameProto(channelId, name)).map { setChannelNameLambda(it) }
    }

    /**
     * The proto takes reverse before pageNo and pageSize, unlike this method's parameter order.
     */
    override fun searchChannelMuteUserList(chatroomId: String?, channelId: String?, keyword: String?, pageNo: Int, pageSize: Int, reverse: Boolean): Observable<GLResult<List<MuteMember?>?>> {
        return protoExecutor.rxExecute(ChannelSearchMuteUserProto(chatroomId, channelId, keyword, reverse, pageNo, pageSize))
            .map { searchChannelMuteUserListLambda(it) }
    }

    /**
     * Emits the raw removal proto; uids may be null and are passed as given.
     */
    override fun removeChannelMuteUser(chatroomId: String?, channelId: String?, isAll: Boolean, uids: List<String>?): Observable<ChannelMuteUserRemoveProto?> {
        return protoExecutor.rxExecute(ChannelMuteUserRemoveProto(chatroomId, channelId, isAll, uids))
    }

    /**
     * Same argument order as the mute search: reverse comes before pageNo and pageSize.
     */
    override fun searchChannelBlackUserList(chatroomId: String?, channelId: String?, keyword: String?, pageNo: Int, pageSize: Int, reverse: Boolean): Observable<GLResult<List<BlackMember?>?>> {
        return protoExecutor.rxExecute(ChannelSearchBlackUserProto(chatroomId, channelId, keyword, reverse, pageNo, pageSize))
            .map { searchChannelBlackUserListLambda(it) }
    }

    /**
     * onErrorReturn turns any error into false, so failures reach subscribers as a Boolean value.
     */
    override fun saveTabListBackup(updateTabList: List<MsgTabBackupItem>): Observable<Boolean> {
        return protoExecutor.rxExecute(SaveTabListBackupProto(updateTabList))
            .map { saveTabListBackupLambda(it) }
            .onErrorReturn { saveTabListBackupErrorLambda(it) }
    }

}
