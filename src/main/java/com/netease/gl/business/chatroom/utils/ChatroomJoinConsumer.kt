package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.result.GLResult
import functions.Consumer2

object ChatroomJoinConsumer : Consumer2<GLResult<Chatroom>?> {
    override fun accept(result: GLResult<Chatroom>?) {
        if (result == null) {
            return
        }
        // 刷新聊天室信息
        result.specific?.let {
            RepoHelper.chatroomRepo?.onJoinChatRoom(it, false)
        }
    }
}
