package com.netease.gl.compfeed.cclive.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.entity.CCWatchHistoryEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The user's CC live watch history, page by page, and its deletion. */
class CCHistoryViewModel(application: Application) : GLViewModel(application) {

    enum class LoadingState {
        LOADING, SUCCESS, ERROR
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

    var squareId: String? = null

    /** True while the first page is requested, false while a further page is. */
    var isRefresh = true
        private set

    var isLoading = false
        private set

    private var page = 1
    private var hasMore = true
    private val records = ArrayList<CCWatchHistoryEntity>()

    private val _historyList = MutableLiveData<List<CCWatchHistoryEntity>>()
    val historyList: LiveData<List<CCWatchHistoryEntity>> = _historyList

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    fun hasMore(): Boolean = hasMore

    fun refresh() {
        load(true)
    }

    fun loadMore() {
        if (hasMore) load(false)
    }

    private fun load(refresh: Boolean) {
        val repo = RepoHelper.getCCRepo()
        if (repo == null) {
            isRefresh = refresh
            _loadingState.value = LoadingState.ERROR
            return
        }
        isRefresh = refresh
        isLoading = true
        _loadingState.value = LoadingState.LOADING
        val requestPage = if (refresh) 1 else page + 1
        addDispose(repo.getCCWatchHistory(requestPage, PAGE_SIZE, squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                isLoading = false
                page = requestPage
                hasMore = result.hasMore
                if (refresh) records.clear()
                result.list?.let { records.addAll(it) }
                _loadingState.value = LoadingState.SUCCESS
                _historyList.value = ArrayList(records)
            }, {
                isLoading = false
                _loadingState.value = LoadingState.ERROR
            }))
    }

    /** Removes the histories of the given anchors; the caller subscribes on a worker thread. */
    fun deleteHistory(uids: List<Int>): Observable<Boolean> {
        val repo = RepoHelper.getCCRepo() ?: return Observable.error(IllegalStateException("no cc repo"))
        return repo.removeCCLiveWatchHistory(uids).observeOn(AndroidSchedulers.mainThread()).doOnNext { removed ->
            if (removed) records.removeAll { it.uid in uids }
        }
    }
}
