/*
 * Keeps the most recently created wallet repository so other code can fetch it without building
 * another.
 */
package com.netease.gl.servicewallet.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object WalletRepoHelper {

    private var walletRepo: WalletRepo? = null

    fun getInstance(): WalletRepoHelper = this

    fun getWalletRepo() = walletRepo

    fun newWalletRepo(rm: Any, pm: Any): WalletRepo {
        // If either argument has the wrong type, the call throws and nothing is stored.
        if (rm !is UserRepoImp || pm !is UserRepos) {
            throw IllegalArgumentException(Util.d(""))
        }

        return WalletRepoImp(rm, pm).also { walletRepo = it }
    }

}
