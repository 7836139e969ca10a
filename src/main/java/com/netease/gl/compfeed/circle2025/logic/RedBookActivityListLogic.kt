/*
 * Logic for a circle component that has nothing to load: init immediately posts SUCCESS to the
 * private loading-state LiveData, and loadingStateLd hands it out as read-only LiveData.
 */
package com.netease.gl.compfeed.circle2025.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState

class RedBookActivityListLogic : IComponentLogic() {
    private val _loadingStateLd = MutableLiveData<LoadingState>()

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    override fun init(viewModel: CircleComponentViewModel?) {
        // postValue may be called from any thread and is delivered later on the main thread; the
        // viewModel argument is never used, so null is accepted.
        _loadingStateLd.postValue(LoadingState.SUCCESS)
    }
}
