/*
 * Builds the rows of a game-center list with up to three sections (games pending install,
 * downloads in progress and updatable games), each a header followed by game rows. loadAllData
 * zips one list from each repository stream, drops updatable games already pending or downloading,
 * adds the sections in an order chosen by isUpdatableFirst, and posts the rows and a loading state
 * through LiveData. The updatable section stays cut to a few rows with an expand row until
 * expandUpdatable sets the flag and reloads.
 */
package com.netease.gl.servicegamecenter.mygame.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.ModuleType
import com.netease.gl.servicegamecenter.mygame.helper.GameSortHelper
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util

class DownloadingGameViewModel(application: Application) : GameCenterViewModel(application) {

    companion object {
        /**
         * Number of updatable rows shown while collapsed; the ExpandMore row carries how many are
         * hidden beyond it.
         */
        private const val DEFAULT_SHOW_COUNT = 3
    }

    private val _sectionListLiveData = MutableLiveData<List<DownloadingGameItem>>()
    val sectionListLiveData: LiveData<List<DownloadingGameItem>> = _sectionListLiveData

    private val _loadingState = MutableLiveData<Int>()
    val loadingState: LiveData<Int> = _loadingState

    /**
     * Holds the updatable list as sorted, before games already pending or downloading are removed,
     * so it can list more games than the updatable section shows.
     */
    var updatableGames: List<GameInfoEntity> = emptyList()
        private set

    /**
     * Set only by expandUpdatable and never cleared here, so once expanded, every later load shows
     * the full updatable list.
     */
    private var isUpdatableExpanded = false
    private var isUpdatableFirst = false

    /**
     * Only stored; the order changes on the next loadAllData call.
     */
    fun setUpdatableFirst(updatableFirst: Boolean) {
        isUpdatableFirst = updatableFirst
    }

    /**
     * When the home repository is absent, the stream falls back to one empty list, so the zip
     * below still emits.
     */
    private fun loadPendingInstallGames(): Observable<List<GameInfoEntity>> {
        return GameCenterRepoHelper.getGameCenterRepoForHome()?.pendingInstallGames
            ?: Observable.just(emptyList())
    }

    private fun loadDownloadingGames(): Observable<List<GameInfoEntity>> {
        return GameCenterRepoHelper.getGameCenterRepoForHome()?.downloadingInProgressGames
            ?: Observable.just(emptyList())
    }

    /**
     * Sorted inside the stream, so each emitted list reaches the zip already ordered by the
     * open-time and install-time comparator.
     */
    private fun loadUpdatableGames(): Observable<List<GameInfoEntity>> {
        return GameCenterRepoHelper.getGameCenterRepoForHome()?.updatableGames
            ?.map { list ->
                list.sortedWith(
                    GameSortHelper.getOpenTimeAndInstallTimeComparator(AppProfile.getContext())
                )
            }
            ?: Observable.just(emptyList())
    }

    /**
     * The flag must be set before the reload, because addUpdatableSection reads it while building
     * rows.
     */
    fun expandUpdatable() {
        isUpdatableExpanded = true
        loadAllData()
    }

