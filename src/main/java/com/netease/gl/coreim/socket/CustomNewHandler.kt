/*
 * Passes "CUSTOM_NEW" chat entities to GlChatSocketMessageParser.handleCustomNew and returns true
 * for every entity, whether or not it matched.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import eh.ChatEntityHandler

class CustomNewHandler internal constructor() : ChatEntityHandler<Boolean> {
    override fun handle(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals("CUSTOM_NEW", chatEntity.contentType)) {
            GlChatSocketMessageParser.handleCustomNew(chatEntity)
        }
        return true
    }
}
