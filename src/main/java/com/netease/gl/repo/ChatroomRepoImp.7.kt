package com.netease.gl.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import be.m_2
import com.netease.gl.business.chatroom.proto.CardDisplayProto
import com.netease.gl.business.chatroom.proto.ChatRoomGameGuildMemberProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyHandleProto
import com.netease.gl.business.chatroom.proto.ChatroomMemberProfileAccessProto
import com.netease.gl.business.chatroom.proto.D90RoleRankProto
import com.netease.gl.business.chatroom.proto.GameCardManageListProto
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMemberRoleExt
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackup
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.net.chatroom.ChatroomImportMember
import com.netease.gl.serviceim.net.chatroom.ChatroomMentionAllLimitProto
import com.netease.gl.serviceim.net.chatroom.ChatroomShareInfoProto
import com.netease.gl.serviceim.net.chatroom.GameGuildMemberProto
import com.netease.gl.serviceim.net.chatroom.GetTabListBackupProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerGetByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelHasNewPinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteCountProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class ChatroomRepoImp: UserRepoImp(), ChatroomRepo {

    private val repo = UserRepoImp()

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
    ): m_2<List<ChatroomMemberProfile>> {
        return protoExecutor.rxExecute(
            ChatroomMemberProfileAccessProto(
                uid, chatroomServer, appKey, server, roleId
            )
        ).x0 {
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
    ): m_2<GLResult<ChatRoomCardDisplayEntity>> {
        return protoExecutor.rxExecute(
            CardDisplayProto(
                uid, chatroomServer, appKey, server, roleId
            )
        ).x0 {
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

    override fun getGameCardManageList(): m_2<List<GameRoleCardEntity>> {
        return protoExecutor.rxExecute(GameCardManageListProto()).x0 {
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

    override fun getD90RoleRankInfo(uid: String, server: String): m_2<String> {
        return protoExecutor.rxExecute(D90RoleRankProto(uid, server)).x0 {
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

    override fun getGameServerChatRoomByAppKeys(appKeys: List<Pair<String, String>>): m_2<List<Chatroom>> {
        return protoExecutor.rxExecute(
            ChannelGameServerGetByAppKeyProto(
                appKeys
            )
        ).x0 {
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
    ): m_2<GLResult<Pair<Chatroom, Channel>>> {
        return protoExecutor.rxExecute(ChatroomShareInfoProto(chatroomId, channelId)).x0 {
            return@x0 mapChatroomShareInfo(it)
        }
    }

    private fun mapMuteCount(proto: ChannelMuteCountProto): Int? {
        return proto.result.yxResult?.data?.count
    }

    override fun getMuteCount(serverId: String?, channelId: String?): m_2<Int> {
        return protoExecutor.rxExecute(
            ChannelMuteCountProto(
                serverId, channelId
            )
        ).x0 {
            mapMuteCount(it)
        }
    }

    private fun mapTabListBackup(proto: GetTabListBackupProto): Pair<Boolean, MsgTabBackup> {
        return Pair(proto.result.isSuccess, proto.backup)
    }

    private fun mapTabListBackupError(e: Throwable): Pair<Boolean, MsgTabBackup> {
        return Pair(false, MsgTabBackup())    //下载失败，也要保证流的正常
    }

    override fun getTabListBackup(): m_2<Pair<Boolean, MsgTabBackup>> {
        return protoExecutor.rxExecute(GetTabListBackupProto()).x0 {
            mapTabListBackup(it)
        }.I0 {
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
    ): m_2<Boolean> {
        return protoExecutor.rxExecute(
            ChatroomApplyHandleProto(
                chatroomId, uid, handleType
            )
        ).x0 {
            return@x0 mapChatroomApply(this, it)
        }
    }

    private fun mapHasNewPinMsg(proto: ChannelHasNewPinProto): Boolean? {
        return proto.result.yxResult?.data?.hasNew
    }

    override fun hasNewPinMsg(serverId: String, channelId: String, msgTime: Long): m_2<Boolean> {
        return protoExecutor.rxExecute(ChannelHasNewPinProto(serverId, channelId, msgTime)).x0 {
            return@x0 mapHasNewPinMsg(it)
        }
    }

    private fun mapGameGuildChatRoomMemberRoleInfo(proto: GameGuildMemberProto)
        = proto.result.yxResult?.data?.members ?: listOf()

    override fun getGameGuildChatRoomMemberRoleInfo(
        serverId: String?,
        channelId: String?,
        uids: List<String>?
    ): m_2<List<ChatRoomMemberRoleExt>> {
        return protoExecutor.rxExecute(
            GameGuildMemberProto(
                serverId = serverId, channelId = channelId, uidList = uids
            )
        ).x0 {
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
    ): m_2<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>> {
        return protoExecutor.rxExecute(
            ChatRoomGameGuildMemberProto(
                serverId = serverId, channelId = channelId, appKey = appKey, server = server
            )
        ).x0 {
            mapGameGuildChatRoomMember(it)
        }
    }

    private fun mapImportTeamMember(member: ChatroomImportMember): GLProtoResult {
        return member.result
    }

    override fun importTeamMember(teamId: String, uids: Array<Int>): m_2<GLProtoResult> {
        return protoExecutor.rxExecute(
            ChatroomImportMember(
                teamId = teamId, uids = uids
            )
        ).x0 {
            return@x0 mapImportTeamMember(it)
        }
    }
}
