/*
 * Decides in a Callable whether the current user counts as a bd user for a square. A stored
 * preference flag keyed by the square id is checked first and returns true at once. Otherwise the
 * server bd id string is split and checked against the user info repository. call forwards to
 * callIsBdUser.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class CheckDefaultTabIsBdUserDisposable(
        private val squareId: String?,
        private val serverBdId: String?,
        private val viewModel: GameDetailViewModel
) : Callable<Any?> {

    override fun call(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49365, arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return callIsBdUser()
    }

    fun callIsBdUser(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49364, arrayOf<Class<*>>(), Boolean::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null square id is formatted as an empty string, so every null-id instance reads the
        // same preference key.
        val key = String.format(Util.d(""), squareId ?: "")
        if (GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), key, false)) {
            return true
        }

        // With no server bd id, the answer is false without asking the repository.
        val bdList = serverBdId?.split(Util.d("")) ?: return false
        if (bdList.isNotEmpty()) {
            // Comparing with true makes any non-true result, including null, yield false.
            return viewModel.uInfoRepo.isBdUser(bdList) == true
        }
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
