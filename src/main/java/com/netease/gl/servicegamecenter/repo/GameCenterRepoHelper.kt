/*
 * Builds the game-center repositories and keeps the most recent one of each kind. Each factory
 * takes untyped arguments, checks their runtime types and builds the implementation. It stores the
 * result in a field and returns it. Other code can then read the stored instance through
 * gameCenterRepo or getGameCenterRepoForHome(), which returns null until the matching factory has
 * succeeded.
 */
package com.netease.gl.servicegamecenter.repo

import android.content.Context
import com.netease.gl.service.base.db.HomeDatabase
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util

object GameCenterRepoHelper {

    var gameCenterRepo: GameCenterRepo? = null
        private set

    private var gameCenterRepoForHome: IGameCenterRepoForHome? = null

    fun getGameCenterRepoForHome(): IGameCenterRepoForHome? = gameCenterRepoForHome

    /**
     * Any other pair of types, null included, throws IllegalArgumentException and keeps the
     * previously stored gameCenterRepo.
     */
    fun newGameCenterRepo(repo: Any, repos: Any): GameCenterRepo {
        if (repo is UserRepoImp && repos is UserRepos) {
            return GameCenterRepoImp(repo, repos).also {
                gameCenterRepo = it
            }
        }
        throw IllegalArgumentException(Util.d(""))
    }

    fun newGameCenterRepoForHome(
        pContext: Context,
        db: Any,
        pGLProtoExecutor: Any,
        pExecutor: Any
    ): IGameCenterRepoForHome {
        // All three type checks must pass. Otherwise the method throws, and the earlier
        // gameCenterRepoForHome stays in place.
        if (db is HomeDatabase && pGLProtoExecutor is GLProtoExecutor && pExecutor is GLExecutors) {
            return GameCenterRepoForHome(
                pContext,
                db,
                pGLProtoExecutor,
                pExecutor
            ).also {
                gameCenterRepoForHome = it
            }
        }
        throw IllegalArgumentException(Util.d(""))
    }
}
