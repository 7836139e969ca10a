/*
 * Delegates the whole conversion to GlChatSocketMessageParser.buildMessageEntity and passes its
 * result through, null included.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.entity.MessageEntity
import eh.ChatEntityHandler

class MessageEntityHandler internal constructor() : ChatEntityHandler<MessageEntity> {
    override fun handle(chatEntity: ChatEntity): MessageEntity? {
        return GlChatSocketMessageParser.buildMessageEntity(chatEntity)
    }
}
