/*
 * Team and user lookups in synchronous and callback forms, plus observer registration.
 */
package com.netease.gl.serviceim.api

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver

interface INimUiKit {

    fun searchTeam(pTeamId: String?, pCallback: SimpleCallback<Team>?)

    /**
     * A synchronous lookup typed Any?, so callers must cast the result and handle null.
     */
    fun getUserInfo(account: String): Any?

    fun getUserInfoAsync(account: String?, callback: SimpleCallback<Any>?)

    /**
     * Batch variant: takes a mutable list of accounts and delivers a List<Any> through the
     * callback.
     */
    fun getUserInfoAsync(accounts: MutableList<String>?, callback: SimpleCallback<List<Any>>?)

    fun getTeamById(teamId: String?): Team?

    fun registerTeamDataChangedObserver(observer: TeamDataChangedObserver?, register: Boolean)

    /**
     * The same method attaches or detaches the observer, chosen by the register flag.
     */
    fun registerUserInfoObserver(observer: UserInfoObserver?, register: Boolean)

}
