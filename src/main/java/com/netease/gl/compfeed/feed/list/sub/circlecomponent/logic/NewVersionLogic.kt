/*
 * Stores the view model's square id on init and reports loading success right away, without
 * loading anything.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel

class NewVersionLogic : IComponentLogic() {

    private var squareId: String? = null
    private val _loadingStateLd = MutableLiveData<LoadingState>()

    override fun init(viewModel: CircleComponentViewModel?) {
        // A null view model leaves squareId null, but success is still posted.
        squareId = viewModel?.squareId
        _loadingStateLd.postValue(LoadingState.SUCCESS)
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

}
