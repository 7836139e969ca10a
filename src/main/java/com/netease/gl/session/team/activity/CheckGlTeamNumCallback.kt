/*
 * Request callback for a Team lookup; its success, failure-code and exception handlers all ignore
 * their arguments and do nothing.
 */
package com.netease.gl.session.team.activity

import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback
import com.netease.gl.coreim.chat.team.interfaces.Team

internal class CheckGlTeamNumCallback : SimpleRequestCallback<Team>() {
    override fun onSuccess(team: Team) {

    }

    override fun onFailed(i: Int) {

    }

    override fun onException(throwable: Throwable) {

    }
}
