/*
 * Routes "MARK_READ" entities to handleMarkRead and "ONLINE_STATUS" entities to
 * handleOnlineStatus. It returns true for every entity, including ones that match neither type and
 * are ignored.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import eh.ChatEntityHandler

class ReadStatusHandler internal constructor() : ChatEntityHandler<Boolean> {
    override fun handle(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals(chatEntity.contentType, "MARK_READ")) {
            GlChatSocketMessageParser.handleMarkRead(chatEntity)
        } else if (TextUtils.equals(chatEntity.contentType, "ONLINE_STATUS")) {
            GlChatSocketMessageParser.handleOnlineStatus(chatEntity)
        }
        return true
    }
}
