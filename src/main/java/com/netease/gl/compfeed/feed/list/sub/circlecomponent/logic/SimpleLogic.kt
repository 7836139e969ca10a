/*
 * Stands in as a component logic that loads nothing: init only posts NONE_CONFIG, so observers of
 * loadingStateLd get that state and no request is made.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel

/**
 * 简单组件逻辑
 *
 * 功能：占位组件，暂无数据加载逻辑
 */
class SimpleLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    override fun init(viewModel: CircleComponentViewModel?) {
        // 占位组件，无需加载数据
        _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
    }
}
