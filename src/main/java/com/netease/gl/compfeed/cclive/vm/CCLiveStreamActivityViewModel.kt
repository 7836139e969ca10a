package com.netease.gl.compfeed.cclive.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper

/** The recommended CC live rooms of one recommend slot and square, page by page, for the full list screen. */
class CCLiveStreamActivityViewModel(application: Application) : GLViewModel(application) {

    enum class LoadingState {
        LOADING, SUCCESS, ERROR
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

    private var recommendId: String? = null
    private var squareId: String? = null

    private var page = 1
    private var hasMore = true
    private var loading = false
    private var refreshing = true
    private val items = ArrayList<Any>()

    private val displayData = MutableLiveData<List<Any>>()
    private val loadingState = MutableLiveData<LoadingState>()

    fun setParam(recommendId: String?, squareId: String?) {
        this.recommendId = recommendId
        this.squareId = squareId
    }

    fun getDisplayData(): LiveData<List<Any>> = displayData

    fun getLoadingState(): LiveData<LoadingState> = loadingState

    fun isLoading(): Boolean = loading

    fun hasMore(): Boolean = hasMore

    /** True while the first page is requested. */
    fun isRefresh(): Boolean = refreshing

    fun refresh() {
        load(true)
    }

    fun loadMore() {
        if (hasMore) load(false)
    }

    private fun load(refresh: Boolean) {
        refreshing = refresh
        val repo = RepoHelper.getCCRepo()
        if (repo == null) {
            loadingState.value = LoadingState.ERROR
            return
        }
        loading = true
        loadingState.value = LoadingState.LOADING
        val requestPage = if (refresh) 1 else page + 1
        addDispose(repo.getCCLiveRecommend(requestPage, PAGE_SIZE, recommendId, squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                loading = false
                page = requestPage
                hasMore = result.hasMore
                if (refresh) items.clear()
                result.list?.let { items.addAll(it) }
                loadingState.value = LoadingState.SUCCESS
                displayData.value = ArrayList(items)
            }, {
                loading = false
                loadingState.value = LoadingState.ERROR
            }))
    }
}
