package com.netease.gl.serviceim.business.team.utils

import androidx.lifecycle.LiveData
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult

/**
 * Implemented by TeamHelperTrans.
 */
interface ITeamHelper {
    fun checkJoinTeam(team: Team?, joinAccount: String?): TeamJoinCheckResult

    fun getDisplayNameWithoutMe(tid: String?, account: String?): String?

    fun isApplyJoinGroup(team: Team?): LiveData<Boolean>
}
