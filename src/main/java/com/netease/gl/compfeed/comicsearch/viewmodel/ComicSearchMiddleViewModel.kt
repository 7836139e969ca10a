/*
 * Fetches comic search pre-search data from the feed repository and splits it into placeholders
 * handed to a callback, a hot list capped at six entries and a "guess" pool shown three at a time.
 * loadData must run first: on success it invokes onPlaceholdersLoaded, then dispatchData replaces
 * the pool and restarts paging. onChangeClick then steps through the shared pool and anchor,
 * wrapping to the start, and every page is posted through guessData.
 */
package com.netease.gl.compfeed.comicsearch.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPlaceholderItem
import com.netease.xcrash.Util

/**
 * 漫画搜索-占位态ViewModel
 *
 */
class ComicSearchMiddleViewModel(application: Application) : GLViewModel(application) {

    companion object {
        private const val TAG = "ComicSearchMiddleVM"
        private const val PRE_SEARCH_SIZE = 51
        private const val HOT_LIST_MAX_COUNT = 6
        private const val GUESS_PAGE_SIZE = 3
    }

    var onPlaceholdersLoaded: ((List<ComicSearchPlaceholderItem>) -> Unit)? = null

    private val _hotListData = MutableLiveData<List<ColumnDetailEntity>>()
    val hotListData: LiveData<List<ColumnDetailEntity>> = _hotListData

    private val _guessData = MutableLiveData<List<ColumnDetailEntity>>()
    val guessData: LiveData<List<ColumnDetailEntity>> = _guessData

    private var guessPool: List<ColumnDetailEntity> = emptyList()
    private var guessAnchor = 0

    var isGuessRefresh = false
        private set

    fun loadData() {
        // With no user repos or feed repo, nothing is requested and no data is posted.
        RepoHelper.getUserRepos()?.feedRepo?.let { feedRepo ->
            addDispose(
                feedRepo.getComicSearchPreSearch(
                    PRE_SEARCH_SIZE
                ).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                        { info ->
                            onPlaceholdersLoaded?.invoke(info.placeholders)
                            // Placeholders from the same response are delivered before the lists
                            // are dispatched.
                            dispatchData(info.hotRankingCollections, info.guessYouWantCollections)
                        },
                        { t -> LogUtil.e(Util.d(""), Util.d(""), t) }
                    )
            )
        }
    }

    fun onChangeClick() {
        isGuessRefresh = true
        // With a pool of 7, clicks move the anchor 0, 3, 6, then 9 wraps to 0; the page at 6 holds
        // one entry.
        guessAnchor += GUESS_PAGE_SIZE
        // Wrap back to the first page once past the end of the pool
        if (guessAnchor >= guessPool.size) {
            guessAnchor = 0
        }
        dispatchGuessPage()
    }

    fun shouldShowChangeButton(): Boolean {
        // A second page exists only from 4 entries up.
        return guessPool.size > GUESS_PAGE_SIZE
    }

    private fun dispatchData(hotItems: List<ColumnDetailEntity>?, guessItems: List<ColumnDetailEntity>?) {
        // Null becomes an empty list.
        _hotListData.postValue(hotItems?.take(HOT_LIST_MAX_COUNT) ?: emptyList())
        guessPool = guessItems ?: emptyList()
        // A new pool always restarts at its first page, flagged as not a change-click refresh.
        guessAnchor = 0
        isGuessRefresh = false
        dispatchGuessPage()
    }

    private fun dispatchGuessPage() {
        // This also covers a click on an empty pool, where the anchor was reset to 0.
        if (guessPool.isEmpty()) {
            _guessData.postValue(emptyList())
            return
        }
        // With anchor 6 and 7 entries, end is clamped to 7 rather than 9.
        val end = (guessAnchor + GUESS_PAGE_SIZE).coerceAtMost(guessPool.size)
        _guessData.postValue(guessPool.subList(guessAnchor, end))
    }
}
