/*
 * Passes "CUSTOM" chat entities to GlChatSocketMessageParser.handleCustom and returns true for
 * every entity, whether or not it matched.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import eh.ChatEntityHandler

class CustomMessageHandler internal constructor() : ChatEntityHandler<Boolean> {
    override fun handle(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals(chatEntity.contentType, "CUSTOM")) {
            GlChatSocketMessageParser.handleCustom(chatEntity)
        }
        return true
    }
}
