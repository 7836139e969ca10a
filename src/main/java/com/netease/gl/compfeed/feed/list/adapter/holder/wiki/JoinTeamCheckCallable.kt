/*
 * Exposes the join-eligibility check for one team as a Callable. call() defers to checkJoin(),
 * which passes the team and RepoHelper.getUid() to the IM SDK's checkJoinTeam and returns its
 * possibly null result. Each method yields to a Robust patch when the proxy says one is supported.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult

import java.util.concurrent.Callable

class JoinTeamCheckCallable internal constructor(internal val team: Team) : Callable<Any?> {
    fun checkJoin(): TeamJoinCheckResult? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41439, arrayOf<Class<*>>(), TeamJoinCheckResult::class.java)
        return if (result.isSupported) {
            result.result as TeamJoinCheckResult?
        } else Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, RepoHelper.getUid())
    }

    @Throws(Exception::class)
    override fun call(): Any? {
        // The untyped Any? return lets this fit Callable<Any?>. The value is the same object
        // checkJoin() produced, or the patch's result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41440, arrayOf<Class<*>>(), Any::class.java)
        return if (result.isSupported) {
            result.result
        } else checkJoin()
    }

    companion object {
        /**
         * Class-wide and mutable. Until it is set, PatchProxy reports unsupported and the real
         * logic runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
