/*
 * Creates an OAuthRepoImp from loosely typed arguments and keeps the most recent one so it can be
 * looked up later through getOAuthRepo.
 */
package com.netease.gl.serviceoauth.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object OAuthRepoHelper {
    private var oauthRepo: OAuthRepo? = null
    fun getOAuthRepo() = oauthRepo

    /**
     * Both arguments are typed Any and checked at runtime. getOAuthRepo returns null until this
     * succeeds, and each successful call replaces the stored repo.
     */
    fun newOAuthRepo(userRepo: Any, userRepos: Any): OAuthRepo {
        return if (userRepo is UserRepoImp && userRepos is UserRepos) {
            OAuthRepoImp(userRepo, userRepos).also {
                oauthRepo = it
            }
        } else {
            throw IllegalArgumentException(Util.d(""))
        }
    }
}
