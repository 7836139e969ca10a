package com.netease.gl.serviceuser.repo

/**
 * Makes the user repositories over the base user repo and keeps the last one made of each.
 * The arguments are the base UserRepoImp and the UserRepos holder.
 */
interface UInfoRepos {

    val followRepo: FollowRepo?

    val miscRepo: MiscRepo?

    val syncRepo: SyncRepo?

    val stateMachineRepo: StateMachineRepo?

    val uInfoRepo: UInfoRepo?

    val minorRepo: MinorRepo?

    fun newFollowRepo(repo: Any, repos: Any): FollowRepo

    fun newMiscRepo(repo: Any, repos: Any): MiscRepo

    fun newSyncRepo(repo: Any, repos: Any): SyncRepo

    fun newStateMachineRepo(repo: Any, repos: Any): StateMachineRepo

    fun newUInfoRepo(repo: Any, repos: Any): UInfoRepo

    fun newMinorRepo(repo: Any, repos: Any): MinorRepo
}
