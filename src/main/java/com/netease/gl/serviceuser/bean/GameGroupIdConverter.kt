package com.netease.gl.serviceuser.bean

import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper

/**
 * Maps the compact target id of a game group or guild chat that the server syncs ("appKey-server-groupId-roleId",
 * four "-" separated segments) back to the chat's local session id; any other form is returned unchanged.
 */
object GameGroupIdConverter {

    @JvmStatic
    fun toSessionId(targetId: String): String {
        val parts = targetId.split("-")
        if (parts.size != 4) return targetId
        return GlGameChatHelper.getContactId(parts[0], parts[1], parts[2], parts[1], parts[3])
    }
}
