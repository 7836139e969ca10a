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

class ChatroomRepoImp(private val repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), ChatroomRepo {

    companion object {

        private const val CHANNEL = "CHANNEL"
        private const val SERVER = "SERVER"

        const val TAG = "ChatroomRepo"

        private fun createGameGuildChatRoom(imp: ChatroomRepoImp, proto: GameGuildChatRoomCreateProto): Pair<Boolean, Chatroom?> {
            if (!proto.result.isSuccess) {
                throw CommonProtoException(proto.result.code, proto.result.message)
            }
            imp.onJoinChatRoom(proto.chatRoom, true)
            GlSharePreferencesUtil.putBoolean(ContextProvider.globalContext, proto.chatRoom?.serverId.plus(Util.d("")), true)
            return Pair(true, proto.chatRoom)
        }

        private fun applyJoinChatroom(imp: ChatroomRepoImp, proto: ChatroomApplyJoinProto): Boolean {
            if (!proto.result.isSuccess && proto.result.message.isNullOrEmpty().not()) {
                ToastUtil.showToast(imp.context, proto.result.message)
            }
            return proto.result.isSuccess
        }

        private fun cleanChatroomApply(imp: ChatroomRepoImp, proto: ChatroomApplyCleanProto): Boolean {
            if (!proto.result.isSuccess && proto.result.message.isNullOrEmpty().not()) {
                ToastUtil.showToast(imp.context, proto.result.message)
            }
            return proto.result.isSuccess
        }

        private fun batchGetChannels(proto: ChatRoomChannelBatchGetProto): GLResult<*> {
            return GLResult(proto.result, proto.channelList ?: listOf())
        }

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

        private fun chatRoomEnterEffect(proto: ChatRoomEnterEffectProto): Boolean {
            return proto.result.isSuccess
        }


        // Hotfix redirect, assigned at runtime by Robust patches
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun channelBySquareChatroom(data: MutableLiveData<Chatroom>, chatroomRepoImp: ChatroomRepoImp,
                result: ChatroomBySquareProto): ObservableSource<out ChatroomChannelListProto> {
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
            return result.chatrooms?.takeIf { it.isNotEmpty() }?.let {
                val selectChatroom = it[0]
                data.postValue(selectChatroom)
                chatroomRepoImp.queryChannelGroupList(selectChatroom.serverId)
            } ?: Observable.just(null)
        }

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
            return GLResult(result.result, result.channel to result.managerList?.toList())
        }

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

        private fun getChatroomDetail(proto: ChatroomDetailProto): GLResult<*> {
            return GLResult(proto.result, proto.chatRoom)
        }

        private fun getChatroomByAppKey(proto: ChatroomByAppKeyProto): List<Chatroom> {
            return proto.chatrooms
        }

        private fun getChatroomBySquare(proto: ChatroomBySquareProto): List<Chatroom> {
            return proto.chatrooms
        }

        // Caches the returned game server chatrooms before handing them back
        private fun getGameServerChatRoomByAppKeys(proto: ChannelGameServerGetByAppKeyProto): List<Chatroom> {
            proto.chatrooms?.let { ChatRoomManager.saveBindRoleGameServerChatRoom(it) }
            return proto.chatrooms
        }

        private fun getChatroomByGang(proto: ChatroomByGangProto): Chatroom {
            return proto.chatroom
        }

        private fun getChatroomByRole(proto: ChatroomByRoleProto): Chatroom{
            return proto.chatroom ?: Chatroom()
        }

        private fun getChatroomByServerId(proto: ChatroomByServerIdProto): List<Chatroom> {
            return proto.chatrooms
        }

        private fun getChatroomByCategory(proto: ChatroomByCategoryProto): GLResult<*> {
            return GLResult(proto.result, proto.chatrooms)
        }

        private fun getChatroomCategory(proto: ChatroomCategoryProto): GLResult<*> {
            return GLResult(proto.result, proto.categorys)
        }

        private fun getChatroomShareInfo(proto: ChatroomShareInfoProto) :GLResult<*>{
            return GLResult(proto.result, Pair(proto.chatroom, proto.channel))
        }

        private fun getChatroomMemberProfile(proto: ChatroomMemberProfileProto): GLResult<*> {
            return GLResult(proto.result, proto.profile)
        }

        private fun getChatroomMemberAllProfile(proto: ChatroomMemberAllProfileProto): GLResult<*> {
            return GLResult(proto.result, proto.profileList)
        }

        private fun getChatroomMemberProfileAccessible(proto: ChatroomMemberProfileAccessProto): List<*> {
            return proto.profileList
        }

        private fun getGameCardManageList(proto: GameCardManageListProto): List<*> {
            return proto.gameRoleCardEntity
        }

        private fun getChatroomRoleCardDetail(proto: CardDisplayProto) : GLResult<*>{
            return GLResult(proto.result, proto.cardDisplayEntity)
        }

        private fun getMuteCount(proto: ChannelMuteCountProto): Int {
            return proto.count ?: -1
        }

        private fun getGameGuildChatRoomMemberRoleInfo(proto: GameGuildMemberProto): List<*> {
            return proto.memberRoleList ?: mutableListOf()
        }

        private fun getGameGuildChatRoomMember(proto: ChatRoomGameGuildMemberProto): GLResult<*>{
           return GLResult(proto.result, Pair(proto.bindMemberList, proto.unbindMemberList))
        }

        private fun isChannelUserBlack(proto: ChannelIsUserBlackProto): GLResult<*> {
            return GLResult(proto.result, proto.scope)
        }

        private fun getTabListBackup(proto: GetTabListBackupProto): Pair<Boolean, MsgTabBackup?>{
            return Pair(proto.result.isSuccess, proto.msgTabBackup)
        }

        private fun getTabListBackup(e: Throwable): Pair<Boolean, MsgTabBackup?>{
            return Pair(false, null)
        }

        private fun getD90RoleRankInfo(proto: D90RoleRankProto): String {
            return proto.rankTag
        }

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

        private fun importTeamMember(member: ChatroomImportMember): GLProtoResult<out Any?> {
            return member.result
        }

        // Drops the chatroom from the joined list once it was made inactive
        private fun inactiveGameGuildChatRoom(chatRoomId: String?, proto: GameGuildChatRoomInactiveProto): GLProtoResult<out Any?> {
            if (proto.result.isSuccess && chatRoomId != null) {
                RepoHelper.chatExtRepo?.removeJoinedChatRoom(chatRoomId)
            }
            return proto.result
        }

