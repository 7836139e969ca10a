/*
 * A single write entry for a session's game unread block.
 */
package com.netease.gl.serviceim.api

import com.netease.gl.serviceim.business.game.model.ChatOnlineStateEntity
import com.netease.gl.serviceim.business.game.model.ChatReadStateEntity

interface IDatabaseManager {
    /**
     * sessionType is a raw Int, and either state entity may be null.
     */
    fun updateGameUnreadBlock(
        sessionId: String,
        sessionType: Int,
        pChatOnlineStateEntity: ChatOnlineStateEntity?,
        pChatReadStateEntity: ChatReadStateEntity?
    )
}
