/*
 * Stores the sender of a received group chat message in the chat extension repository, skipping
 * messages that are null or have no sender.
 */
package com.netease.gl.business.common.utils

import androidx.annotation.Keep
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.service.base.helper.RepoHelper

/**
 * 群消息数据发送者消息存储util
 */
@Keep
object ChatEntitySenderHelper {
    /**
     * 聊天室收到群消息数据处理
     *
     * @param chatEntity
     */
    fun handleReceiveMessage(chatEntity: ChatEntity?) {
        chatEntity?.let {
            it.sender?.let { it ->
                RepoHelper.getChatExtRepo()?.insertChatEntitySender(it)
            }
        }
    }
}
