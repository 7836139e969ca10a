package com.netease.gl.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.Observable
import com.netease.gl.business.chatroom.proto.ChatroomApplyListProto
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.Category
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.serviceim.net.chatroom.ChatroomByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByGangProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByRoleProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByServerIdProto
import com.netease.gl.serviceim.net.chatroom.ChatroomBySquareProto
import com.netease.gl.serviceim.net.chatroom.ChatroomCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomDetailProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberAllProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProfileProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelInfoProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserListProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import kotlin.Pair

class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {
    override fun getChannelInfo(channelId: String): Observable<GLResult<Pair<Channel?, List<ChatroomMember>?>>> {
        return protoExecutor.rxExecute<ChannelInfoProto>(ChannelInfoProto(channelId))
            .x0(::getChannelInfo0)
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
        ).x0(::getChannelMuteUserList46)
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
            .x0(::getChatroomCategory63)
    }

    override fun getChatroomByAppKey(appKeys: List<String>): Observable<List<Chatroom>?> {
        return protoExecutor.rxExecute<ChatroomByAppKeyProto>(ChatroomByAppKeyProto(appKeys))
            .x0(::getChatroomByAppKey69)
    }

    override fun getChatroomByCategory(labelId: String): Observable<GLResult<List<Chatroom>?>> {
        return protoExecutor.rxExecute<ChatroomByCategoryProto>(ChatroomByCategoryProto(labelId))
            .x0(::getChatroomByCategory64)
    }

    override fun getChannelBySquare(labelIds: List<String>, data: MutableLiveData<Chatroom?>): Observable<List<ChannelGroup>?> {
        return protoExecutor.rxExecute<ChatroomBySquareProto>(ChatroomBySquareProto(labelIds))
            .e0 { proto -> getChannelBySquare67(data, this, proto) }
            .e0(::getChannelBySquare68)
    }

    override fun getChatroomBySquare(labelIds: List<String>): Observable<List<Chatroom>?> {
        return protoExecutor.rxExecute<ChatroomBySquareProto>(ChatroomBySquareProto(labelIds))
            .x0(::getChatroomBySquare65)
    }

    override fun getChatroomByRole(groupId: String, roleName: String, timestamp: String?, randomString: String): Observable<Chatroom?> {
        return protoExecutor.rxExecute<ChatroomByRoleProto>(ChatroomByRoleProto(groupId, roleName, timestamp, randomString))
            .x0(::getChatroomByRole85)
    }

    override fun getChatroomByGang(utoken: String, groupId: String, gameRoleId: String, serverId: String): Observable<Chatroom?> {
        return protoExecutor.rxExecute<ChatroomByGangProto>(ChatroomByGangProto(utoken, groupId, gameRoleId, serverId))
            .x0(::getChatroomByGang86)
    }

    override fun getChatroomByServerId(serverIds: List<String>): Observable<List<Chatroom>?> {
        return protoExecutor.rxExecute<ChatroomByServerIdProto>(ChatroomByServerIdProto(serverIds))
            .x0(::getChatroomByServerId23)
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
            .x0(::getChatroomMemberProfile36)
    }

    override fun getChatroomMemberAllProfile(): Observable<GLResult<List<ChatroomMemberProfile>?>> {
        return protoExecutor.rxExecute<ChatroomMemberAllProfileProto>(ChatroomMemberAllProfileProto())
            .x0(::getChatroomMemberAllProfile35)
    }

    override fun getChatroomDetail(chatroomId: String): Observable<GLResult<Chatroom?>> {
        return protoExecutor.rxExecute<ChatroomDetailProto>(ChatroomDetailProto(chatroomId))
            .x0(::getChatroomDetail3)
    }

    override fun getChatroomDetailWithCache(chatroomId: String): Observable<GLResult<Chatroom?>> {
        // Serve the cached chatroom if present, otherwise load it
        var chatroom = ChatRoomManager.getChatRoomById(chatroomId)
        return if (chatroom != null) {
            Observable.w0(GLResult(GLProtoResult.SUCCESS, chatroom))
        } else
            Rx2Creator.createObservable(ChatroomDetailWithCacheSubscriber(chatroom, chatroomId, this))
    }

    override fun getChatroomApplyList(chatroomId: String): Observable<List<ChatroomApplyEntity>?> {
        return protoExecutor.rxExecute<ChatroomApplyListProto>(ChatroomApplyListProto(chatroomId))
            .x0(::getChatroomApplyList96)
    }
}
