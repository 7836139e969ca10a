/*
 * Builds a ClientEventRepoImp from two untyped repository arguments and keeps the most recent one
 * in a property that only newClientEventRepo can set.
 */
package com.netease.gl.servicelog.client.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object ClientEventRepoHelper {
    var clientEventRepo: ClientEventRepo? = null
        private set

    fun newClientEventRepo(
            userRepo: Any,
            userRepos: Any
    ): ClientEventRepo {
        val clientEventRepo: ClientEventRepo
        // When either argument has the wrong type, IllegalArgumentException is thrown and the
        // stored repo stays unchanged.
        if (!(userRepo is UserRepoImp
                        && userRepos is UserRepos)) {
            throw IllegalArgumentException(Util.d(""))
        }

        clientEventRepo = ClientEventRepoImp(userRepo, userRepos)
        ClientEventRepoHelper.clientEventRepo = clientEventRepo

        return clientEventRepo
    }
}
