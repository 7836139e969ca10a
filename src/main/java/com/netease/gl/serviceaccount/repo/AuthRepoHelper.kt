/*
 * Holds one process-wide AuthRepo instance that newAuthRepo creates and stores, and that
 * getAuthRepo hands out.
 */
package com.netease.gl.serviceaccount.repo

import android.annotation.SuppressLint
import android.content.Context
import com.netease.gl.serviceaccount.db.AuthDataBase
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor

object AuthRepoHelper {

    @SuppressLint("StaticFieldLeak")
    private var authRepoImp: AuthRepoImp? = null

    /**
     * Returns null until newAuthRepo has been called at least once.
     */
    @JvmStatic
    fun getAuthRepo(): AuthRepo? {
        return authRepoImp
    }

    @JvmStatic
    fun newAuthRepo(
        context: Context,
        pDataBase: AuthDataBase,
        protoExecutor: GLProtoExecutor,
        executors: GLExecutors,
        loginCallBack: AuthRepo.LoginCallBack
    ): AuthRepo {
        // Each call builds a fresh AuthRepoImp and overwrites the stored one, so earlier callers
        // keep the old instance while getAuthRepo returns the new one.
        return AuthRepoImp(
            context, pDataBase, protoExecutor, executors, loginCallBack
        ).also { this.authRepoImp = it }
    }

}
