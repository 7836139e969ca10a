/*
 * For "REVOKE" entities, applies the revoke through handleRevoke and returns null. Every other
 * entity is turned into a MessageEntity by buildRevokeEntity.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.entity.MessageEntity
import eh.ChatEntityHandler

class RevokeMessageHandler internal constructor() : ChatEntityHandler<MessageEntity> {
    override fun handle(chatEntity: ChatEntity): MessageEntity? {
        if (TextUtils.equals("REVOKE", chatEntity.contentType)) {
            GlChatSocketMessageParser.handleRevoke(chatEntity)
        } else {
            return GlChatSocketMessageParser.buildRevokeEntity(chatEntity)
        }
        // This line is reached only from the REVOKE branch, because the else branch has already
        // returned.
        return null
    }
}
