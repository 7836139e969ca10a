/*
 * Creates the user-service repositories on request and keeps the latest one of each kind in a
 * shared singleton. Every newX factory checks at runtime that its two untyped arguments are a
 * UserRepoImp and a UserRepos. It then builds the matching implementation, stores it in the
 * matching property through apply and returns it. Any other argument types raise
 * IllegalArgumentException. Each property stays null until its factory has run, and a second call
 * replaces the stored instance.
 */
package com.netease.gl.serviceuser.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

object UInfoRepoHelper : UInfoRepos {

    /**
     * Assigned only by newFollowRepo, and the private setter blocks outside writes, so readers
     * must handle null until that factory has been called.
     */
    override var followRepo: FollowRepo?=null
        private set

    override var miscRepo: MiscRepo? = null
        private set

    override var syncRepo: SyncRepo? = null
        private set

    override var stateMachineRepo: StateMachineRepo? = null
        private set

    override var uInfoRepo: UInfoRepo? = null
        private set

    override var minorRepo: MinorRepo? = null
        private set

    /**
     * Returns the object itself, so callers can reach the singleton through an instance accessor.
     */
    val instance: UInfoRepoHelper
        get() = this

    override fun newFollowRepo(repo: Any, repos: Any): FollowRepo {
        return if (repo is UserRepoImp && repos is UserRepos)
            FollowRepoImp(repo, repos).apply { followRepo = this }
        else throw IllegalArgumentException(Util.d(""))
    }

    override fun newMiscRepo(repo: Any, repos: Any): MiscRepo {
        return if (repo is UserRepoImp && repos is UserRepos) MiscRepoImp(repo, repos).apply { miscRepo=this }
        else throw IllegalArgumentException(Util.d(""))
    }

    override fun newSyncRepo(repo: Any, repos: Any): SyncRepo {
        return if (repo is UserRepoImp && repos is UserRepos)  SyncRepoImp(repo, repos).apply { syncRepo=this }
        else throw IllegalArgumentException(Util.d(""))
    }

    override fun newStateMachineRepo(repo: Any, repos: Any): StateMachineRepo {
        return if (repo is UserRepoImp && repos is UserRepos) StateMachineRepoImp(repo, repos).apply { stateMachineRepo=this }
        else throw IllegalArgumentException(Util.d(""))
    }

    override fun newUInfoRepo(repo: Any, repos: Any): UInfoRepo {
        return if (repo is UserRepoImp && repos is UserRepos) {
            com.netease.gl.servicefeed.user.repo.UInfoRepoImp(repo, repos).apply { uInfoRepo = this }
        } else throw IllegalArgumentException(Util.d(""))
    }

    override fun newMinorRepo(repo: Any, repos: Any): MinorRepo {
        return if (repo is UserRepoImp && repos is UserRepos) {
            MinorRepoImp(repo, repos).apply { minorRepo = this }
        } else throw IllegalArgumentException(Util.d(""))
    }

}
