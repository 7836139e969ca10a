/*
 * Keeps one shared recharge repository, which each newRechargeRepo call replaces and
 * getRechargeRepo returns.
 */
package com.netease.gl.servicewallet.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object RechargeHelper {
    private var rechargeRepo: RechargeRepo? = null

    fun getInstance(): RechargeHelper = this

    /**
     * Returns null until newRechargeRepo has succeeded at least once.
     */
    fun getRechargeRepo() = rechargeRepo

    fun newRechargeRepo(rm: Any, pm: Any): RechargeRepo {
        if (rm !is UserRepoImp || pm !is UserRepos) {
            throw IllegalArgumentException(Util.d(""))
        }

        val ret = RechargeRepoImp(rm, pm)
        rechargeRepo = ret

        return ret
    }
}
