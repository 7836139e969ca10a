/*
 * Loads the ranking tab list for one square and publishes it, with a loading state, through
 * LiveData. init posts LOADING and starts one repository request, whose subscription goes into
 * disposeList. The success consumer posts the list and then SUCCESS, while the error consumer
 * posts only ERROR.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.xcrash.Util

import com.netease.gl.glbase.util.rxjava.RxSchedulers

import io.reactivex.functions.Consumer

class ScoreBoardLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    private val _rankingTabListLd = MutableLiveData<List<SquareRankingInfo>>()

    override fun init(model: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
        // A null model or null squareId becomes an empty string, and the request is still sent.
        val squareId = model?.squareId.orEmpty()
        loadBoardTypeList(squareId)
    }

    private fun loadBoardTypeList(squareId: String) {
        // The subscription is kept in disposeList so it can be disposed along with the component's
        // other subscriptions.
        disposeList.add(
            RepoHelper.getGameCreationRepo()!!.loadSquareRankingTypeList(squareId, Util.d(""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    BoardListSuccess(this),
                    BoardListError(this)
                )
        )
    }

    /**
     * This is a nested class, not an inner one, so it reaches the logic's private LiveData through
     * the reference it is given.
     */
    private class BoardListSuccess(private val logic: ScoreBoardLogic) :
        Consumer<List<SquareRankingInfo>> {
        override fun accept(t: List<SquareRankingInfo>?) {
            // The list is posted before the SUCCESS state, and a null list is posted as it is.
            logic._rankingTabListLd.postValue(t)
            logic._loadingStateLd.postValue(LoadingState.SUCCESS)
        }
    }

    private class BoardListError(private val logic: ScoreBoardLogic) : Consumer<Throwable> {
        /**
         * The throwable is dropped, and the tab list keeps whatever value it held before.
         */
        override fun accept(t: Throwable?) {
            logic._loadingStateLd.postValue(LoadingState.ERROR)
        }
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd
    /**
     * The mutable type is returned, so callers can also post to the tab list.
     */
    fun rankingTabListLd(): MutableLiveData<List<SquareRankingInfo>> = _rankingTabListLd

}
