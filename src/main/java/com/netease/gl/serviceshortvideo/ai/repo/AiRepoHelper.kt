/*
 * Keeps one shared AiRepo: newAiRepo builds it from user repositories and stores it, so aiRepo
 * reads null until a call succeeds.
 */
package com.netease.gl.serviceshortvideo.ai.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object AiRepoHelper {
    @JvmStatic
    var aiRepo: AiRepo? = null
        private set

    /**
     * Creates an [AiRepoImp] from the given repositories and keeps it as the current [aiRepo].
     */
    @JvmStatic
    fun newAiRepo(
            repo: Any,
            repos: Any
    ): AiRepo {
        // Arguments typed Any are checked against the concrete types; a mismatch throws and leaves
        // aiRepo unchanged.
        return if (repo !is UserRepoImp || repos !is UserRepos) {
            throw IllegalArgumentException(Util.d(""))
        } else {
            AiRepoImp(repo, repos).apply {
                this@AiRepoHelper.aiRepo = this
            }
        }
    }

    fun getInstance(): AiRepoHelper {
        return this
    }
}
