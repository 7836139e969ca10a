/*
 * Runs a paged search over the user's favorite feeds, reusing the feed type and list handling of
 * FavoriteFeedViewModel. The cursor is only a signal to restart or advance: fetchData turns it
 * into a page number, queries searchRepo with the search key, and posts the results to a new
 * LiveData.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import api.ApiResult

class FavoriteSearchViewModel(application: Application) : FavoriteFeedViewModel(application) {
    private var loading = false
    private var searchKey: String? = null
    private var page = 1
    fun setSearchKey(key: String?): FavoriteSearchViewModel {
        searchKey = key
        return this
    }

    override fun getMinValue(): Long {
        // The fixed values -1 and 1 carry no time. fetchData reads only whether the value is
        // positive.
        return -1
    }

    override fun getMaxValue(): Long {
        return 1
    }

    override fun fetchFromRepoImpl(minValue: Any): LiveData<ApiResult<List<IFeed>>> {
        return fetchData((minValue as Number).toLong())
    }

    private fun postSearchResult(resultLiveData: MutableLiveData<ApiResult<List<IFeed>>>, a: ApiResult<Iterable<IFeed>>) {
        val list = a.specific.toList()
        resultLiveData.postValue(ApiResult(a.result, list))
    }

    private fun ignoreSearchError(e: Throwable) {}


    override fun fetchData(maxValue: Long): LiveData<ApiResult<List<IFeed>>> {
        val resultLiveData = MutableLiveData<ApiResult<List<IFeed>>>()
        // Both branches yield the same number, because FeedType_All is -1.
        val feedType = if (getCurrFeedType() != FeedType_All) getCurrFeedType() else -1
        // A positive value restarts at page 0. Any other value advances by one, so 1, then -1,
        // then -1 request pages 0, 1 and 2.
        page = if (maxValue > 0) 0 else page + 1
        // Errors are ignored, so the returned LiveData never emits when the search fails.
        addDispose(searchRepo.searchFavFeeds(uid, feedType, searchKey, page)
            .x(RxSchedulers.applySchedulers())
            .f1(
                SearchFunctionConsumer { postSearchResult(resultLiveData, it) },
                SearchFunctionConsumer { ignoreSearchError(it) }
            )
        )
        return resultLiveData
    }
}
