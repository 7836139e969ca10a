/*
 * Loads square ranking items for a ranking id from the game creation repository on the IO
 * scheduler. It posts the result to a LiveData, or an empty list on error, and passes the
 * subscription to addDispose.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import io.reactivex.schedulers.Schedulers

class SquareHotBoardListViewModel(application: Application) : DefaultViewModel(application) {
    private val _rankingItemListLd = MutableLiveData<List<SquareRankingItemInfo>>()

    fun rankingItemListLd(): MutableLiveData<List<SquareRankingItemInfo>> = _rankingItemListLd

    fun loadScoreBoardList(rankingId: String, limit: Int) {

        val dispose = RepoHelper.getGameCreationRepo()
            ?.loadSquareRankingItemList(
                rankingId,
                0,
                limit
            )
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                // Delivered on an IO thread, so postValue is needed.
                _rankingItemListLd.postValue(it)
            }, {
                // Errors become an empty list.
                _rankingItemListLd.postValue(emptyList())
            })
        addDispose(dispose)
    }
}
