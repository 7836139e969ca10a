/*
 * Handles a chatroom join result by passing the returned chatroom to the chatroom repository's
 * join handler.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

object ChatroomJoinConsumer : Consumer<GLResult<Chatroom>?> {
    override fun accept(result: GLResult<Chatroom>?) {
        // A null result or null specific payload does nothing, and the call is also skipped when
        // getChatroomRepo returns null.
        if (result == null) {
            return
        }
        // 刷新聊天室信息
        result.specific?.let {
            RepoHelper.getChatroomRepo()?.onJoinChatRoom(it, false)
        }
    }
}
