package com.netease.gl.repo

import androidx.annotation.WorkerThread
import be.m_2
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.serviceim.net.chatroom.ChatRoomBotProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto
import com.netease.gl.serviceim.net.chatroom.ChatroomIntroductionProto
import com.netease.gl.serviceim.net.chatroom.ChatroomManagerProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberInfoProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProto
import com.netease.gl.serviceim.net.chatroom.ChatroomQuitProto
import com.netease.gl.serviceim.net.chatroom.JoinedChannelProto
import com.netease.gl.serviceim.net.chatroom.JoinedChatroomProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserRemoveProtoV2
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMemberProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelPublishAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelQuitProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelRemoveManagerProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.Callable

class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {

    override fun publishChannelAnnouncement(serverId: String, channelId: String, title: String, content: String?): m_2<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelPublishAnnouncementProto(serverId, channelId, title, content))
                .x0 {
                    return@x0 it.result
                }
    }

    override fun queryBotList(serverId: String): m_2<List<BotProfile>> {
        return protoExecutor.rxExecute(ChatRoomBotProfileProto(serverId)).x0 {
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

    override fun queryChannelGroupList(serverId: String): m_2<ChatroomChannelListProto> {
        return protoExecutor.rxExecute(ChatroomChannelListProto(serverId)).x0 {
            if (it.result.isSuccess()) {
                it.groupList?.also { groupList ->
                    RepoHelper.getChatExtRepo()?.insertChatRoomGroupEntity(ChannelGroupEntity(serverId, groupList))
                }
            }
            return@x0 it
        }
    }

    override fun queryChannelGroupListDb(serverId: String): m_2<ChannelGroupEntity> {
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

    override fun queryChannelMemberList(serverId: String, channelId: String?, keyword: String?, page: String?, desc: Boolean?): m_2<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> {
        return protoExecutor.rxExecute(ChannelMemberProto(keyword, page, desc, serverId, channelId)).x0 {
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

    override fun queryChannelMemberProfile(serverId: String, userId: String?): m_2<ChatroomMemberProfile> {
        return queryMemberProfile(serverId, Util.d(""), userId)
    }

    override fun queryChatroomIntroduction(serverId: String): m_2<ChatroomIntroduction> {
        return protoExecutor.rxExecute(ChatroomIntroductionProto(serverId)).x0 {
            if (it.hasResult()) {
                return@x0 it.chatroomIntroduction
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryChatroomManager(serverId: String): m_2<Pair<List<ChannelGroup>, List<ChatroomMember>>> {
        return protoExecutor.rxExecute(ChatroomManagerProto(serverId)).x0 {
            if (it.result.isSuccess()) {
                return@x0 Pair(it.categories.orEmpty(), it.managers.orEmpty())
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryChatroomMemberProfile(serverId: String, userId: String?): m_2<ChatroomMemberProfile> {
        return queryMemberProfile(serverId, Util.d(""), userId)
    }

    override fun queryJoinedChannel(): m_2<List<Chatroom>> {
        return protoExecutor.rxExecute(JoinedChannelProto()).x0 {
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

    override fun queryJoinedChatroom(): m_2<List<Chatroom>> {
        return protoExecutor.rxExecute(JoinedChatroomProto()).x0 {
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

    override fun queryMemberList(serverId: String, channelId: String?, keyword: String?, page: String?, desc: Boolean?): m_2<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> {
        return protoExecutor.rxExecute(ChatroomMemberProto(keyword, page, desc, serverId, channelId)).x0 {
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

    override fun queryMemberProfile(serverId: String, channelId: String, userId: String?): m_2<ChatroomMemberProfile> {
        return protoExecutor.rxExecute(ChatroomMemberProfileProto(userId, serverId, channelId)).x0 {
            if (it.result.isSuccess()) {
                return@x0 it.profile
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

    override fun queryMyInfo(serverId: String): m_2<ChatroomMember> {
        return protoExecutor.rxExecute(ChatroomMemberInfoProto(serverId)).x0 {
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

    override fun quitChannel(serverId: String, channelId: String): m_2<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelQuitProto(channelId)).x0 {
            if (it.result.isSuccess())
                RepoHelper.getServiceRepo().deleteChannelApplicationEntity(serverId, it.roomId, channelId)
            else throw GLProtoException(it.result)
            return@x0 it.result
        }
    }

    override fun quitChatroom(serverId: String): m_2<GLProtoResult> {
        return protoExecutor.rxExecute(ChatroomQuitProto(serverId)).x0 {
            if (it.result.isSuccess())
                RepoHelper.getServiceRepo().deleteChatRoomApplicationEntity(serverId)
            else throw GLProtoException(it.result)
            return@x0 it.result
        }
    }

    override fun removeChannelBlackUser(serverId: String, channelId: String, userId: String, add: Boolean): m_2<ChannelBlackUserRemoveProtoV2> {
        return protoExecutor.rxExecute(ChannelBlackUserRemoveProtoV2(serverId, channelId, add, Collections.singletonList(userId)))
    }

    override fun removeChannelManager(serverId: String, channelId: String): m_2<GLProtoResult> {
        return protoExecutor.rxExecute(ChannelRemoveManagerProto(serverId, channelId)).x0 {
            if (it.result.isSuccess()) {
                return@x0 it.result
            } else {
                throw GLProtoException(it.result)
            }
        }
    }

}
