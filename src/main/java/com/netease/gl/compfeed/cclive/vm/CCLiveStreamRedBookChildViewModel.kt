package com.netease.gl.compfeed.cclive.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab

/** The recommended live rooms of one live category tab of a circle, page by page. */
class CCLiveStreamRedBookChildViewModel(application: Application) : GLViewModel(application) {

    enum class LoadingState {
        LOADING, SUCCESS, ERROR
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

    var tabConfig: LiveStreamTab? = null
        private set
    private var squareId: String? = null

    /** True while the first page is requested. */
    var isRefresh = true
        private set

    var isLoading = false
        private set

    private var page = 1
    private var hasMore = true
    private val items = ArrayList<Any?>()

    private val _displayData = MutableLiveData<List<Any?>>()
    val displayData: LiveData<List<Any?>> = _displayData

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    fun setTabConfig(tabConfig: LiveStreamTab?, squareId: String?) {
        this.tabConfig = tabConfig
        this.squareId = squareId
    }

    fun hasMore(): Boolean = hasMore

    fun refresh() {
        load(true)
    }

    fun loadMore() {
        if (hasMore) load(false)
    }

    private fun load(refresh: Boolean) {
        isRefresh = refresh
        val repo = RepoHelper.getCCRepo()
        if (repo == null) {
            _loadingState.value = LoadingState.ERROR
            return
        }
        isLoading = true
        _loadingState.value = LoadingState.LOADING
        val requestPage = if (refresh) 1 else page + 1
        addDispose(repo.getCCLiveRecommend(requestPage, PAGE_SIZE, tabConfig?.recommendId, squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                isLoading = false
                page = requestPage
                hasMore = result.hasMore
                if (refresh) items.clear()
                result.list?.let { items.addAll(it) }
                _loadingState.value = LoadingState.SUCCESS
                _displayData.value = ArrayList(items)
            }, {
                isLoading = false
                _loadingState.value = LoadingState.ERROR
            }))
    }
}
