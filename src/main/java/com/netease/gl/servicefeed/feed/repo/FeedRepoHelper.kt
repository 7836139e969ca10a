/*
 * Acts as a process-wide registry that builds the feed module's repository objects and remembers
 * them. Each new* method checks at runtime that its untyped arguments are the expected concrete
 * types. It then constructs the matching implementation, stores it in a private field and returns
 * it, and the paired get* method later returns that stored instance. A getter therefore yields
 * null until its new* method has run, and each further new* call replaces the stored instance.
 * Debate repositories are delegated to DebateRepoHelper, which keeps its own instances.
 */
package com.netease.gl.servicefeed.feed.repo

import android.content.Context

import com.netease.gl.service.base.db.UserDatabase
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepo
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepoForHome
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepoHelper
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util
import com.netease.gl.service.nertc.repo.VoiceRoomRepoImp

object FeedRepoHelper : FeedRepos {

    /**
     * Returns the object itself, so callers that expect a getInstance accessor reach the same
     * single instance as direct references to FeedRepoHelper.
     */
    fun getInstance(): FeedRepoHelper {
        return this
    }

    /**
     * Holds the last FeedRepo built by newFeedRepo and stays null until then; each cached field
     * below follows the same rule for its own factory method.
     */
    private var cachedFeedRepo: FeedRepo? = null

    private var cachedAdRepo: AdRepo? = null

    private var cachedDiscoveryRepo: DiscoveryRepo? = null

    private var cachedGroupRepo: GroupRepo? = null

    private var cachedColumnRepo: ColumnRepo? = null

    private var cachedProductRepo: ProductRepo? = null

    private var cachedTopicRepo: TopicRepo? = null

    private var cachedAdDataRepo: AdDataRepo? = null

    private var cachedCreationCenterRepo: CreationCenterRepo? = null

    private var cachedUserFeedInfoRepo: UserFeedInfoRepo? = null

    private var cachedGameCreationRepo: GameCreationRepo? = null

    /**
     * Both arguments are typed Any in FeedRepos, so the type check happens here: repo must be a
     * UserRepoImp and repos a UserRepos. Otherwise an IllegalArgumentException is thrown with a
     * message from Util.d, and the cache is left untouched. On success the new instance overwrites
     * any earlier one in cachedUserFeedInfoRepo. The other two-argument factories below follow
     * this same check.
     */
    override fun newUserFeedRepo(repo: Any, repos: Any): UserFeedInfoRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                UserFeedInfoRepoImp(repo, repos).also {
                    cachedUserFeedInfoRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    /**
     * Returns null if newUserFeedRepo has not yet succeeded; otherwise returns the instance from
     * its latest successful call.
     */
    override fun getUserFeedRepo(): UserFeedInfoRepo? {
        return cachedUserFeedInfoRepo
    }

    override fun newGameCreationRepo(repo: Any, repos: Any): GameCreationRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                GameCreationRepoImpl(repo, repos).also {
                    cachedGameCreationRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun getGameCreationRepo(): GameCreationRepo? {
        return cachedGameCreationRepo
    }

    /**
     * Construction and any storage are left to DebateRepoHelper; nothing is written to this
     * object's fields.
     */
    override fun newDebateRepo(repo: Any, repos: Any): DebateRepo {
        return DebateRepoHelper.newDebateRepo(repo, repos)
    }

    override fun newDebateRepoForHome(pContext: Context, db: Any, pGLProtoExecutor: Any, pExecutor: Any): DebateRepoForHome {
        return DebateRepoHelper.newDebateRepoForHome(pContext, db, pGLProtoExecutor, pExecutor)
    }

    /**
     * Reads DebateRepoHelper's stored repository and asserts it non-null. Calling this before a
     * debate repository exists therefore throws a NullPointerException, rather than returning null
     * as the other getters do.
     */
    override fun getDebateRepo(): DebateRepo {
        return DebateRepoHelper.debateRepo!!
    }

    override fun getDebateRepoForHome(): DebateRepoForHome {
        return DebateRepoHelper.getDebateRepoForHome()!!
    }

    /**
     * Applies the same type check as the other factories, but the VoiceRoomRepoImp is returned
     * without being stored. Every call yields a fresh instance, and FeedRepos offers no getter for
     * it.
     */
    override fun newVoiceRoomRepo(repo: Any, repos: Any): VoiceRoomRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                VoiceRoomRepoImp(repo, repos)
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newCreationCenterRepo(repo: Any, repos: Any): CreationCenterRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                CreationCenterRepoImp(repo, repos).also {
                    cachedCreationCenterRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newAdRepo(repo: Any, repos: Any): AdRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                AdRepoImp(repo, repos).also {
                    cachedAdRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newDiscoveryRepo(repo: Any, repos: Any): DiscoveryRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                DiscoveryRepoImp(repo, repos).also {
                    cachedDiscoveryRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newFeedRepo(repo: Any, repos: Any): FeedRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                FeedRepoImp(repo, repos).also {
                    cachedFeedRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newGroupRepo(repo: Any, repos: Any): GroupRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                GroupRepoImp(repo, repos).also {
                    cachedGroupRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newColumnRepo(repo: Any, repos: Any): ColumnRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                ColumnRepoImp(repo, repos).also {
                    cachedColumnRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newProductRepo(repo: Any, repos: Any): ProductRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                ProductRepoImp(repo, repos).also {
                    cachedProductRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    override fun newTopicRepo(repo: Any, repos: Any): TopicRepo {
        return when {
            repo is UserRepoImp && repos is UserRepos -> {
                TopicRepoImp(repo, repos).also {
                    cachedTopicRepo = it
                }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    /**
     * Unlike the two-argument factories, this one checks three arguments: db must be a
     * UserDatabase, pGLProtoExecutor a GLProtoExecutor and pExecutor a GLExecutors. pContext is
     * already typed and is passed through unchecked. Any mismatch throws IllegalArgumentException
     * before anything is constructed.
     */
    override fun newAdDataRepo(
        pContext: Context,
        db: Any,
        pGLProtoExecutor: Any,
        pExecutor: Any
    ): AdDataRepo {
        return when {
            db is UserDatabase && pGLProtoExecutor is GLProtoExecutor && pExecutor is GLExecutors -> {
                AdDataRepoImpl(pContext, db, pGLProtoExecutor, pExecutor)
                    .also {
                        cachedAdDataRepo = it
                    }
            }
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    /**
     * Returns null until newAdDataRepo has succeeded at least once.
     */
    override fun getAdDataRepo(): AdDataRepo? {
        return cachedAdDataRepo
    }

    override fun getCreationCenterRepo(): CreationCenterRepo? {
        return cachedCreationCenterRepo
    }

    override fun getAdRepo(): AdRepo? {
        return cachedAdRepo
    }

    override fun getDiscoveryRepo(): DiscoveryRepo? {
        return cachedDiscoveryRepo
    }

    override fun getFeedRepo(): FeedRepo? {
        return cachedFeedRepo
    }

    override fun getGroupRepo(): GroupRepo? {
        return cachedGroupRepo
    }

    override fun getColumnRepo(): ColumnRepo? {
        return cachedColumnRepo
    }

    override fun getProductRepo(): ProductRepo? {
        return cachedProductRepo
    }

    override fun getTopicRepo(): TopicRepo? {
        return cachedTopicRepo
    }
}
