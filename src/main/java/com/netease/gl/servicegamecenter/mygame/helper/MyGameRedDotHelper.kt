package com.netease.gl.servicegamecenter.mygame.helper

import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.IMyGameRedDotHelper
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import io.reactivex.Observable

/**
 * Keeps the square ids of the games whose red dot the user has seen. A game pending install, a
 * stopped download or an update shows a red dot until its id is marked read.
 */
object MyGameRedDotHelper : IMyGameRedDotHelper {

    private const val KEY_READ_SQUARE_IDS = "my_game_red_dot_v2_read_ids"
    private const val SEPARATOR = ","

    @Volatile
    private var lastStatus = IMyGameRedDotHelper.StatusEntryState(false, false)

    fun loadReadSquareIds(): Set<String> {
        val saved = GlSharePreferencesUtil.getString(KEY_READ_SQUARE_IDS, "")
        return saved.split(SEPARATOR).filter { it.isNotEmpty() }.toSet()
    }

    private fun saveReadSquareIds(ids: Set<String>) {
        GlSharePreferencesUtil.putString(KEY_READ_SQUARE_IDS, ids.joinToString(SEPARATOR))
    }

    fun markSquareIdAsRead(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        saveReadSquareIds(loadReadSquareIds() + squareId)
    }

    fun removeSquareIdFromRead(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        saveReadSquareIds(loadReadSquareIds() - squareId)
    }

    fun shouldShowRedDot(squareId: String?, readSquareIds: Set<String>): Boolean {
        return !squareId.isNullOrEmpty() && squareId !in readSquareIds
    }

    /**
     * A game in the downloading list that is not downloading now was paused or stopped.
     */
    fun isPausedGame(game: GameInfoEntity): Boolean {
        return !GLGameDownloader.getInstance().isDownloading(game)
    }

    /**
     * The games that may carry a red dot, with the downloading ones apart.
     */
    private fun loadGames(): Observable<Pair<List<GameInfoEntity>, List<GameInfoEntity>>> {
        val repo = GameCenterRepoHelper.getGameCenterRepoForHome()
            ?: return Observable.just(Pair(emptyList(), emptyList()))
        return Observable.zip(repo.pendingInstallGames, repo.downloadingInProgressGames, repo.updatableGames,
            { pendingInstall: List<GameInfoEntity>, downloading: List<GameInfoEntity>, updatable: List<GameInfoEntity> ->
                Pair(pendingInstall + downloading.filter { isPausedGame(it) } + updatable, downloading)
            })
    }

    override fun getRedDotStatusV2(): Observable<IMyGameRedDotHelper.StatusEntryState> {
        return loadGames().map { (dotGames, downloading) ->
            val readSquareIds = loadReadSquareIds()
            IMyGameRedDotHelper.StatusEntryState(
                downloading.any { !isPausedGame(it) },
                dotGames.any { shouldShowRedDot(it.squareId, readSquareIds) }
            ).also { lastStatus = it }
        }
    }

    /**
     * The red dot as the last status read found it.
     */
    override fun hasRedDot(): Boolean = lastStatus.hasNewRedDot

    override fun markRedDotV2AsRead() {
        loadGames().subscribe({ (dotGames, _) ->
            saveReadSquareIds(loadReadSquareIds() + dotGames.mapNotNull { it.squareId })
            lastStatus = lastStatus.copy(hasNewRedDot = false)
        }, {})
    }
}
