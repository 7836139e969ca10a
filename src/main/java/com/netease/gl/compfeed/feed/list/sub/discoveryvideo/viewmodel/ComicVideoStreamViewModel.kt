/*
 * Loads the comic video feed and gives each load to the caller as a new LiveData holding a
 * GLResult, either from a preloaded list or from the inherited feed repository on an IO thread.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel

import android.app.Application
import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class ComicVideoStreamViewModel(application: Application): FeedVideoStreamViewModel(application) {

    /**
     * Each call returns its own LiveData; if feedRepo is null, no request is made and the LiveData
     * never gets a value.
     */
    fun fetchData(squareId: String? = null): LiveData<GLResult<List<IFeed>>> {
        val data = MutableLiveData<GLResult<List<IFeed>>>()
        addDispose(feedRepo?.run {
            // A null or empty squareId uses the default request; otherwise -1 and null are passed
            // ahead of the square id.
            if (squareId.isNullOrEmpty()) {
                rxRecommendComicFeedList()
            } else {
                rxRecommendComicFeedList(-1, null, squareId)
            }
        }?.map { glResult ->
            // specific holds the feed list as first and the recommend cards as second
            val comicList = ((glResult.specific as Pair<*, *>?)?.first as List<IFeed>?) ?: mutableListOf()
            // Cards are cleared before the refill, so a missing second element leaves the list
            // empty instead of keeping the previous load's cards.
            getRecommendCards().clear()
            ((glResult.specific as Pair<*, *>?)?.second as Collection<Nothing>?)?.let {
                getRecommendCards().addAll(it)
            }
            val transformedComicList = mutableListOf<IFeed>()
            // Feeds go through hookCurrentFetchData first, and any feed that filterFeedValid maps
            // to null is dropped.
            transformedComicList.addAll(hookCurrentFetchData(comicList.toMutableList()).mapNotNull {
                filterFeedValid(it)
            })
            GLResult(glResult.result, transformedComicList.toList())
        }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ res ->
                data.postValue(res)
            }, {
                // Any error becomes an UNKNOWN result with no list.
                data.postValue(GLResult(GLProtoResult.UNKNOWN))
            }))
        return data
    }

    fun fetchWithPreloadFeed(
        preparedFeed: List<FeedEntity>?,
        squareId: String?
    ): LiveData<GLResult<List<IFeed>>> {
        if (preparedFeed.isNullOrEmpty()) {
            return fetchData(squareId)
        }
        // Preloaded feeds are posted as SUCCESS without the hook, the validity filter or a
        // recommend-card refresh.
        return MutableLiveData<GLResult<List<IFeed>>>().also {
            it.postValue(GLResult(GLProtoResult.SUCCESS, preparedFeed.toMutableList()))
        }
    }
}
