/*
 * Event holding a nullable notify type and JSON payload; companion constants supply the join, quit
 * and kick type strings.
 */
package com.netease.gl.business.common.event

import com.google.gson.JsonObject

class IMGameTeamBusinessNotifyEvent(
    val notifyType: String?,
    val notifyData: JsonObject?
) {

    companion object {

        const val NOTIFY_GAME_TEAM_JOIN = "GAME_TEAM_JOIN"

        const val NOTIFY_GAME_TEAM_QUIT = "GAME_TEAM_QUIT"

        const val NOTIFY_GAME_TEAM_KICK = "GAME_TEAM_KICK"
    }
}
