/*
 * Passes "NOTIFY" entities to handleNotify and returns true. Any other contentType is left
 * untouched and returns false.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import eh.ChatEntityHandler

class NotifyHandler internal constructor() : ChatEntityHandler<Boolean> {
    override fun handle(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals("NOTIFY", chatEntity.contentType)) {
            GlChatSocketMessageParser.handleNotify(chatEntity)
            return true
        }
        return false
    }
}
