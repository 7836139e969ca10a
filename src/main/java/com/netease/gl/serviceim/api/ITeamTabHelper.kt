package com.netease.gl.serviceim.api

import com.netease.gl.coreim.chat.common.interfaces.RecentContact

/**
 * 群聊页签的帮助：会话是否设了免打扰
 */
interface ITeamTabHelper {
    fun isMute(recentContact: RecentContact?): Boolean
}