    fun loadAllData() {
        val pendingInstallObs = loadPendingInstallGames()
        val downloadingObs = loadDownloadingGames()
        val updatableObs = loadUpdatableGames()

        // zip pairs the nth emission of each of the three streams, so a result appears only once
        // every stream has emitted.
        Observable.zip<List<GameInfoEntity>, List<GameInfoEntity>, List<GameInfoEntity>, List<DownloadingGameItem>>(
            pendingInstallObs,
            downloadingObs,
            updatableObs
        ) { pendingInstall, downloading, updatable ->
            updatableGames = updatable
            // Passes the current isUpdatableFirst value, read when the zip function runs.
            buildDataList(pendingInstall, downloading, updatable, isUpdatableFirst)
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .also { disposableObs ->
                addDispose(disposableObs.subscribe({ list ->
                    _loadingState.postValue(1)
                    // postValue is used because LiveData allows it from any thread; the success
                    // path posts state 1 before the rows.
                    _sectionListLiveData.postValue(list)
                }, { _ ->
                    _loadingState.postValue(8)
                    // On any error in the chain the state becomes 8 and the list is cleared rather
                    // than left stale.
                    _sectionListLiveData.postValue(emptyList())
                }))
            }
    }

    private fun buildDataList(
        pendingInstall: List<GameInfoEntity>,
        downloading: List<GameInfoEntity>,
        updatable: List<GameInfoEntity>,
        updatableFirst: Boolean = false
    ): List<DownloadingGameItem> {
        val dataList = mutableListOf<DownloadingGameItem>()

        // Game entries whose squareId is null add nothing to the set.
        val activeSquareIds = pendingInstall.mapNotNull { it.squareId }.toMutableSet()
        activeSquareIds.addAll(downloading.mapNotNull { it.squareId })

        val readSquareIds = MyGameRedDotHelper.loadReadSquareIds()

        // Updatable games already pending install or downloading are left out of the updatable section
        val filteredUpdatable = updatable.filter { it.squareId !in activeSquareIds }

        // Both branches call the same three builders; only their order differs, and an empty
        // section adds no rows at all.
        if (updatableFirst) {
            addUpdatableSection(dataList, filteredUpdatable, readSquareIds)
            addPendingInstallSection(dataList, pendingInstall, readSquareIds)
            addDownloadingSection(dataList, downloading, readSquareIds)
        } else {
            addPendingInstallSection(dataList, pendingInstall, readSquareIds)
            addDownloadingSection(dataList, downloading, readSquareIds)
            addUpdatableSection(dataList, filteredUpdatable, readSquareIds)
        }

        return dataList
    }

    private fun addPendingInstallSection(
        dataList: MutableList<DownloadingGameItem>,
        pendingInstall: List<GameInfoEntity>,
        readSquareIds: Set<String>
    ) {
        if (pendingInstall.isEmpty()) return

        // The last argument is false only for the first header added, since dataList is empty only
        // then.
        dataList.add(
            DownloadingGameItem.Header(
                Util.d(""),
                pendingInstall.size,
                ModuleType.PENDING_INSTALL,
                dataList.isNotEmpty()
            )
        )

        pendingInstall.forEach { game ->
            val squareId = game.squareId
            val showRedDot = MyGameRedDotHelper.shouldShowRedDot(squareId, readSquareIds)
            dataList.add(DownloadingGameItem.Game(game, ModuleType.PENDING_INSTALL, showRedDot))
        }
    }

    private fun addDownloadingSection(
        dataList: MutableList<DownloadingGameItem>,
        downloading: List<GameInfoEntity>,
        readSquareIds: Set<String>
    ) {
        if (downloading.isEmpty()) return

        dataList.add(
            DownloadingGameItem.Header(
                Util.d(""),
                downloading.size,
                ModuleType.DOWNLOADING,
                dataList.isNotEmpty()
            )
        )

        downloading.forEach { game ->
            val squareId = game.squareId
            // Unlike the other sections, a downloading game gets a red dot only when it is paused
            // and its squareId passes the read check.
            val showRedDot = MyGameRedDotHelper.isPausedGame(game)
                    && MyGameRedDotHelper.shouldShowRedDot(squareId, readSquareIds)
            dataList.add(DownloadingGameItem.Game(game, ModuleType.DOWNLOADING, showRedDot))
        }
    }

    private fun addUpdatableSection(
        dataList: MutableList<DownloadingGameItem>,
        filteredUpdatable: List<GameInfoEntity>,
        readSquareIds: Set<String>
    ) {
        if (filteredUpdatable.isEmpty()) return

        // The header counts every filtered game even while only some are shown.
        dataList.add(
            DownloadingGameItem.Header(
                Util.d(""),
                filteredUpdatable.size,
                ModuleType.UPDATABLE,
                dataList.isNotEmpty()
            )
        )

        val displayList = if (isUpdatableExpanded) {
            filteredUpdatable
        } else {
            filteredUpdatable.take(DEFAULT_SHOW_COUNT)
        }

        displayList.forEach { game ->
            val squareId = game.squareId
            val showRedDot = MyGameRedDotHelper.shouldShowRedDot(squareId, readSquareIds)
            dataList.add(DownloadingGameItem.Game(game, ModuleType.UPDATABLE, showRedDot))
        }

        // For example, 5 filtered games while collapsed give a header counting 5, three game rows
        // and an ExpandMore row of 2; with exactly 3 no expand row is added.
        if (!isUpdatableExpanded && filteredUpdatable.size > DEFAULT_SHOW_COUNT) {
            dataList.add(
                DownloadingGameItem.ExpandMore(
                    filteredUpdatable.size - DEFAULT_SHOW_COUNT,
                    ModuleType.UPDATABLE
                )
            )
        }
    }
}
