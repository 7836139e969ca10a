/*
 * Decides which message types take part in fold sync: only TEAM and GAME_GUILD_CHAT. It also maps
 * a remote target id to the local id, where guild chat ids go through GameGroupIdConverter and
 * team ids pass unchanged.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.serviceuser.bean.GameGroupIdConverter

object MsgTypeHelper {
    private const val MSG_TYPE_GAME_GUILD_CHAT = "GAME_GUILD_CHAT"
    private const val MSG_TYPE_TEAM = "TEAM"

    @JvmStatic
    fun isSyncMsgType(msgType: String?): Boolean {
        return msgType == MSG_TYPE_TEAM || msgType == MSG_TYPE_GAME_GUILD_CHAT
    }

    @JvmStatic
    fun resolveTargetId(msgType: String?, targetId: String?): String? {
        // A null or empty target, or any other type, yields null so that callers stop.
        if (targetId.isNullOrEmpty() || !isSyncMsgType(msgType)) {
            return null
        }
        return if (msgType == MSG_TYPE_GAME_GUILD_CHAT) {
            GameGroupIdConverter.toSessionId(targetId)
        } else {
            targetId
        }
    }
}
