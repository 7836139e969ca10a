package com.netease.gl.repo

import android.text.TextUtils
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.netease.gl.business.chatroom.proto.modifyGameCardVisibilityProto
import com.netease.gl.business.home.utils.MsgTabGuideHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.serviceim.net.chatroom.ChatRoomPinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatroomJoinDefaultProto
import com.netease.gl.serviceim.net.chatroom.ChatroomJoinProto
import com.netease.gl.serviceim.net.chatroom.ChatroomProfileSetProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomInactiveProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerBatchJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelIsUserBlackProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelIsUserMutedProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelJoinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelOpenNotifyProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * 聊天室协议的封装
 */
class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {

    companion object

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
            Sdks.getServiceIMSdk().chatRoomService().notifyChatRoomAdd(it)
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

}
