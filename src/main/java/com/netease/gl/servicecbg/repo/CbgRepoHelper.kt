/*
 * Keeps the most recently created CbgRepo and CbgRepoForHome as process-wide singletons. Each new
 * method checks its untyped arguments with is-checks, then builds the implementation, stores it
 * and returns it, throwing IllegalArgumentException on a mismatch. The get methods return null
 * until the matching new call has succeeded.
 */
package com.netease.gl.servicecbg.repo

import android.content.Context
import com.netease.gl.service.base.db.HomeDatabase
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util

object CbgRepoHelper {
    private var cbgRepo:CbgRepo? = null
    private var cbgRepoForHome:CbgRepoForHome? = null

    /**
     * A later call replaces the stored instance. Callers holding the earlier repo keep it, while
     * getCbgRepo returns the new one.
     */
    fun newCbgRepo(userRepo:Any, repos:Any) :CbgRepo {
        if (userRepo is UserRepoImp && repos is UserRepos) {
            cbgRepo = CbgRepoImp(userRepo, repos)
            return cbgRepo!!
        }
        throw IllegalArgumentException(Util.d(""))
    }

    fun getCbgRepo() : CbgRepo? {
        return cbgRepo
    }

    fun newDebateRepoForHome(pContext: Context, db: Any, pGLProtoExecutor: Any, pExecutor: Any):CbgRepoForHome {
        if (db is HomeDatabase && pGLProtoExecutor is GLProtoExecutor && pExecutor is GLExecutors) {
            cbgRepoForHome = CbgRepoForHomeImp(pContext, db, pGLProtoExecutor, pExecutor)
            return cbgRepoForHome!!
        }else{
            throw IllegalArgumentException(Util.d(""))
        }
    }

    fun getDebateRepoForHome():CbgRepoForHome ? {
        return cbgRepoForHome
    }
}
