/*
 * Immutable NimRobotInfo built from a bot id, name and avatar, plus an introduction that defaults
 * to empty.
 */
package com.netease.gl.serviceim.business.chatroom.model.bot

import com.netease.gl.serviceim.business.chatroom.interfaces.NimRobotInfo

class GodLikeNimRobotInfo @JvmOverloads constructor(
    override val botId: String,
    override val name: String,
    override val avatar: String,
    override val introduce: String = "",
) : NimRobotInfo {

    /**
     * Always an empty string, because the constructor takes no account value.
     */
    override val account: String
        get() = ""
}
