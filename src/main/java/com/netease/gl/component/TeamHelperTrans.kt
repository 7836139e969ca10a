/*
 * Adapts TeamHelper to the ITeamHelper interface, so code that holds only the interface can reach
 * it; each override passes its arguments through unchanged and returns TeamHelper's result as is.
 */
package com.netease.gl.component

import androidx.lifecycle.LiveData

import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult
import com.netease.gl.serviceim.business.team.utils.ITeamHelper

object TeamHelperTrans : ITeamHelper {

    override fun checkJoinTeam(team: Team?, joinAccount: String?): TeamJoinCheckResult {
        return TeamHelper.checkJoinTeam(team, joinAccount)
    }

    override fun getDisplayNameWithoutMe(tid: String?, account: String?): String? {
        return TeamHelper.getDisplayNameWithoutMe(tid, account)
    }

    /**
     * The LiveData comes straight from TeamHelper, so callers observe that same object.
     */
    override fun isApplyJoinGroup(team: Team?): LiveData<Boolean> {
        return TeamHelper.isApplyJoinGroup(team)
    }
}
