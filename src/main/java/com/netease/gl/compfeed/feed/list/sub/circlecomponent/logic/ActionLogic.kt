/*
 * Component logic with no data of its own: init immediately posts NONE_CONFIG as the loading
 * state, and the code here never posts any other value.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel

class ActionLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
    }
}
