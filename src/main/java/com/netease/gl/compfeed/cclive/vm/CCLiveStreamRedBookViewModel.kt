package com.netease.gl.compfeed.cclive.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.app.Application
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.gl.servicefeed.feed.proto.discovery.LiveStreamCategoriesProto

/** The live categories (tabs) of a circle's live page, as the circle scene of the categories config gives them. */
class CCLiveStreamRedBookViewModel(application: Application) : DefaultViewModel(application) {

    enum class LoadingState {
        LOADING, SUCCESS, ERROR
    }

    private var squareId: String? = null

    private val _tabListLd = MutableLiveData<List<LiveStreamTab>?>()
    val tabListLd: LiveData<List<LiveStreamTab>?> = _tabListLd

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun loadTabConfig() {
        _loadingState.value = LoadingState.LOADING
        addDispose(getDiscoveryRepo().getLiveStreamCategories(LiveStreamCategoriesProto.SCENE_ID_QUANZI, squareId)
            .compose(Rx2Schedulers.observableIoToMain<Any>())
            .subscribe({ tabs ->
                _loadingState.value = LoadingState.SUCCESS
                @Suppress("UNCHECKED_CAST")
                _tabListLd.value = tabs as? List<LiveStreamTab>
            }, {
                _loadingState.value = LoadingState.ERROR
            }))
    }
}
