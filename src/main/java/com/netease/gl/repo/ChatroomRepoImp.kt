package com.netease.gl.repo

import com.netease.gl.business.chatroom.proto.AddGameFriendProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyCleanProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyJoinProto
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.proto.ChatRoomEnterEffectProto
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomCreateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelAddManagerProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelDeleteProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGroupDeleteProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserAddProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatRoomChannelBatchGetProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatroomChannelGroupSortProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatroomChannelSortProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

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

    }

    private var fetchingChatRoomInitData = ConcurrentHashMap<String, Boolean>()
}
