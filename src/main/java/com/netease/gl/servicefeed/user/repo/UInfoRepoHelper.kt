/*
 * Keeps the most recently created instance of each user repository and creates them on request.
 * Every new-repo method checks that repo is a UserRepoImp and repos is a UserRepos, builds the
 * matching implementation from that pair, stores it in its property and returns it. The properties
 * stay null until their factory has run once, and each later call replaces the stored instance, so
 * readers see only the latest one. No factory reads another's property, so they can be called in
 * any order.
 */
package com.netease.gl.servicefeed.user.repo


import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.xcrash.Util

/**
 * 保存最近一次创建的各个 Repo 实例
 */
object UInfoRepoHelper : UInfoRepos {
    /**
     * Anyone can read these through UInfoRepos, but only the factory methods below can assign
     * them.
     */
    override var followRepo: FollowRepo? = null
        private set
    override var miscRepo: MiscRepo? = null
        private set
    override var syncRepo: SyncRepo? = null
        private set
    override var uInfoRepo: UInfoRepo? = null
        private set
    override var creationCenterRepo: CreationCenterRepo? = null
        private set
    override var minorRepo: MinorRepo? = null
        private set
    override var stateMachineRepo: StateMachineRepo? = null
        private set

    /**
     * Returns the object itself, which gives callers an explicit handle to the singleton.
     */
    val instance: UInfoRepoHelper
        get() = this

    override fun newMiscRepo(repo: Any, repos: Any): MiscRepo {
        // The parameters are typed Any, so this check does two things: it rejects any other types
        // with IllegalArgumentException before anything is stored, and it smart-casts the pair for
        // the constructor call.
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val instance = MiscRepoImp(repo, repos)
        miscRepo = instance
        return instance
    }

    override fun newFollowRepo(repo: Any, repos: Any): FollowRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val instance = FollowRepoImp(repo, repos)
        followRepo = instance
        return instance
    }

    override fun newSyncRepo(repo: Any, repos: Any): SyncRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val instance = SyncRepoImp(repo, repos)
        syncRepo = instance
        return instance
    }

    override fun newUInfoRepo(repo: Any, repos: Any): UInfoRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val instance = UInfoRepoImp(repo, repos)
        uInfoRepo = instance
        return instance
    }

    override fun newCreationCenterRepo(repo: Any, repos: Any): CreationCenterRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val instance = CreationCenterRepoImp(repo, repos)
        creationCenterRepo = instance
        return instance!!
    }

    override fun newMinorRepo(repo: Any, repos: Any): MinorRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val minorRepoImp = MinorRepoImp(repo = repo,repos = repos)
        minorRepo = minorRepoImp
        return minorRepo!!
    }

    override fun newStateMachineRepo(repo: Any, repos: Any): StateMachineRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) throw IllegalArgumentException(Util.d(""))
        val instance = StateMachineRepoImp(repo, repos)
        stateMachineRepo = instance
        return stateMachineRepo!!
    }

}
