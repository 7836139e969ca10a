/*
 * Keeps the last-created debate repositories in process-wide fields and builds them from loosely
 * typed arguments. Each factory checks its Any parameters against the concrete types at runtime,
 * stores the new instance in its field and returns it. Mismatched arguments raise
 * IllegalArgumentException and leave the stored instance unchanged. The getters return null until
 * the matching factory has run.
 */
package com.netease.gl.servicefeed.feed.debate.repo

import android.content.Context

import com.netease.gl.service.base.db.HomeDatabase
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util

object DebateRepoHelper {
    /**
     * Only newDebateRepo sets this, and a later call overwrites the earlier instance.
     */
    var debateRepo: DebateRepo? = null
        private set

    fun newDebateRepo(repo: Any, repos: Any): DebateRepo {
        if (repo is UserRepoImp && repos is UserRepos) {
            val result = DebateRepoImp(repo, repos)
            this.debateRepo = result
            return result
        } else {
            throw IllegalArgumentException(Util.d(""))
        }
    }


    private var debateRepoForHome: DebateRepoForHome? = null

    fun getDebateRepoForHome(): DebateRepoForHome? {
        return debateRepoForHome
    }

    fun newDebateRepoForHome(
        pContext: Context,
        db: Any,
        pGLProtoExecutor: Any,
        pExecutor: Any
    ): DebateRepoForHome {
        // All three loosely typed arguments must match; pContext is already typed, so it needs no
        // check.
        if (db is HomeDatabase && pGLProtoExecutor is GLProtoExecutor && pExecutor is GLExecutors) {
            val result = DebateRepoForHomeImp(pContext, db, pGLProtoExecutor, pExecutor)
            debateRepoForHome = result
            return result
        } else {
            throw IllegalArgumentException(Util.d(""))
        }
    }
}
