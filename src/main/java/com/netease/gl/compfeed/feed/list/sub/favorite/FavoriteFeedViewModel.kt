/*
 * Pages favorite feeds from the feed repository, newest first, using update time as the cursor,
 * and can limit them to one feed type. getMinValue gives the cursor for the next page,
 * fetchFromRepoImpl passes it to fetchData, and fetchData relays the repository's first emission
 * through a one-shot FavoriteFeedObserver. hookAfterFetchData then filters the fetched entries and
 * builds the display list.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FavoFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import feedfilter.FeedFilterProvider
import api.ApiResult

open class FavoriteFeedViewModel(application: Application) : FeedDataSourceViewModel(application) {

    private var currFeedType = FeedType_All
    private var needTime = false

    override fun getMinValue(): Long {
        // The cursor is the updateTime of the last loaded entry. With nothing loaded,
        // Long.MAX_VALUE starts from the newest entry. The cast throws if that last entry is not a
        // FavoFeedEntity.
        return if (dataSource.size > 0) {
            (dataSource.list[dataSource.size - 1] as FavoFeedEntity).updateTime
        } else Long.MAX_VALUE
    }

    override fun fetchFromRepoImpl(minValue: Any): LiveData<ApiResult<List<IFeed>>> {
        return fetchData((minValue as Number).toLong())
    }

    override fun getMaxValue(): Long {
        return Long.MAX_VALUE
    }

    protected fun getCurrFeedType(): Int {
        return currFeedType
    }

    fun setCurrFeedType(feedType: Int): FavoriteFeedViewModel {
        currFeedType = feedType
        return this
    }

    protected open fun fetchData(maxValue: Long): LiveData<ApiResult<List<IFeed>>> {
        val resultLiveData = MutableLiveData<ApiResult<List<IFeed>>>()
        // null asks for all types. Any other value is sent as a one-element type filter.
        val feedTypes = if (currFeedType != FeedType_All) intArrayOf(currFeedType) else null
        val repoLiveDataFavMap = feedRepo.getFavFeeds(maxValue, feedTypes)
        // observeForever needs no lifecycle owner. The observer removes itself after its first
        // result, so it does not stay attached once the page arrives.
        repoLiveDataFavMap.observeForever(FavoriteFeedObserver(resultLiveData, repoLiveDataFavMap))
        return resultLiveData
    }

    override fun hookAfterFetchData(source: MutableList<Any?>, isRefresh: Boolean): List<IFeed?>{
        super.hookAfterFetchData(source, isRefresh)
        val list = ArrayList<IFeed?>()
        var lastTime: Long = 0

        // If the filter returns null, the list stays empty.
        var filterList: List<FeedEntity?>? = FeedFilterProvider.getInstance().getFeedFilter().filter(source)
        filterList?.let {
            for (feedEntity in it) {
                if (feedEntity != null && feedEntity is FavoFeedEntity) {
                    val updateTime = feedEntity.updateTime
                    // Only when needTime is set, a TimeSpanItem header is inserted whenever
                    // isSameDay says this entry's time differs from lastTime. lastTime starts at 0
                    // and changes only when a header is added.
                    if (!TimeUtil.isSameDay(lastTime, updateTime) && needTime) {
                        val item = TimeSpanViewHolder.TimeSpanItem(updateTime)
                        list.add(item)
                        lastTime = updateTime
                    }
                }

                if (feedEntity != null) {
                    // Non-null entries are kept only while isFav holds. Null entries become
                    // UnknownFeedItem rows, so a missing entity still takes a place in the list.
                    if (feedEntity.isFav) {
                        list.add(feedEntity)
                    }
                } else {
                    list.add(UnknownFavoriteViewHolder.UnknownFeedItem(feedEntity))
                }
            }
        }


        return list

    }

    companion object {
        /**
         * This sentinel means no feed-type filter. fetchData sends null instead of a type array.
         */
        const val FeedType_All = -1
    }
}
