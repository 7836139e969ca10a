/*
 * Builds an AdminRepoImp from a UserRepoImp and a UserRepos, and keeps the latest one in a single
 * shared slot that getAdminRepo reads back.
 */
package com.netease.gl.serviceadmin.admin.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object AdminRepoHelper {

    private var storedAdminRepo: AdminRepo? = null

    fun getInstance(): AdminRepoHelper = this

    /**
     * Only that exact pair of types is accepted; any other combination throws
     * IllegalArgumentException and leaves the stored repo unchanged.
     */
    fun newAdminRepo(repo: Any, repos: Any): AdminRepo = when {
        repo is UserRepoImp && repos is UserRepos -> AdminRepoImp(repo, repos).let {
            this.storedAdminRepo = it
            it
        }
        else -> throw IllegalArgumentException(Util.d(""))
    }

    fun getAdminRepo(): AdminRepo? = storedAdminRepo
}
