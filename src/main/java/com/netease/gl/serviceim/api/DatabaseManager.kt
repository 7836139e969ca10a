package com.netease.gl.serviceim.api

import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.ChatOnlineStateEntity
import com.netease.gl.serviceim.business.game.model.ChatReadStateEntity

/**
 * Writes a game session's unread block (read state) and online state, as the socket brings them, to
 * the signed-in user's chat database.
 */
object DatabaseManager : IDatabaseManager {

    override fun updateGameUnreadBlock(
        sessionId: String,
        sessionType: Int,
        pChatOnlineStateEntity: ChatOnlineStateEntity?,
        pChatReadStateEntity: ChatReadStateEntity?
    ) {
        val uid = RepoHelper.getUid() ?: return
        val database = GLAppProfile.get().getUseDB(uid)?.chatDatabase ?: return
        pChatOnlineStateEntity?.let {
            it.setSessionId(sessionId)
            it.sessionType = sessionType
            database.chatOnlineStateDao().insert(it)
        }
        pChatReadStateEntity?.let {
            it.setSessionId(sessionId)
            it.sessionType = sessionType
            database.chatReadStateDao().insert(it)
        }
    }
}
