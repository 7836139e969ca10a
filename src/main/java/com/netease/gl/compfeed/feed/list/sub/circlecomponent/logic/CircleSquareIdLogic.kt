/*
 * Records the square id from the bound view model and reports SUCCESS at once, since no loading is
 * done.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel

internal class CircleSquareIdLogic : CircleComponentLogic() {

    private var squareId: String? = null

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    override fun bind(viewModel: CircleComponentViewModel?) {
        // A null view model leaves squareId null, yet SUCCESS is still posted.
        squareId = viewModel?.squareId
        _loadingStateLd.postValue(LoadingState.SUCCESS)
    }

    override fun loadingState(): LiveData<LoadingState> = _loadingStateLd
}
