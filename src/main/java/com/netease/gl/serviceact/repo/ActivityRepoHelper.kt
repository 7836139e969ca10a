/*
 * Holds one process-wide activity repository. newActivityRepo casts its two arguments, builds the
 * repository, stores it and returns it. The activityRepo getter returns null until newActivityRepo
 * has been called.
 */
package com.netease.gl.serviceact.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp

object ActivityRepoHelper {
    private var actRepo: ActRepo? = null

    @JvmStatic
    val activityRepo: ActRepo?
    get() {
        return actRepo
    }

    @JvmStatic
    fun newActivityRepo(repo:Any, repos: Any): ActRepo {
        val userRepo = repo as UserRepoImp
        val specRepos = repos as UserRepos
        val newRepo = ActRepoImp(userRepo, specRepos)
        actRepo = newRepo
        return newRepo
    }
}
