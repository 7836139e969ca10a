/*
 * Loads a chatroom's detail cache-first. It reads the room from the chat-ext repo by server ID and
 * returns it as a success, and only on a miss does it make a blocking detail request and wrap that
 * proto's result and room.
 */
package com.netease.gl.repo

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.net.chatroom.ChatroomDetailProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class ChatroomDetailWithCacheCallable<V>(
    private val chatRoom: Ref.ObjectRef<Chatroom?>,
    private val serverId: String,
    private val repo: ChatroomRepoImp
) :
    Callable<GLResult<Chatroom>> {

    override fun call(): GLResult<Chatroom> {
        // The lookup is stored in the shared ObjectRef, so the caller can read the cached room
        // after the call; on a miss the ref stays null even when the network returns a room.
        chatRoom.element = RepoHelper.getChatExtRepo()?.queryChatRoom(serverId)
        if (chatRoom.element != null) {
            return GLResult(GLProtoResult.SUCCESS, chatRoom.element!!)
        }
        val proto = repo.protoExecutor.executeSynchronous(ChatroomDetailProto(serverId))
        return GLResult(proto.result, proto.chatRoom)
    }
}
