package com.netease.gl.repo

import io.reactivex.Observable
import com.netease.gl.business.chatroom.proto.AddGameFriendProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyCleanProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyJoinProto
import com.netease.gl.business.chatroom.proto.GameCardCheckUserActivateProto
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.proto.ChatRoomEnterEffectProto
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelAnnouncement
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchMentionsProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomCreateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserListProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelCreateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelDeleteProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGetAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGroupDeleteProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatRoomChannelBatchGetProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatroomChannelGroupSortProto
import com.netease.gl.serviceim.net.chatroom.channel.ChatroomChannelSortProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import kotlin.Pair

class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {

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
}
