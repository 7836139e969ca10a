/*
 * Loads a user's favorites page by page, keyed by update time, and narrows them to one feed type
 * when setFeedType has set one. Each fetch asks the repository for favorites at or below a cursor
 * time. It turns the first result into feed entities through an observer that then removes itself.
 * After the fetch, items no longer favorited are dropped, and day headers are inserted when
 * needTime is set.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity
import com.netease.gl.servicefeed.feed.db.entity.FavoFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLResult

open class MyFavoriteViewModel(application: Application) :
    FeedDataSourceViewModel<Long>(application) {
    companion object {
        /**
         * Means no type filter: the repository receives null instead of a one-element type array.
         */
        const val FeedType_All = -1
    }

    /**
     * Gates the day headers in hookAfterFetchData; only this class can change it.
     */
    var needTime = false
        private set
    var currFeedType = FeedType_All

    fun setFeedType(feedType: Int): MyFavoriteViewModel {
        currFeedType = feedType
        return this
    }

    override fun getMaxValue(): Long? = Long.MAX_VALUE
    /**
     * The next page's cursor is the update time of the last loaded item, which must be a
     * FavoFeedEntity; an empty list falls back to Long.MAX_VALUE, like the first page.
     */
    override fun getMinValue(): Long? =
        if (dataSource.size > 0) (dataSource.list[dataSource.size - 1] as FavoFeedEntity).updateTime
        else Long.MAX_VALUE

    override fun fetchFromRepoImpl(maxValue: Long): LiveData<GLResult<List<IFeed>>> {
        val result = MutableLiveData<GLResult<List<IFeed>>>()
        val favoriteStream =  feedRepo.getFavoriteStream(
            maxValue,
            if (currFeedType == FeedType_All) null else intArrayOf(currFeedType)
        )
        favoriteStream.observeForever(object : Observer<GLResult<List<FavoEntity>>> {
            override fun onChanged(listGLResult: GLResult<List<FavoEntity>>) {
                result.value = GLResult<List<IFeed>>(
                    listGLResult.getResult(),
                    com.netease.gl.compfeed.component.Sdks.serviceFeedSdk.feedUtil()
                        .transFavoToFavoFeedEntities(listGLResult.getSpecific())
                )
                // Removing the observer after its first emission means each fetch delivers only
                // one result from this stream.
                favoriteStream.removeObserver(this)
            }
        })
        return result
    }

    // Inserts a day header before the first favorite of each day when needTime is set.
    override fun hookAfterFetchData(source: List<IFeed>, isRefresh: Boolean): List<IFeed> {
        super.hookAfterFetchData(source, isRefresh)
        var lastTime = 0L
        val result: MutableList<IFeed> = ArrayList()
        Sdks.serviceFeedSdk.feedUtil().transIFeedToFeedEntities(source)?.forEach {
            if (it is FavoFeedEntity) {
                val updateTime: Long = it.updateTime
                // lastTime advances only when a header is added; for example, items at 10:00 and
                // 09:00 on one day and 20:00 on the day before give a header, two items, a header
                // and one item.
                if (!TimeUtil.isSameDay(lastTime, updateTime) && needTime) {
                    result.add(TimeSpanVH.TimeEntity(updateTime))
                    lastTime = updateTime
                }
            }
            // Null entries become unknown-item placeholders, and entries whose isFav is false are
            // skipped.
            if (it != null) {
                if (it.isFav()) {
                    result.add(it)
                }
            } else {
                result.add(FavoUnknownVH.FeedUnKnowEntity(it))
            }
        }
        return result
    }
}
