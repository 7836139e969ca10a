/*
 * Loads a paged feed list for the current query and squareId from the feed repository and exposes
 * each page as LiveData. fetchFromRepoImpl picks refresh or next page from its key, cancels any
 * pending request, maps the response into items and mirrors them in an in-memory cache.
 * hookAfterFetchData then adds or removes an empty-state entry, depending on whether real feed
 * items are present. setQuery and setSquareId must be called before a fetch for it to use them.
 */
package com.netease.gl.compfeed.match.subtab

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.bean.FeedCallBean
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.bean.FeedFilterEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLCommError
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class MatchSubjectVideoFeedViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {
    private var fetchDisposable: Disposable? = null
    var page: Long = 0
    /**
     * Reset to false each time a request is actually subscribed.
     */
    var isSkipRequestCallIfHas = false

    // 是否第一次请求完毕
    private var isFirstFetchCompleted: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds the items loaded since the last refresh. A refresh replaces it, later pages append to
     * it, and only successful responses change it.
     */
    private var cacheFeedEntityList: MutableList<IFeed> = ArrayList()
    private var query = ""
    private var squareId = ""

    override fun fetchFromRepoImpl(value: Long): LiveData<GLResult<List<IFeed>>> {
        val liveData = MutableLiveData<GLResult<List<IFeed>>>()
        // Cancels any request still in flight, so an older response cannot post into the new
        // LiveData flow.
        disposable()

        // Key 1 (getMaxValue) means refresh and resets page to 0, and any other key advances it. A
        // refresh followed by two loads requests pages 0, 1 and 2. The page moves before the
        // request is sent, whatever its outcome.
        val refresh = value == getMaxValue()
        if (refresh) {
            page = 0
        } else {
            page++
        }

        val observable = RepoHelper.getFeedRepo()?.getRecommendationListRx2(
            query,
            squareId,
            page
        )?.map<GLResult<List<IFeed>>> { result ->
            if (result.result?.isSuccess == true) {
                // Copies the first element of the response pair into a new list, whose items go
                // both into the cache and into the returned result.
                val feedItemList: MutableList<IFeed> = ArrayList()
                feedItemList.addAll(result.specific.first)
                if (refresh) {
                    replaceCacheData(feedItemList)
                } else {
                    addCacheData(feedItemList)
                }
                GLResult(result.result, feedItemList)
            } else {
                // An unsuccessful response becomes an empty list with a generic error and leaves
                // the cache untouched.
                GLResult(GLProtoResult(GLCommError()), emptyList<IFeed>())
            }
        }

        // Without a repository, nothing is subscribed and the returned LiveData never receives a
        // value.
        if (observable != null) {
            isSkipRequestCallIfHas = false
            val mergeObservable = observable.compose(Rx2Schedulers.observableIoToMain())
            // Work runs on IO and delivery on main. Only a delivered result marks the first fetch
            // complete, while an error posts an empty list with a generic error.
            fetchDisposable = mergeObservable.subscribe({
                liveData.postValue(it)
                isFirstFetchCompleted.set(true)
            }, { t: Throwable ->
                t.printStackTrace()
                liveData.postValue(GLResult(GLProtoResult(GLCommError()), ArrayList()))
            })
        }
        return liveData
    }

    fun disposable() {
        if (fetchDisposable != null) {
            if (!fetchDisposable!!.isDisposed) {
                fetchDisposable!!.dispose()
            }
        }
    }

    fun getSquareId(): String {
        return squareId
    }

    fun setSquareId(squareId: String) {
        this.squareId = squareId
    }

    fun getQuery(): String {
        return query
    }

    fun setQuery(query: String) {
        this.query = query
    }

    override fun getMaxValue(): Long {
        return 1L
    }

    override fun getMinValue(): Long {
        return 0L
    }

    override fun filterShield() = true

    fun getCacheFeedEntityList(): MutableList<IFeed> {
        return cacheFeedEntityList
    }

    fun setCacheFeedEntityList(cacheFeedEntityList: MutableList<IFeed>) {
        this.cacheFeedEntityList = cacheFeedEntityList
    }

    fun isFirstFetchCompleted(): AtomicBoolean {
        return isFirstFetchCompleted
    }

    fun setFirstFetchCompleted(firstFetchCompleted: AtomicBoolean) {
        isFirstFetchCompleted = firstFetchCompleted
    }

    private fun addCacheData(cache: List<IFeed>?) {
        if (cache.isNullOrEmpty()) {
            return
        }
        cacheFeedEntityList.addAll(cache)

    }
    /**
     * Clears first, so a refresh that returns no items empties the cache.
     */
    private fun replaceCacheData(cacheMomentItem: List<IFeed>?) {
        cacheFeedEntityList.clear()
        if (cacheMomentItem.isNullOrEmpty()) {
            return
        }
        cacheFeedEntityList.addAll(cacheMomentItem)
    }

    override fun hookAfterFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): MutableList<IFeed>? {
        super.hookAfterFetchData(source, isRefresh)
        val data = source ?: return source
        // Becomes true when any item is a real feed item, meaning not an empty entity, call bean
        // or filter entity.
        var hasOnlyFilter = false
        var hasEmpty = false
        data.forEach {
            if (it is FeedEmptyVH.FeedEmptyEntity) {
                hasEmpty = true
            } else if (it !is FeedCallBean && it !is FeedFilterEntity) {
                hasOnlyFilter = true
            }
        }
        // With no real items and no empty entity, one is appended so the list shows an empty
        // state.
        if (!hasOnlyFilter && !hasEmpty) { //需要添加空view
            data.add(FeedEmptyVH.FeedEmptyEntity(Util.d(""))) //警告，此处存疑，为什么没feed流就加空页面？
            return data
        }
        // Keeps the list unchanged when it has only an empty entity, or real items without one.
        if (!hasOnlyFilter || !hasEmpty) {
            return data
        }

        // With real items and an empty entity together, removes the first empty entity. Returning
        // at once keeps the index loop from running past the shortened list.
        for (index in 0 until data.size) {
            val item = data[index]
            if (item is FeedEmptyVH.FeedEmptyEntity) {
                data.removeAt(index)
                return data
            }
        }
        return data
    }

}
