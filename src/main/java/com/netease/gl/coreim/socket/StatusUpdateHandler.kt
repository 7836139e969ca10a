/*
 * Applies "STATUS_UPDATE" entities through handleStatusUpdate and always returns null, so this
 * handler never yields a MessageEntity.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.entity.MessageEntity
import eh.ChatEntityHandler

class StatusUpdateHandler internal constructor() : ChatEntityHandler<MessageEntity> {
    override fun handle(chatEntity: ChatEntity): MessageEntity? {
        // Kotlin's == is null-safe here, so a null contentType simply fails the match.
        if (chatEntity.contentType == "STATUS_UPDATE") {
            GlChatSocketMessageParser.handleStatusUpdate(chatEntity)
        }
        return null
    }
}
