/*
 * Lazily created singleton that builds a UsedLogRepoImpl from two untyped repositories and keeps
 * the last one built in usedLogRepo.
 */
package com.netease.gl.servicelog.doublelist

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

class UsedLogRepoHelper protected constructor() : IUsedLogHelper {
    override var usedLogRepo: IUsedLogRepo? = null
        private set

    fun newUsedLogRepo(userRepo: Any, userRepos: Any): IUsedLogRepo {
        val usedLogImpl: IUsedLogRepo
        // Arguments of the wrong type throw before usedLogRepo is replaced.
        if (!(userRepo is UserRepoImp && userRepos is UserRepos)) {
            throw IllegalArgumentException(Util.d(""))
        }
        usedLogImpl = UsedLogRepoImpl(userRepo, userRepos)
        usedLogRepo = usedLogImpl
        return usedLogImpl
    }

    companion object  {
        /**
         * Synchronized lazy initialization means concurrent first reads still create only one
         * instance.
         */
        val sInstance: UsedLogRepoHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UsedLogRepoHelper()
        }
    }
}
