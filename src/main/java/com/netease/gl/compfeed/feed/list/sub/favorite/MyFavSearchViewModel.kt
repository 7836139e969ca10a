/*
 * Runs a keyword search over the user's favorites as the fetch step of a favorites list. Each
 * fetch makes a new LiveData, moves the shared page counter, subscribes to the search stream on an
 * IO thread with results on main, and posts them into that LiveData.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

class MyFavSearchViewModel(application: Application) : MyFavoriteViewModel(application) {
    private var searchKey: String? = null
    private var page = 1

    /**
     * Both accessors lock on this instance.
     */
    @get:Synchronized
    @set:Synchronized
    var isLoading = false

    fun setSearchKey(key: String?): MyFavSearchViewModel {
        searchKey = key
        return this
    }

    override fun fetchFromRepoImpl(loadKey: Long): LiveData<GLResult<List<IFeed>>> {
        val result = MutableLiveData<GLResult<List<IFeed>>>()
        preSearchStream(loadKey, result)
        return result
    }


    private fun preSearchStream(loadKey: Long, data: MutableLiveData<GLResult<List<IFeed>>>) {
        val feedType = if (currFeedType == -1) -1 else currFeedType
        // A positive key restarts at page 0; otherwise page advances, so from the initial 1 the
        // first such call requests page 2.
        if (loadKey > 0) {
            page = 0
        } else {
            page++
        }
        val observable = searchRepo.searchFavoriteStream(uid, feedType, searchKey, page)
                .compose(Rx2Schedulers.observableIoToMain())
        addDispose(observable.subscribe(Consumer { apiResult: GLResult<*> ->
            update(data, apiResult)
        }, Consumer {  }))
    }

    override fun getMaxValue(): Long? {
        return 1L
    }

    override fun getMinValue(): Long? {
        return -1L
    }

    private fun update(data: MutableLiveData<GLResult<List<IFeed>>>, apiResult: GLResult<*>) {
        // specific is cast to an Iterable of IFeed and copied into a new list; the result status
        // is kept.
        val result = (apiResult.specific as Iterable<IFeed>).toList()
        data.postValue(GLResult(apiResult.result, result))
    }
}
