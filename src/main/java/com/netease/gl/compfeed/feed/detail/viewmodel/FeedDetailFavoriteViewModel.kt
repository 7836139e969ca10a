/*
 * Loads a feed's favorites page by page from feedRepo on the io scheduler and publishes each page
 * to its own LiveData. maxTime is a cursor shared by both loaders: loadFirstPage resets it to
 * Long.MAX_VALUE, and each successful page moves it to the createTime of that page's last entry,
 * which the next loadNextPage sends. A failed request posts null to the matching LiveData and
 * leaves the cursor unchanged. Subscriptions are handed to addDispose.
 */
package com.netease.gl.compfeed.feed.detail.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedFavorite
import io.reactivex.schedulers.Schedulers

class FeedDetailFavoriteViewModel(application: Application) : DefaultViewModel(application) {

    private var minTime: Long = 0
    private var maxTime: Long = Long.MAX_VALUE
    private val count = 20

    private val _firsPageLd: MutableLiveData<List<FeedFavorite>?> = MutableLiveData()
    fun firstPageLd(): LiveData<List<FeedFavorite>?> = _firsPageLd

    private val _nextPageLd: MutableLiveData<List<FeedFavorite>?> = MutableLiveData()
    fun nextPageLd(): LiveData<List<FeedFavorite>?> = _nextPageLd

    fun loadFirstPage(feed: FeedEntity) {
        // Resetting the cursor makes a first-page load independent of earlier paging.
        maxTime = Long.MAX_VALUE

        val ob = feedRepo.fetchFeeDFavorite(
            feed.id,
            feed.uid,
            maxTime,
            minTime,
            count
        ).subscribeOn(Schedulers.io())
        addDispose(
            ob.subscribe(
                { response ->
                    val favs = response.favs!!.filterNotNull()
                    updateMaxTime(favs)
                    _firsPageLd.postValue(favs)
                },
                {
                    _firsPageLd.postValue(null)
                }
            )
        )
    }

    fun loadNextPage(feed: FeedEntity) {
        val ob = feedRepo.fetchFeeDFavorite(
            feed.id,
            feed.uid,
            maxTime,
            minTime,
            count
        ).subscribeOn(Schedulers.io())
        addDispose(
            ob.subscribe(
                { response ->
                    val favs = response.favs!!.filterNotNull()
                    updateMaxTime(favs)
                    _nextPageLd.postValue(favs)
                },
                {
                    _nextPageLd.postValue(null)
                }
            )
        )
    }

    private fun updateMaxTime(list: List<FeedFavorite>?) {
        // An empty page keeps the previous maxTime, so a later loadNextPage repeats the same
        // request.
        val lastFav = list?.lastOrNull()
        if (lastFav != null) {
            maxTime = lastFav.createTime
        }
    }
}