        private fun queryMemberListLambda(proto: ChatroomMemberProto): GLResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81115, arrayOf<Class<*>>(ChatroomMemberProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>> } else{
            GLResult(proto.result, proto.administratorList to proto.memberList) }
        }

        private fun queryMemberProfileLambda(proto: ChatroomMemberProfileProto): ChatroomMemberProfile = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81139, arrayOf<Class<*>>(ChatroomMemberProfileProto::class.java), ChatroomMemberProfile::class.java).run { if (isSupported) { result as ChatroomMemberProfile } else{
            proto.profile
        } }
        private fun queryMyInfoLambda(proto: ChatroomMemberInfoProto): ChatroomMember = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81109, arrayOf<Class<*>>(ChatroomMemberInfoProto::class.java), ChatroomMember::class.java).run { if (isSupported) { result as ChatroomMember } else{
          proto.memberInfo
        } }

        private fun quitChannelLambda(chatroomId: String, channelId: String, proto: ChannelQuitProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(chatroomId, channelId, proto), null, changeQuickRedirect, true, 81108, arrayOf<Class<*>>(String::class.java, String::class.java, ChannelQuitProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            if (proto.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.removeJoinedChannel(chatroomId, channelId)
            }
            proto.result
        } }

        private fun quitChatroomLambda(chatroomId: String, proto: ChatroomQuitProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(chatroomId, proto), null, changeQuickRedirect, true, 81107, arrayOf<Class<*>>(String::class.java, ChatroomQuitProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            if (proto.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.removeJoinedChatRoom(chatroomId)
            }
            proto.result
        } }

        private fun removeChannelManagerLambda(proto: ChannelRemoveManagerProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81121, arrayOf<Class<*>>(ChannelRemoveManagerProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun removeMemberLambda(proto: ChatroomRemoveMemberProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81112, arrayOf<Class<*>>(ChatroomRemoveMemberProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun saveTabListBackupLambda(proto: SaveTabListBackupProto): Boolean = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81153, arrayOf<Class<*>>(SaveTabListBackupProto::class.java), Boolean::class.javaObjectType).run { if (isSupported) { result as Boolean } else{
            proto.result.isSuccess
        } }
        private fun saveTabListBackupErrorLambda(e: Throwable): Boolean = PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 81154, arrayOf<Class<*>>(Throwable::class.java), Boolean::class.javaObjectType).run { if (isSupported) { result as Boolean } else{
            false
        } }
        private fun searchChannelBlackUserListLambda(proto: ChannelSearchBlackUserProto): GLResult<List<String>?> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81141, arrayOf<Class<*>>(ChannelSearchBlackUserProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<List<String>?> } else{
            GLResult(proto.result, proto.blackUserList?.toList())
        } }
        private fun searchChannelMuteUserListLambda(proto: ChannelSearchMuteUserProto): GLResult<List<String>?> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81143, arrayOf<Class<*>>(ChannelSearchMuteUserProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<List<String>?> } else{
            GLResult(proto.result, proto.mutedUserList?.toList())
        } }
        private fun setChannelIconLambda(proto: ChannelSetIconProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81149, arrayOf<Class<*>>(ChannelSetIconProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelIntroductionLambda(proto: ChannelSetIntroductionProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81155, arrayOf<Class<*>>(ChannelSetIntroductionProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelLinkLambda(proto: ChannelSetLinkProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81150, arrayOf<Class<*>>(ChannelSetLinkProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelNameLambda(proto: ChannelSetNameProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81148, arrayOf<Class<*>>(ChannelSetNameProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChatroomMemberProfileLambda(proto: ChatroomProfileSetProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81135, arrayOf<Class<*>>(ChatroomProfileSetProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setGameCardOrderAndVisibilityLambda(proto: SetGameCardOrderAndVisibilityProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81175, arrayOf<Class<*>>(SetGameCardOrderAndVisibilityProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }

        private fun setNewChatroomMemberProfileLambda(proto: ChannelProfileSetProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81136, arrayOf<Class<*>>(ChannelProfileSetProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun silenceAllLambda(proto: ChannelAllSilenceProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81114, arrayOf<Class<*>>(ChannelAllSilenceProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }

        private fun unpinMsgLambda(proto: ChatRoomUnpinMsgProto): GLResult<ChatRoomUnpinMsgProto> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81172, arrayOf<Class<*>>(ChatRoomUnpinMsgProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<ChatRoomUnpinMsgProto> } else{
            GLResult(proto.result, proto)
        } }

        private fun updateChannelGroupLambda(proto: ChannelGroupAddOrUpdateProto): ChannelGroup = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81110, arrayOf<Class<*>>(ChannelGroupAddOrUpdateProto::class.java), ChannelGroup::class.java).run { if (isSupported) { result as ChannelGroup } else{
            proto.channelGroup
        } }
    }

    private var fetchingChatRoomInitData = ConcurrentHashMap<String, Boolean>()

    @SuppressLint("CheckResult")
    @WorkerThread
    private fun fetchChatRoomInitData(chatRoom: Chatroom, forceInit: Boolean, defaultChannel: Channel? = null) {
        synchronized(this) {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(3)
            patchArgs[0] = chatRoom
            patchArgs[1] = if (forceInit) 1.toByte() else 0.toByte()
            patchArgs[2] = defaultChannel
            val patchObj: Any? = this
            val patchInfo = arrayOf<Class<*>>(Chatroom::class.java, Boolean::class.javaPrimitiveType!!, Channel::class.java)
            if (PatchProxy.proxy(patchArgs, patchObj, patchRedirect, false, 81062, patchInfo, Void.TYPE).isSupported) {
                return
            }
            try {
                if (fetchingChatRoomInitData[chatRoom.serverId] == true) {
                    return
                }
                if (!forceInit) {
                    val chatExtRepo = RepoHelper.getChatExtRepo()
                    val msgCount = chatExtRepo?.queryMsgRecordCountFromDB(chatRoom.serverId) ?: 0
                    if (msgCount > 0) {
                        LogUtil.d(Util.d(""), Util.d("") + chatRoom.name)
                        return
                    }
                }
                LogUtil.d(Util.d(""), Util.d("") + chatRoom.name)
                fetchingChatRoomInitData[chatRoom.serverId] = true
                ChatRoomManager.setMessageRecordIniting(true)
                if (chatRoom.channelGroups.isNullOrEmpty()) {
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
                if (chatRoom.channelGroups.isNullOrEmpty() && defaultChannel != null) {
                    val singleChannel = arrayListOf(ChannelGroup("", "", arrayListOf(defaultChannel)))
                    chatRoom.channelGroups = singleChannel
                }
                val channelGroups = chatRoom.channelGroups
                val msgIds = arrayListOf<String>()

                channelGroups?.filterNotNull()?.forEach {
                    it.channelList?.forEach {
                        it?.channelId?.let { channelId -> msgIds.add(channelId) }
                    }
                }
                if (msgIds.isEmpty()) {
                    fetchingChatRoomInitData[chatRoom.serverId] = false
                    ChatRoomManager.setMessageRecordIniting(false)
                    return
                }
                val proto = protoExecutor.executeSynchronous(ChatRoomFetchInitDataProto(chatRoom.serverId, msgIds, uid
                        ?: ""))
                val msgInfoList = arrayListOf<ChatRoomMsgRecord>()
                proto.initInfoList?.forEach {
                    val recordInfo = ChatRoomMsgRecord()
                    recordInfo.serverId = it.serverId
                    recordInfo.channelId = it.channelId
                    recordInfo.readMsgId = it.readMsgId
                    ChatRoomManager.handleMsgRecordInternal(recordInfo)
                    msgInfoList.add(recordInfo)
                }
                GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), String.format(Util.d(""), uid
                        ?: "", chatRoom.serverId), true)
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setMessageRecordIniting(false)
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

    override fun addChannelBlackUser(chatroomId : String, channelId : String, black : Boolean, muteList: List<String>): Observable<ChannelBlackUserAddProto>  = PatchProxy.proxy(arrayOf<Any>(chatroomId, channelId, (if (black) 1 else 0).toByte(), muteList), this, changeQuickRedirect, false, 81044, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, List::class.java), Observable::class.java).run { if (isSupported) { result as Observable<ChannelBlackUserAddProto> } else{
        protoExecutor.rxExecute(ChannelBlackUserAddProto(chatroomId,channelId, black, muteList.toList()))
    } }

    override fun addChannelManager(chatroomId: String, muteList: List<String>): Observable<GLProtoResult> = PatchProxy.proxy(arrayOf<Any>(chatroomId, muteList), this, changeQuickRedirect, false, 81018, arrayOf<Class<*>>(String::class.java, List::class.java), Observable::class.java).run { if (isSupported) { result as Observable<GLProtoResult> } else{
        protoExecutor.rxExecute(ChannelAddManagerProto(chatroomId, muteList.toList())).map { ChatroomRepoImp.addChannelManagerLambda(it) }
    } }

    override fun addChannelMuteUser(chatroomId: String?, channelId : String?, mute: Boolean, muteTime : Int, muteUnit : String?, muteList: List<String>?): Observable<GLProtoResult> = PatchProxy.proxy(arrayOf<Any?>(chatroomId, channelId, (if (mute) 1 else 0).toByte(), muteTime, muteUnit, muteList), this, changeQuickRedirect, false, 81056, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, Int::class.java, String::class.java, List::class.java), Observable::class.java).run { if (isSupported) { result as Observable<GLProtoResult> } else{
        protoExecutor.rxExecute(ChannelMuteUserAddProto(chatroomId,channelId,mute, muteTime, muteUnit, muteList)).map { ChatroomRepoImp.addChannelMuteUserLambda(it) }
    } }

    override fun addGameFriend(
        appKey: String,
        userId: String,
        friendId: String,
        gameId: String,
        roomId: String,
        remark: String
    ): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(AddGameFriendProto(appKey, userId, friendId, gameId, roomId, remark)).map {
            return@map it.result
        }
    }

    override fun applyJoinChatroom(chatroomId: String, reason: String?): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatroomApplyJoinProto(chatroomId,reason)).map {
            return@map it.appliedChatroom
        }
    }

    override fun cleanChatroomApply(chatroomId: String): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatroomApplyCleanProto(chatroomId)).map { it.appliedChatroom}
    }

    override fun batchGetChannels(channelIds: List<String>): Observable<GLResult<List<Channel>>> {
        return protoExecutor.rxExecute(ChatRoomChannelBatchGetProto(channelIds)).map {
            return@map GLResult(it.noAuthBids, it.channels)
        }
    }

    override fun deleteChannelGroup(chatroomId: String?, groupId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelGroupDeleteProto(chatroomId, groupId)).map {
            GLProtoResult(it.code, it.msg)
        }
    }

    override fun batchJoinDefaultChatroom(chatroomIds: List<String>): Observable<List<Chatroom>> {
        if (uid == null || chatroomIds.isEmpty()) {
            return Observable.empty()
        }
        return Rx2Creator.createObservable { e ->
            ChatRoomBatchEnterProto(chatroomIds, getDeviceId()).fetchViaHttp(
                InterfaceHelper.getRepoHttpCallback(e)::onResult)
        }
    }

    override fun chatroomMute(chatroomId: String, mute: Boolean): Observable<GLResult<Boolean>> {
        val setting = if (mute) Util.d("") else Util.d("")
        return profileSetting(chatroomId, Util.d(""), setting)
    }

    override fun chatRoomEnterEffect(pin: String, roomId: String): Observable<Boolean> {
        return protoExecutor.rxExecute(ChatRoomEnterEffectProto(pin, roomId)).map { return@map it.result }
    }

    override fun createGameGuildChatRoom(
        guildId: String?,
        gameId: String?,
        coverUrl: String?,
        name: String?,
        desc: String?,
        channelId: String?,
        gameUid: String?
    ): Observable<Pair<Boolean, Chatroom>> {
        return protoExecutor.rxExecute(
            GameGuildChatRoomCreateProto(guildId, gameId, coverUrl, name, desc, channelId, gameUid)
        ).map {
            return@map Pair(it.result, it.chatroom)
        }
    }

    override fun channelSort(channelMap: Map<String, List<Channel>>, groupId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomChannelSortProto(channelMap, groupId)).map {
            return@map GLProtoResult(it.code, it.msg)
        }
    }

    override fun channelGroupSort(
        channelGroups: List<ChannelGroup>,
        chatroomId: String
    ): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomChannelGroupSortProto(channelGroups, chatroomId)).map {
            GLProtoResult(it.code, it.msg)
        }
    }

    override fun getChannelBlackUserList(
        chatroomId: String,
        channelId: String,
        isBlack: Boolean,
        key: String,
        page: Int
    ): Observable<GLResult<List<BlackMember>>> {
        return protoExecutor.rxExecute(ChannelBlackUserListProto(chatroomId, channelId, isBlack, key, page)).map {
            return@map GLResult(it.getRet(), it.getMembers())
        }
    }

    override fun createChannel(
        chatroomId: String,
        channelGroupId: String,
        channelName: String,
        voiceSetting: Boolean?,
        channelVisibility: Boolean?,
        pwd: String?,
        gameId: String?,
        gameUid: String?
    ): Observable<ChannelCreateProto> {
        return protoExecutor.rxExecute(ChannelCreateProto(chatroomId, channelGroupId, channelName, channelVisibility, voiceSetting, pwd, gameId, gameUid))
    }

    override fun getChannelAnnouncement(
        chatroomId: String,
        channelId: String
    ): Observable<GLResult<ChannelAnnouncement>> {
        return protoExecutor.rxExecute(ChannelGetAnnouncementProto(chatroomId, channelId)).map {
            return@map GLResult(it.data)
        }
    }

    override fun deleteChannel(channelId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelDeleteProto(channelId)).map {
            return@map GLProtoResult(it.code, it.msg)
        }
    }

    override fun fetchMentions(chatroomId: String, key: String): Observable<List<ChatRoomAitMember>> {
        return protoExecutor.rxExecute(ChatRoomFetchMentionsProto(chatroomId, key, uid.orEmpty())).map { it.members }
    }

    override fun checkUserGameCardActivateSync(): Boolean {
        return protoExecutor.executeSynchronous(GameCardCheckUserActivateProto()).isActivated()
    }

    override fun getChannelInfo(channelId: String): Observable<GLResult<Pair<Channel?, List<ChatroomMember>?>>> {
        return protoExecutor.rxExecute<ChannelInfoProto>(ChannelInfoProto(channelId))
            .map(::getChannelInfo0)
    }

    override fun getChannelMuteUserList(channelId: String?, anchor: String?, isAnchorInclude: Boolean, muteType: String?, limit: Int): Observable<GLResult<List<MuteMember>?>> {
        return protoExecutor.rxExecute<ChannelMuteUserListProto>(
            ChannelMuteUserListProto(
                channelId,
                anchor,
                muteType,
                isAnchorInclude,
                limit
            )
        ).map(::getChannelMuteUserList46)
    }

    override fun getChannelInfoSync(channelId: String): GLResult<Pair<Channel?, List<ChatroomMember>?>> {
        val proto = protoExecutor.executeSynchronous(ChannelInfoProto(channelId))
        // Store the channel locally when the request succeeded
        if (proto.result.isSuccess) {
            val channel = proto.channel
            RepoHelper.getChatExtRepo()?.insertChannel(
                ChannelEntity(
                    channel?.channelId ?: Util.d(""),
                    proto.channel,
                    proto.managerList?.toList()
                )
            )
        }
        return GLResult(proto.result, Pair(proto.channel, proto.managerList?.toList()))
    }

    override fun getChatroomCategory(): Observable<GLResult<List<Category>?>> {
        return protoExecutor.rxExecute<ChatroomCategoryProto>(ChatroomCategoryProto())
            .map(::getChatroomCategory63)
    }

    override fun getChatroomByAppKey(appKeys: List<String>): Observable<List<Chatroom>?> {
        return protoExecutor.rxExecute<ChatroomByAppKeyProto>(ChatroomByAppKeyProto(appKeys))
            .map(::getChatroomByAppKey69)
    }

    override fun getChatroomByCategory(labelId: String): Observable<GLResult<List<Chatroom>?>> {
        return protoExecutor.rxExecute<ChatroomByCategoryProto>(ChatroomByCategoryProto(labelId))
            .map(::getChatroomByCategory64)
    }

    override fun getChannelBySquare(labelIds: List<String>, data: MutableLiveData<Chatroom?>): Observable<List<ChannelGroup>?> {
        return protoExecutor.rxExecute<ChatroomBySquareProto>(ChatroomBySquareProto(labelIds))
            .flatMap { proto -> getChannelBySquare67(data, this, proto) }
            .flatMap(::getChannelBySquare68)
    }

    override fun getChatroomBySquare(labelIds: List<String>): Observable<List<Chatroom>?> {
        return protoExecutor.rxExecute<ChatroomBySquareProto>(ChatroomBySquareProto(labelIds))
            .map(::getChatroomBySquare65)
    }

    override fun getChatroomByRole(groupId: String, roleName: String, timestamp: String?, randomString: String): Observable<Chatroom?> {
        return protoExecutor.rxExecute<ChatroomByRoleProto>(ChatroomByRoleProto(groupId, roleName, timestamp, randomString))
            .map(::getChatroomByRole85)
    }

    override fun getChatroomByGang(utoken: String, groupId: String, gameRoleId: String, serverId: String): Observable<Chatroom?> {
        return protoExecutor.rxExecute<ChatroomByGangProto>(ChatroomByGangProto(utoken, groupId, gameRoleId, serverId))
            .map(::getChatroomByGang86)
    }

    override fun getChatroomByServerId(serverIds: List<String>): Observable<List<Chatroom>?> {
        return protoExecutor.rxExecute<ChatroomByServerIdProto>(ChatroomByServerIdProto(serverIds))
            .map(::getChatroomByServerId23)
    }

    override fun getChatroomByServerIdLd(serverIds: List<String>): LiveData<List<Chatroom>?> {
        return MutableLiveData<List<Chatroom>?>().also { dest ->
            protoExecutor.execute<ChatroomByServerIdProto>(ChatroomByServerIdProto(serverIds))
                .observeForever(ChatroomByServerIdLdObserver(dest))
        }
    }

    override fun getChatroomMemberProfile(
        anchorId: String?,
        raw: String?,
        token: String?,
    ): Observable<GLResult<ChatroomMemberProfile?>> {
        return protoExecutor.rxExecute<ChatroomMemberProfileProto>(ChatroomMemberProfileProto(anchorId, raw, token))
            .map(::getChatroomMemberProfile36)
    }

    override fun getChatroomMemberAllProfile(): Observable<GLResult<List<ChatroomMemberProfile>?>> {
        return protoExecutor.rxExecute<ChatroomMemberAllProfileProto>(ChatroomMemberAllProfileProto())
            .map(::getChatroomMemberAllProfile35)
    }

    override fun getChatroomDetail(chatroomId: String): Observable<GLResult<Chatroom?>> {
        return protoExecutor.rxExecute<ChatroomDetailProto>(ChatroomDetailProto(chatroomId))
            .map(::getChatroomDetail3)
    }

    override fun getChatroomDetailWithCache(chatroomId: String): Observable<GLResult<Chatroom?>> {
        // Serve the cached chatroom if present, otherwise load it
        var chatroom = ChatRoomManager.getChatRoomById(chatroomId)
        return if (chatroom != null) {
            Observable.just(GLResult(GLProtoResult.SUCCESS, chatroom))
        } else
            Rx2Creator.createObservable(ChatroomDetailWithCacheSubscriber(chatroom, chatroomId, this))
    }

    override fun getChatroomApplyList(chatroomId: String): Observable<List<ChatroomApplyEntity>?> {
        return protoExecutor.rxExecute<ChatroomApplyListProto>(ChatroomApplyListProto(chatroomId))
            .map(::getChatroomApplyList96)
    }

    private fun mapChatroomMemberProfileAccessible(proto: ChatroomMemberProfileAccessProto): List<ChatroomMemberProfile>? {

        var result: MutableList<ChatroomMemberProfile>? = null
        proto.result.yxResult?.apply {
            if (result == null) {
                result = mutableListOf()
            }
            proto.result.yxResult.data.apply {
                if (null == this) {
                    return@apply
                }
                this.keys.forEach {
                    result?.add(ChatroomMemberProfile(it, this[it] ?: false))
                }
            }
        }
        return result
    }

    override fun getChatroomMemberProfileAccessible(
        uid: String,
        chatroomServer: String,
        appKey: String,
        server: String,
        roleId: String
    ): Observable<List<ChatroomMemberProfile>> {
        return protoExecutor.rxExecute(
            ChatroomMemberProfileAccessProto(
                uid, chatroomServer, appKey, server, roleId
            )
        ).map {
            mapChatroomMemberProfileAccessible(it)
        }
    }

    private fun mapChatroomRoleCardDetail(proto: CardDisplayProto): GLResult<ChatRoomCardDisplayEntity> {
        return proto.result.yxResult?.map {
            proto.cardDisplayEntity
        } ?: proto.result.get()
    }

    override fun getChatroomRoleCardDetail(
        uid: String,
        chatroomServer: String,
        appKey: String,
        server: String,
        roleId: String
    ): Observable<GLResult<ChatRoomCardDisplayEntity>> {
        return protoExecutor.rxExecute(
            CardDisplayProto(
                uid, chatroomServer, appKey, server, roleId
            )
        ).map {
            mapChatroomRoleCardDetail(it)
        }
    }

    class RoleCardDetailObserver(
        private val source: LiveData<CardDisplayProto>,
        private val target: MutableLiveData<ChatRoomCardDisplayEntity>
    ) : Observer<CardDisplayProto> {

        private var dataInit = false

        override fun onChanged(proto: CardDisplayProto) {
            proto.result.yxResult?.apply {
                dataInit = true
                target.value = proto.cardDisplayEntity
            } ?: run {
                //网络出错以及请求出错, 取消订阅
                if (!dataInit) {
                    source.removeObserver(this)
                }
            }
        }
    }

    override fun getChatroomRoleCardDetailLd(
        uid: String,
        chatroomServer: String,
        appKey: String,
        server: String,
        roleId: String
    ): LiveData<ChatRoomCardDisplayEntity> {

        val result = MutableLiveData<ChatRoomCardDisplayEntity>()
        protoExecutor.execute(
            CardDisplayProto(
                uid, chatroomServer, appKey, server, roleId
            )
        ).let {
            it.observeForever(
                RoleCardDetailObserver(
                    it, result
                )
            )
        }
        return result
    }

    class GameCardManageListObserver(
        private val source: LiveData<GameCardManageListProto>,
        private val target: MutableLiveData<List<GameRoleCardEntity>>
    ) : Observer<GameCardManageListProto> {

        private var dataInit = false

        override fun onChanged(proto: GameCardManageListProto) {
            proto.result.yxResult?.apply {
                target.value = proto.yxListResult
                dataInit = true
            } ?: run {
                if (!dataInit) { //取消已订阅的liveData
                    source.removeObserver(this)
                }
            }
        }
    }

    override fun getGameCardManageListLd(): LiveData<List<GameRoleCardEntity>> {
        val result = MutableLiveData<List<GameRoleCardEntity>>()
        protoExecutor.execute(GameCardManageListProto()).let {
            it.observeForever(GameCardManageListObserver(it, result))
        }
        return result
    }


    private fun mapGameCardManageList(proto: GameCardManageListProto): List<GameRoleCardEntity> =
        proto.result.yxResult?.data?.yxList ?: arrayListOf()

    override fun getGameCardManageList(): Observable<List<GameRoleCardEntity>> {
        return protoExecutor.rxExecute(GameCardManageListProto()).map {
            mapGameCardManageList(it)
        }
    }


    private fun mapD90RoleRankInfo(proto: D90RoleRankProto): String? {
        var rank: String? = null
        proto.result.yxResult?.let {
            rank = if (it.rank < 1) null else it.rank.toString()
        }
        return rank
    }

    override fun getD90RoleRankInfo(uid: String, server: String): Observable<String> {
        return protoExecutor.rxExecute(D90RoleRankProto(uid, server)).map {
            mapD90RoleRankInfo(it)
        }
    }

    override fun getGameCardDetailByTargetRoleSync(uid: String, roleEntity: RoleEntity?): ChatRoomCardDisplayEntity? {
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


    override fun getMentionAllLimitSync(serverId: String, channelId: String): ChatroomMentionAllLimitProto.LimitResult? {
        return protoExecutor.executeSynchronous(
            ChatroomMentionAllLimitProto(
                serverId, channelId
            )
        ).run { limitResult }
    }

    fun getRepo() = repo


    private fun mapGameServerChatRoomByAppKeys(proto: ChannelGameServerGetByAppKeyProto): List<Chatroom>? {
        val result = arrayListOf<Chatroom>()
        proto.result.yxResult?.let {
            it.data?.channels?.forEach {
                result.add(it)
            }
        } ?: run {
            return null  //网络错误等，直接返回空
        }
        return result
    }

    override fun getGameServerChatRoomByAppKeys(appKeys: List<Pair<String, String>>): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(
            ChannelGameServerGetByAppKeyProto(
                appKeys
            )
        ).map {
            mapGameServerChatRoomByAppKeys(it)
        }
    }

    private fun mapChatroomShareInfo(proto: ChatroomShareInfoProto): GLResult<Pair<Chatroom, Channel>> {
        return proto.result.yxResult?.map {
            val chatroom = it.data.run { channelGroup }
            val channel = it.data?.run { channel }
            Pair(chatroom, channel)
        } ?: proto.result.get()
    }

    override fun getChatroomShareInfo(
        chatroomId: String?,
        channelId: String?
    ): Observable<GLResult<Pair<Chatroom, Channel>>> {
        return protoExecutor.rxExecute(ChatroomShareInfoProto(chatroomId, channelId)).map {
            return@x0 mapChatroomShareInfo(it)
        }
    }

    private fun mapMuteCount(proto: ChannelMuteCountProto): Int? {
        return proto.result.yxResult?.data?.count
    }

    override fun getMuteCount(serverId: String?, channelId: String?): Observable<Int> {
        return protoExecutor.rxExecute(
            ChannelMuteCountProto(
                serverId, channelId
            )
        ).map {
            mapMuteCount(it)
        }
    }

    private fun mapTabListBackup(proto: GetTabListBackupProto): Pair<Boolean, MsgTabBackup> {
        return Pair(proto.result.isSuccess, proto.backup)
    }

    private fun mapTabListBackupError(e: Throwable): Pair<Boolean, MsgTabBackup> {
        return Pair(false, MsgTabBackup())    //下载失败，也要保证流的正常
    }

    override fun getTabListBackup(): Observable<Pair<Boolean, MsgTabBackup>> {
        return protoExecutor.rxExecute(GetTabListBackupProto()).map {
            mapTabListBackup(it)
        }.onErrorReturn {
            mapTabListBackupError(it)
        }
    }

    private fun mapChatroomApply(imp: ChatroomRepoImp, proto: ChatroomApplyHandleProto): Boolean {
        imp.onServerDataReceive(proto)
        return proto.result.isSuccess
    }

    override fun handleChatroomApply(
        chatroomId: String,
        uid: String?,
        handleType: String?
    ): Observable<Boolean> {
        return protoExecutor.rxExecute(
            ChatroomApplyHandleProto(
                chatroomId, uid, handleType
            )
        ).map {
            return@x0 mapChatroomApply(this, it)
        }
    }

    private fun mapHasNewPinMsg(proto: ChannelHasNewPinProto): Boolean? {
        return proto.result.yxResult?.data?.hasNew
    }

    override fun hasNewPinMsg(serverId: String, channelId: String, msgTime: Long): Observable<Boolean> {
        return protoExecutor.rxExecute(ChannelHasNewPinProto(serverId, channelId, msgTime)).map {
            return@x0 mapHasNewPinMsg(it)
        }
    }

    private fun mapGameGuildChatRoomMemberRoleInfo(proto: GameGuildMemberProto)
        = proto.result.yxResult?.data?.members ?: listOf()

    override fun getGameGuildChatRoomMemberRoleInfo(
        serverId: String?,
        channelId: String?,
        uids: List<String>?
    ): Observable<List<ChatRoomMemberRoleExt>> {
        return protoExecutor.rxExecute(
            GameGuildMemberProto(
                serverId = serverId, channelId = channelId, uidList = uids
            )
        ).map {
            mapGameGuildChatRoomMemberRoleInfo(it)
        }
    }

    private fun mapGameGuildChatRoomMember(proto: ChatRoomGameGuildMemberProto): GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>> {

        return proto.result.yxResult?.map {
            val moderator = proto.moderatorMemberList
            val other = proto.otherMemberList
            Pair(moderator, other)
        } ?: proto.result.get()

    }

    override fun getGameGuildChatRoomMember(
        serverId: String?,
        channelId: String?,
        appKey: String?,
        server: String?
    ): Observable<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>> {
        return protoExecutor.rxExecute(
            ChatRoomGameGuildMemberProto(
                serverId = serverId, channelId = channelId, appKey = appKey, server = server
            )
        ).map {
            mapGameGuildChatRoomMember(it)
        }
    }

    private fun mapImportTeamMember(member: ChatroomImportMember): GLProtoResult {
        return member.result
    }

    override fun importTeamMember(teamId: String, uids: Array<Int>): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(
            ChatroomImportMember(
                teamId = teamId, uids = uids
            )
        ).map {
            return@x0 mapImportTeamMember(it)
        }
    }

    override fun isUserMuted(
        serverId: String?,
        channelId: String?,
        targetUid: String?
    ): Observable<GLResult<MuteMember?>> {
        return protoExecutor.rxExecute(
            ChannelIsUserMutedProto(
                serverId,
                channelId,
                targetUid
            )
        ).map { proto ->
            val muteMember = (proto as? ChannelIsUserMutedProto)?.muteMember
            val mute = MuteMember(muteMember?.mute ?: 0, muteMember?.muteExpireTime ?: 0)
            GLResult(mute, proto.scope)
        }
    }

    override fun isChannelUserBlack(
        chatroomId: String?,
        channelId: String?,
        targetUid: String?
    ): Observable<GLResult<String>> {
        return protoExecutor.rxExecute(
            ChannelIsUserBlackProto(
                chatroomId,
                channelId,
                targetUid
            )
        ).map { proto ->
            val blackProto = proto as ChannelIsUserBlackProto
            GLResult(blackProto.result, blackProto.scope)
        }
    }

    override fun isChannelUserBlackSync(
        chatroomId: String?,
        channelId: String?,
        uid: String?
    ): GLResult<String> {
        return protoExecutor.executeSynchronous(
            ChannelIsUserBlackProto(
                chatroomId,
                channelId,
                uid
            )
        ).run {
            GLResult(result, scope)
        }
    }

    override fun joinChatroom(serverId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomJoinProto(serverId)).map { proto ->
            val protoResult = proto as ChatroomJoinProto
            if (protoResult.result.isSuccess) {
                onJoinChatRoom(protoResult.chatRoom, true, null)
            }
            protoResult.result
        }
    }

    override fun joinChannel(channelId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelJoinProto(channelId)).map { proto ->
            val protoResult = proto as ChannelJoinProto
            protoResult.result
        }
    }

    override fun openNotification(
        channelId: String,
        isPersistent: Boolean
    ): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelOpenNotifyProto(channelId, isPersistent)).map { proto ->
            val protoResult = proto as ChannelOpenNotifyProto
            protoResult.result
        }
    }

    override fun joinDefaultChatroom(squareId: String): Observable<Chatroom?> {
        if (uid == null || squareId.isEmpty()) return Observable.empty()
        return Rx2Creator.createObservable(Callable {
            val key = uid + squareId + Util.d("")
            if (TextUtils.equals(RepoHelper.getHomeRepo()?.querySettingBlock(key),
                    Util.d(""))
            ) {
                throw IllegalStateException(Util.d(""))
            }
            val result = protoExecutor.executeSynchronous(ChatroomJoinDefaultProto(squareId))
            if (!result.result.isSuccess) {
                if (result.result.code == 809) {
                    RepoHelper.getHomeRepo()?.updateSetting(key, Util.d(""))
                    throw IllegalStateException(Util.d(""))
                }
                throw CommonProtoException(result.result.code,
                    result.result.message)
            }
            onJoinChatRoom(result.chatRoom, true, null)

            // 用户加入成功， 更新设置的 失败标识
            RepoHelper.getHomeRepo()?.updateSetting(key, Util.d(""))

            GlSharePreferencesUtil.putBoolean(context, result.chatRoom?.serverId + Util.d(""), true)
            result.chatRoom
        })
    }

    @WorkerThread
    override fun onJoinChatRoom(chatRoom: Chatroom?, force: Boolean, channel: Channel?) {
        chatRoom?.let {
            MsgTabGuideHelper.instance.joinChatRoom(it.serverId)
            fetchChatRoomInitData(chatRoom, force, channel)
            //保存当前已加入聊天室
            RepoHelper.getChatExtRepo()?.saveJoinedChatRoom(chatRoom)
            // 通知业务层
            Sdks.serviceIMSdk.chatRoomService().notifyChatRoomAdd(it)
        }
    }

    override fun modifyGameCardVisibility(entity: RoleCardDisplayEntity): Observable<GLProtoResult> {
        val msg = modifyGameCardVisibilityProto(entity)
        return protoExecutor.rxExecute(
            msg
        ).map { proto -> (proto as? modifyGameCardVisibilityProto)?.result }
    }

    override fun joinGameGuildChatRoom(
        guildId: String?,
        roomName: String?,
        gameServer: String?,
        gameId: String?,
        anchorSourceId: String?
    ): Observable<Pair<Boolean, Chatroom>> {
        return protoExecutor.rxExecute(
            GameGuildChatRoomJoinProto(
                guildId,
                roomName,
                gameServer,
                gameId,
                anchorSourceId
            )
        ).map { proto ->
            val msg = proto as GameGuildChatRoomJoinProto
            onJoinChatRoom(msg.chatRoom, true, null)
            msg.result.isSuccess to msg.chatRoom
        }
    }

    override fun inactiveGameGuildChatRoom(
        guildId: String?,
        roomName: String?,
        gameServer: String?,
        gameId: String?,
        anchorSourceId: String?
    ): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(
            GameGuildChatRoomInactiveProto(
                guildId,
                roomName,
                gameServer,
                gameId,
                anchorSourceId
            )
        ).map { proto ->
            val msg = proto as GameGuildChatRoomInactiveProto
            msg.result
        }
    }

    override fun joinGameServerChatroom(baseChatroom: RoleEntity): Observable<Chatroom?> {
        val msg = ChannelGameServerJoinProto(baseChatroom)
        return protoExecutor.rxExecute(
            msg
        ).map { proto ->
            val actualProto = proto as ChannelGameServerJoinProto
            actualProto.chatRoom
        }
    }

    override fun joinBatchGameServerChatroom(baseChatroom: List<RoleEntity>): Observable<List<Chatroom?>> {
        val msg = ChannelGameServerBatchJoinProto(baseChatroom)
        return protoExecutor.rxExecute(
            msg
        ).map { proto ->
            val actualProto = proto as ChannelGameServerBatchJoinProto
            actualProto.chatRooms
        }
    }

    override fun pinMsg(
        chatroomId: String?,
        channelId: String?,
        msgId: Long?
    ): Observable<GLResult<ChatRoomPinMsgProto>> {
        // 参数不完整时直接返回未知结果，不发请求
        if (channelId.isNullOrBlank() || chatroomId.isNullOrBlank() || msgId == null) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        return protoExecutor.rxExecute(
            ChatRoomPinMsgProto(chatroomId, channelId, msgId)
        ).map { proto ->
            val pinProto = proto as ChatRoomPinMsgProto
            GLResult(pinProto.result, pinProto)
        }
    }

    override fun profileSetting(
        serverId: String,
        chatroomNickName: String,
        avatar: String,
    ): Observable<GLResult<Boolean>> {
        return protoExecutor.rxExecute(
            ChatroomProfileSetProto(serverId, chatroomNickName, avatar)
        ).map { proto ->
            val setProto = proto as ChatroomProfileSetProto
            GLResult(setProto.success, setProto.scope)
        }
    }

    override fun publishChannelAnnouncement(serverId: String, channelId: String, title: String, content: String?): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelPublishAnnouncementProto(serverId, channelId, title, content))
                .map {
                    return@x0 it.result
                }
    }

    override fun queryBotList(serverId: String): Observable<List<BotProfile>> {
        return protoExecutor.rxExecute(ChatRoomBotProfileProto(serverId)).map {
            if (it.result.isSuccess()) {
                return@x0 it.list?.also { bots ->
                    RepoHelper.getUserRepo()?.also { userRepo ->
                        userRepo.insertOrUpdatePersonInfoList(
                            bots.mapNotNull { bot -> bot.getPersonInfo() })
                    }
                } ?: listOf()
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryChannelGroupList(serverId: String): Observable<ChatroomChannelListProto> {
        return protoExecutor.rxExecute(ChatroomChannelListProto(serverId)).map {
            if (it.result.isSuccess()) {
                it.groupList?.also { groupList ->
                    RepoHelper.getChatExtRepo()?.insertChatRoomGroupEntity(ChannelGroupEntity(serverId, groupList))
                }
            }
            return@x0 it
        }
    }

    override fun queryChannelGroupListDb(serverId: String): Observable<ChannelGroupEntity> {
        // Reads the cached channel groups of the server from the local store
        return Rx2Creator.createObservable(object : Callable<ChannelGroupEntity> {
            override fun call(): ChannelGroupEntity {
                return RepoHelper.getServiceRepo().loadChatRoomGroupEntity(serverId)
            }
        })
    }

    @WorkerThread
    override fun queryChannelGroupListSync(serverId: String): ChatroomChannelListProto {
        val proto = protoExecutor.executeSynchronous(ChatroomChannelListProto(serverId))
        if(proto.result.isSuccess){
            proto.groupList?.also {
                RepoHelper.getChatExtRepo()?.insertChatRoomGroupEntity(ChannelGroupEntity(serverId, it))
            }
        }
        return proto!!
    }

    override fun queryChannelMemberList(serverId: String, channelId: String?, keyword: String?, page: String?, desc: Boolean?): Observable<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> {
        return protoExecutor.rxExecute(ChannelMemberProto(keyword, page, desc, serverId, channelId)).map {
            if (it.hasResult()) {
                val userList = it.userList
                userList?.also {
                    RepoHelper.getUserRepo()?.also { repo ->
                        repo.insertOrUpdatePersonInfoList(userList.toList().flatten())
                    }
                }
                return@x0 GLResult(it.result, userList)
            }
            else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryChannelMemberProfile(serverId: String, userId: String?): Observable<ChatroomMemberProfile> {
        return queryMemberProfile(serverId, Util.d(""), userId)
    }

    override fun queryChatroomIntroduction(serverId: String): Observable<ChatroomIntroduction> {
        return protoExecutor.rxExecute(ChatroomIntroductionProto(serverId)).map {
            if (it.hasResult()) {
                return@x0 it.chatroomIntroduction
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryChatroomManager(serverId: String): Observable<Pair<List<ChannelGroup>, List<ChatroomMember>>> {
        return protoExecutor.rxExecute(ChatroomManagerProto(serverId)).map {
            if (it.result.isSuccess()) {
                return@x0 Pair(it.categories.orEmpty(), it.managers.orEmpty())
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryChatroomMemberProfile(serverId: String, userId: String?): Observable<ChatroomMemberProfile> {
        return queryMemberProfile(serverId, Util.d(""), userId)
    }

    override fun queryJoinedChannel(): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(JoinedChannelProto()).map {
            if (it.hasResult()) {
                return@x0 it.chatrooms?.also { rooms ->
                    getRepo(LocalRoomRepo::class)?.also { localRoomRepo ->
                        localRoomRepo.insertOrUpdateJoinedChatrooms(rooms)
                        getRepo(LocalSDKRepo::class)?.apply {
                            markChanged()
                            insertOrUpdateML(localRoomRepo.chatroomEntities(rooms))
                            syncJoinedChannels(rooms.mapNotNull { room -> room.chatroomId })
                        }
                    }
                } ?: listOf()
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryJoinedChatroom(): Observable<List<Chatroom>> {
        return protoExecutor.rxExecute(JoinedChatroomProto()).map {
            if (it.hasResult()) {
                return@x0 it.chatrooms?.also { rooms ->
                    getRepo(LocalRoomRepo::class)?.also { localRoomRepo ->
                        localRoomRepo.insertOrUpdateJoinedChatrooms(rooms)
                        getRepo(LocalSDKRepo::class)?.apply {
                            markChanged()
                            insertOrUpdateML(localRoomRepo.chatroomEntities(rooms))
                            insertOrUpdateMCC(localRoomRepo.chatroomChannelEntities(rooms))
                            syncJoinedChatrooms(rooms.mapNotNull { room -> room.chatroomId })
                        }
                    }
                } ?: listOf()
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryMemberList(serverId: String, channelId: String?, keyword: String?, page: String?, desc: Boolean?): Observable<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> {
        return protoExecutor.rxExecute(ChatroomMemberProto(keyword, page, desc, serverId, channelId)).map {
            if (it.hasResult()) {
                val userList = it.userList
                userList?.also {
                    RepoHelper.getUserRepo()?.also { repo ->
                        repo.insertOrUpdatePersonInfoList(userList.toList().flatten())
                    }
                }
                return@x0 GLResult(it.result, userList)
            }
            else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryMemberProfile(serverId: String, channelId: String, userId: String?): Observable<ChatroomMemberProfile> {
        return protoExecutor.rxExecute(ChatroomMemberProfileProto(userId, serverId, channelId)).map {
            if (it.result.isSuccess()) {
                return@x0 it.profile
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryMyInfo(serverId: String): Observable<ChatroomMember> {
        return protoExecutor.rxExecute(ChatroomMemberInfoProto(serverId)).map {
            if (it.hasResult()) {
                RepoHelper.getUserRepo()?.also { repo->
                    repo.findPersonInfo(it.member.accid)?.apply {
                        it.member.updateFrom(this)
                    }
                    repo.insertOrUpdatePersonInfoList(listOf(it.member))
                }
                return@x0 it.member
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun quitChannel(serverId: String, channelId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelQuitProto(channelId)).map {
            if (it.result.isSuccess())
                RepoHelper.getServiceRepo().deleteChannelApplicationEntity(serverId, it.roomId, channelId)
            else throw GLProtoException(it.result)
            return@x0 it.result
        }
    }

    override fun quitChatroom(serverId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomQuitProto(serverId)).map {
            if (it.result.isSuccess())
                RepoHelper.getServiceRepo().deleteChatRoomApplicationEntity(serverId)
            else throw GLProtoException(it.result)
            return@x0 it.result
        }
    }

    override fun removeChannelBlackUser(serverId: String, channelId: String, userId: String, add: Boolean): Observable<ChannelBlackUserRemoveProtoV2> {
        return protoExecutor.rxExecute(ChannelBlackUserRemoveProtoV2(serverId, channelId, add, Collections.singletonList(userId)))
    }

    override fun removeChannelManager(serverId: String, channelId: String): Observable<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelRemoveManagerProto(serverId, channelId)).map {
            if (it.result.isSuccess()) {
                return@x0 it.result
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun removeMember(type: String, accids: List<String>): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(type, accids),
            this,
            changeQuickRedirect,
            false,
            81007,
            arrayOf<Class<*>?>(
                String::class.java,
                List::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChatroomRemoveMemberProto(
                type = type,
                accids = accids
            )
        ).map { proto: ChatroomRemoveMemberProto ->
            `removeMember$lambda$9`(
                proto
            )
        }
    }

    override fun setChatroomMemberProfile(roomId: String?, account: String?, avatarUrl: String?, nick: String?): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, account, avatarUrl, nick),
            this,
            changeQuickRedirect,
            false,
            81040,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChatroomProfileSetProto(
                account = account,
                avatar = avatarUrl,
                momoId = roomId,
                nick_id = nick
            )
        ).map { proto: ChatroomProfileSetProto ->
            `setChatroomMemberProfile$lambda$37`(
                proto
            )
        }
    }

    override fun setNewChatroomMemberProfile(roomId: String?, account: String?, avatarUrl: String?, nick: String?): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, account, avatarUrl, nick),
            this,
            changeQuickRedirect,
            false,
            81041,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelProfileSetProto(
                account = account,
                avatar = avatarUrl,
                momoId = roomId,
                nick_id = nick
            )
        ).map { proto: ChannelProfileSetProto ->
            `setNewChatroomMemberProfile$lambda$38`(
                proto
            )
        }
    }

    override fun setGameCardOrderAndVisibility(gameCardList: List<GameRoleCardEntity>): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(gameCardList),
            this,
            changeQuickRedirect,
            false,
            81090,
            arrayOf<Class<*>?>(List::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(SetGameCardOrderAndVisibilityProto(gameCardList))
            .map { proto: SetGameCardOrderAndVisibilityProto ->
                `setGameCardOrderAndVisibility$lambda$84`(
                    proto
                )
            }
    }

    override fun setUserGameCardActivateSync(isActive: Boolean): Boolean {
        // The patch dispatcher receives booleans boxed as Byte (1 or 0)
        val activeFlag = (if (isActive) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(activeFlag),
            this,
            changeQuickRedirect,
            false,
            81086,
            arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            protoExecutor.executeSynchronous(GameCardUserActivateSetProto(isActive)).activateResult
        }
    }

    override fun silenceAll(roomId: String, silence: Boolean): Observable<GLProtoResult> {
        val silenceFlag = (if (silence) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, silenceFlag),
            this,
            changeQuickRedirect,
            false,
            81009,
            arrayOf<Class<*>?>(
                String::class.java,
                Boolean::class.javaPrimitiveType
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelAllSilenceProto(
                momoId = roomId, silence = silence
            )
        ).map { proto: ChannelAllSilenceProto ->
            `silenceAll$lambda$11`(
                proto
            )
        }
    }

    override fun updateChannelGroup(roomId: String?, pinyinName: String, name: String): Observable<ChannelGroup> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, pinyinName, name),
            this,
            changeQuickRedirect,
            false,
            81005,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<ChannelGroup>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelGroupAddOrUpdateProto(
                popName = name, pinyinName = pinyinName, momoId = roomId
            )
        ).map { proto: ChannelGroupAddOrUpdateProto ->
            `updateChannelGroup$lambda$7`(
                proto
            )
        }
    }

    override fun searchChatroom(url: String, page: Int, pageSize: Int): Observable<ChatroomSearchProto> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(url, page, pageSize),
            this,
            changeQuickRedirect,
            false,
            81026,
            arrayOf<Class<*>?>(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ),
            Observable::class.java
        )
        return if (result.isSupported) {
            result.result as Observable<ChatroomSearchProto>
        } else protoExecutor.rxExecute(ChatroomSearchProto(url, page, pageSize))
    }

    override fun setChannelLink(roomId: String?, channelLink: String?): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelLink),
            this,
            changeQuickRedirect,
            false,
            81061,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(ChannelSetLinkProto(momoId = roomId, link = channelLink))
            .map { proto: ChannelSetLinkProto ->
                `setChannelLink$lambda$52`(
                    proto
                )
            }
    }

    override fun setChannelIntroduction(roomId: String, channelIntro: String?): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelIntro),
            this,
            changeQuickRedirect,
            false,
            81066,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelSetIntroductionProto(
                momoId = roomId, introduction = channelIntro
            )
        ).map { proto: ChannelSetIntroductionProto ->
            `setChannelIntroduction$lambda$62`(
                proto
            )
        }
    }

    override fun setChannelIcon(roomId: String?, channelIcon: String?): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelIcon),
            this,
            changeQuickRedirect,
            false,
            81060,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(ChannelSetIconProto(momoId = roomId, icon = channelIcon))
            .map { proto: ChannelSetIconProto ->
                `setChannelIcon$lambda$51`(
                    proto
                )
            }
    }

    override fun setChannelName(roomId: String?, channelName: String?): Observable<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelName),
            this,
            changeQuickRedirect,
            false,
            81059,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(ChannelSetNameProto(momoId = roomId, name = channelName))
            .map { proto: ChannelSetNameProto ->
                `setChannelName$lambda$50`(
                    proto
                )
            }
    }

    override fun searchChannelMuteUserList(
        channelId: String?,
        version: String?,
        beginTime: String?,
        page: Int,
        pageSize: Int,
        refresh: Boolean
    ): Observable<GLResult<List<MuteMember>>> {
        val refreshFlag = (if (refresh) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(channelId, version, beginTime, page, pageSize, refreshFlag),
            this,
            changeQuickRedirect,
            false,
            81053,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            ),
            Observable::class.java
        )
        return if (result.isSupported) {
            result.result as Observable<GLResult<List<MuteMember>>>
        } else {
            protoExecutor.rxExecute(
                ChannelSearchMuteUserProto(channelId, version, beginTime, refresh, page, pageSize)
            ).map { proto: ChannelSearchMuteUserProto ->
                `searchChannelMuteUserList$lambda$45`(
                    proto
                )
            }
        }
    }

    override fun removeChannelMuteUser(
        channelId: String?,
        version: String?,
        refresh: Boolean,
        accidList: List<String>?
    ): Observable<ChannelMuteUserRemoveProto> {
        val refreshFlag = (if (refresh) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(channelId, version, refreshFlag, accidList),
            this,
            changeQuickRedirect,
            false,
            81055,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java
            ),
            Observable::class.java
        )
        return if (result.isSupported) {
            result.result as Observable<ChannelMuteUserRemoveProto>
        } else protoExecutor.rxExecute(
            ChannelMuteUserRemoveProto(
                momoId = channelId, version = version, isReset = refresh, accids = accidList
            )
        )
    }

    override fun searchChannelBlackUserList(
        channelId: String?,
        version: String?,
        beginTime: String?,
        page: Int,
        pageSize: Int,
        refresh: Boolean
    ): Observable<GLResult<List<BlackMember>>> {
        val refreshFlag = (if (refresh) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(channelId, version, beginTime, page, pageSize, refreshFlag),
            this,
            changeQuickRedirect,
            false,
            81050,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            ),
            Observable::class.java
        )
        return if (result.isSupported) {
            result.result as Observable<GLResult<List<BlackMember>>>
        } else {
            protoExecutor.rxExecute(
                ChannelSearchBlackUserProto(channelId, version, beginTime, refresh, page, pageSize)
            ).map { proto: ChannelSearchBlackUserProto ->
                `searchChannelBlackUserList$lambda$43`(
                    proto
                )
            }
        }
    }

    override fun saveTabListBackup(backupList: List<MsgTabBackupItem>): Observable<Boolean> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(backupList),
            this,
            changeQuickRedirect,
            false,
            81065,
            arrayOf<Class<*>?>(List::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<Boolean>
        }
        return protoExecutor.rxExecute(SaveTabListBackupProto(backupList))
            .map { proto: SaveTabListBackupProto -> `saveTabListBackup$lambda$60`(proto) }
            .onErrorReturn { e: Throwable -> `saveTabListBackup$lambda$61`(e) }
    }

    override fun unpinMsg(roomId: String?, threadId: String?, messageId: Long?): Observable<GLResult<ChatRoomUnpinMsgProto>> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, threadId, messageId),
            this,
            changeQuickRedirect,
            false,
            81084,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                Long::class.javaObjectType
            ),
            Observable::class.java
        )
        return if (result.isSupported) {
            result.result as Observable<GLResult<ChatRoomUnpinMsgProto>>
        } else if (threadId == null || threadId.isBlank() || roomId == null || roomId.isBlank() || messageId == null) Observable.just(
            GLResult(GLProtoResult.UNKNOWN)
        ) else {
            protoExecutor.rxExecute(
                ChatRoomUnpinMsgProto(
                    momoId = roomId, thread_id = threadId, msgId = messageId.toLong()
                )
            ).map { proto: ChatRoomUnpinMsgProto ->
                `unpinMsg$lambda$81`(
                    proto
                )
            }
        }
    }
}
