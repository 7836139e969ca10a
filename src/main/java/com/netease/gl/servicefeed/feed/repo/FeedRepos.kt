/*
 * Declares the contract for creating and retrieving the feed module's repositories. Each new*
 * method builds a repository from loosely typed dependencies, and the matching get* method returns
 * what was built.
 */
package com.netease.gl.servicefeed.feed.repo

import android.content.Context

import com.netease.gl.servicefeed.feed.debate.repo.DebateRepo
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepoForHome

interface  FeedRepos {

    /**
     * The nullable return lets an implementation report that the repository has not been created
     * yet.
     */
    fun getFeedRepo(): FeedRepo?

    fun getGroupRepo(): GroupRepo?

    fun getColumnRepo(): ColumnRepo?

    fun getProductRepo(): ProductRepo?

    fun getTopicRepo(): TopicRepo?

    fun getAdRepo(): AdRepo?

    fun getDiscoveryRepo(): DiscoveryRepo?

    fun getAdDataRepo(): AdDataRepo?

    fun getCreationCenterRepo(): CreationCenterRepo?

    fun getUserFeedRepo(): UserFeedInfoRepo?

    fun getGameCreationRepo(): GameCreationRepo?

    fun getDebateRepo(): DebateRepo

    /**
     * The two debate getters return non-null types, so an implementation with nothing to return
     * must throw instead of returning null.
     */
    fun getDebateRepoForHome(): DebateRepoForHome

    /**
     * Dependencies are passed as Any, so an implementation must check their types at runtime and
     * may reject mismatches.
     */
    fun newFeedRepo(repo: Any, repos: Any): FeedRepo

    fun newGroupRepo(repo: Any, repos: Any): GroupRepo

    fun newColumnRepo(repo: Any, repos: Any): ColumnRepo

    fun newProductRepo(repo: Any, repos: Any): ProductRepo

    fun newTopicRepo(repo: Any, repos: Any): TopicRepo

    fun newAdRepo(repo: Any, repos: Any): AdRepo

    fun newDiscoveryRepo(repo: Any, repos: Any): DiscoveryRepo

    fun newAdDataRepo(
        pContext: Context,
        db: Any, pGLProtoExecutor: Any, pExecutor: Any
    ): AdDataRepo

    fun newCreationCenterRepo(repo: Any, repos: Any): CreationCenterRepo

    fun newUserFeedRepo(repo: Any, repos: Any): UserFeedInfoRepo

    fun newGameCreationRepo(repo: Any, repos: Any): GameCreationRepo

    fun newDebateRepo(repo: Any, repos: Any): DebateRepo

    fun newDebateRepoForHome(
        pContext: Context,
        db: Any, pGLProtoExecutor: Any, pExecutor: Any
    ): DebateRepoForHome

    /**
     * Has no matching getter in this interface.
     */
    fun newVoiceRoomRepo(repo: Any, repos: Any): VoiceRoomRepo

}
