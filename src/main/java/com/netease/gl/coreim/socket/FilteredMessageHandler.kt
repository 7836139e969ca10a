/*
 * Builds a MessageEntity from a chat entity after two gates: first the parser's ignore check, then
 * a duplicate check against the message cache.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.entity.MessageEntity
import eh.ChatEntityHandler
import yq.AppConfigCenter

class FilteredMessageHandler internal constructor() : ChatEntityHandler<MessageEntity> {
    override fun handle(chatEntity: ChatEntity): MessageEntity? {
        if (GlChatSocketMessageParser.isIgnored(chatEntity)) {
            return null
        }
        val entity = GlChatSocketMessageParser.buildEntity(chatEntity)
        // A null build result and an id that messageCache reports as already handled both give
        // null, so a repeated id is not returned again here.
        return if (entity == null || AppConfigCenter.services().messageCache().hasHandled(entity.id)) {
            null
        } else entity
    }
}
