/*
 * Builds a TeamSystemMessageEntity only for "TEAM_SYSTEM" chat entities, using
 * buildTeamSystemEntity. Every other content type yields null, and the builder's result is passed
 * through unchanged.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity
import eh.ChatEntityHandler

class TeamSystemMessageHandler internal constructor() : ChatEntityHandler<TeamSystemMessageEntity> {
    override fun handle(chatEntity: ChatEntity): TeamSystemMessageEntity? {
        return if (TextUtils.equals(chatEntity.contentType, "TEAM_SYSTEM")) {
            GlChatSocketMessageParser.buildTeamSystemEntity(chatEntity)
        } else null
    }
}
