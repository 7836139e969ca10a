/*
 * Loads point card data for a game role and exposes it, with a loading state, as LiveData.
 * loadData runs the repo request on IO, handles it on main, and posts SUCCESS with the card or
 * ERROR with null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.PointCardData
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 圈子组件中 PointCard 数据的加载逻辑
 */
class PointCardLogic : IComponentLogic() {
    /**
     * Starts as LOADING; loadData never sets LOADING again, so a repeat call leaves the prior
     * state until it finishes.
     */
    private val _loadingStateLd = MutableLiveData(LoadingState.LOADING)
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    private val _pointCardLd = MutableLiveData<PointCardData?>()
    fun pointCardLd(): LiveData<PointCardData?> = _pointCardLd

    override fun init(viewModel: CircleComponentViewModel?) {}

    fun loadData(roleEntity: RoleEntity) {
        // If no feed repo exists, the safe calls skip everything and no state is posted.
        RepoHelper.getFeedRepo()?.loadPointCardData(
            System.currentTimeMillis().toInt(),
            roleEntity.roleId,
            roleEntity.server, roleEntity.appKey
        )?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
            _loadingStateLd.postValue(LoadingState.SUCCESS)
            _pointCardLd.postValue(it)
        },{
            _loadingStateLd.postValue(LoadingState.ERROR)
            // Clears any earlier card so observers don't keep showing stale data after a failure.
            _pointCardLd.postValue(null)
            it.printStackTrace()
        })?.also {
            // Keeps the subscription in the inherited disposeList.
            disposeList.add(it)
        }
    }
}
