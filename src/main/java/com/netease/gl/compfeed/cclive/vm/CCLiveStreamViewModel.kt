package com.netease.gl.compfeed.cclive.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.entity.CCLiveEntity

/**
 * The live rooms of a circle's live tab, page by page: the tab's tag is the recommend slot and the
 * square id its scope, as the other live lists ask the CC repo.
 */
class CCLiveStreamViewModel(application: Application) : GLViewModel(application) {

    enum class LoadingState {
        LOADING, SUCCESS, ERROR
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

    var squareId: String? = null
    var squareTag: String? = null
    var squareType: String? = null

    /** True while the first page is requested. */
    var isRefresh = true
        private set

    var isLoading = false
        private set

    private var page = 1
    private var hasMore = true
    private val items = ArrayList<CCLiveEntity>()

    private val _ccLiveList = MutableLiveData<List<CCLiveEntity>>()
    val ccLiveList: LiveData<List<CCLiveEntity>> = _ccLiveList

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
        isRefresh = refresh
        val repo = RepoHelper.getCCRepo()
        if (repo == null) {
            _loadingState.value = LoadingState.ERROR
            return
        }
        isLoading = true
        _loadingState.value = LoadingState.LOADING
        val requestPage = if (refresh) 1 else page + 1
        addDispose(repo.getCCLiveRecommend(requestPage, PAGE_SIZE, squareTag, squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                isLoading = false
                page = requestPage
                hasMore = result.hasMore
                if (refresh) items.clear()
                result.list?.mapTo(items) { it.toCCLiveEntity() }
                _loadingState.value = LoadingState.SUCCESS
                _ccLiveList.value = ArrayList(items)
            }, {
                isLoading = false
                _loadingState.value = LoadingState.ERROR
            }))
    }
}
