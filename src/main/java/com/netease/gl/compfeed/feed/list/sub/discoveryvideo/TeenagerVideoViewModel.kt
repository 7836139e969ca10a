/*
 * Requests recommended feeds from the feed repository, with the work scheduled for IO and results
 * delivered on the main thread. Each call returns its own LiveData, which receives one value: the
 * result, or an UNKNOWN result on error. The page counter is shared. fetchData reads the counter
 * as it is, and loadMore increments it first.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

class TeenagerVideoViewModel(application: Application) : GLViewModel(application) {

    /**
     * Page index sent with each request. It starts at 0, and fetchData never resets it.
     */
    var page: Int = 0

    fun fetchData(): LiveData<GLResult<List<FeedEntity>?>> {
        val data = MutableLiveData<GLResult<List<FeedEntity>?>>()

        val disposable = RepoHelper.getFeedRepo()?.rxRecommendTopFeeds(20,
                3, page, null, null)
                ?.compose<GLResult<List<FeedEntity>?>>(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { result ->
                    data.postValue(result)
                }, Consumer { e ->
                    e.printStackTrace()
                    // Errors become a result object, so observers still receive a value and can
                    // detach. postValue is safe to call off the main thread.
                    data.postValue(GLResult(GLProtoResult.UNKNOWN))
                })

        // Registers the subscription with the base view model.
        addDispose(disposable)

        return data
    }

    fun loadMore(): LiveData<GLResult<List<FeedEntity>?>> {
        // Incremented before the request. After an initial fetchData at page 0, the first loadMore
        // asks for page 1.
        page++
        val data = MutableLiveData<GLResult<List<FeedEntity>?>>()

        val disposable = RepoHelper.getFeedRepo()?.rxRecommendTopFeeds(20,
                3, page, null, null)
                ?.compose<GLResult<List<FeedEntity>?>>(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { result ->
                    data.postValue(result)
                }, Consumer { e ->
                    e.printStackTrace()
                    data.postValue(GLResult(GLProtoResult.UNKNOWN))
                })

        addDispose(disposable)

        return data
    }

}
