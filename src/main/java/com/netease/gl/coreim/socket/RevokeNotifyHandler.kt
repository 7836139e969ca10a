/*
 * Converts the content of a "REVOKE" entity into a revoke event for the team service and returns
 * true. Other content types are skipped and return false.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import eh.ChatEntityHandler
import yq.AppConfigCenter

class RevokeNotifyHandler internal constructor() : ChatEntityHandler<Boolean> {
    override fun handle(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals("REVOKE", chatEntity.contentType)) {
            val event = GlChatSocketMessageParser.toRevokeEvent(chatEntity.content)
            AppConfigCenter.services().teamService().onRevokeEvent(event)
            return true
        }
        return false
    }
}
