package com.netease.gl.serviceim.business.team.interfaces

import com.netease.gl.coreim.chat.team.interfaces.Team

/**
 * Implemented by TeamExtraHelper.
 */
interface ITeamExtraHelper {
    fun getTeamSquareId(team: Team?): String
}
