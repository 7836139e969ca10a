/*
 * Fetches feeds by the ID list in feedList, ignores the paging value, and reports 0 for both
 * bounds. The reply is observed on the main thread, narrowed to type 3, and posted as a success.
 * Any error posts UNKNOWN with an empty list.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class TopicMediaFeedViewModel(app: Application) : FeedDataSourceViewModel<Int>(app) {


    var feedList: List<String> = emptyList()
        set(value) {
            field = value
        }

    override fun fetchFromRepoImpl(value: Int?): LiveData<GLResult<List<IFeed>>> {
        val result = MutableLiveData<GLResult<List<IFeed>>>()
        // addDispose ties the subscription to this view model, and the compose call runs the
        // request on IO and delivers it on main.
        addDispose(feedRepo.getQuarticFeedsByIdsRx(feedList).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ list ->
                val finalList = list?.run {
                    // A null list falls back to an empty success result.
                    filter { it.type == 3 }.toList()
                } ?: emptyList()
                result.postValue(GLResult<List<IFeed>>(GLProtoResult.SUCCESS, finalList))
            },
                { result.postValue(GLResult<List<IFeed>>(GLProtoResult.UNKNOWN, arrayListOf())) }
            ))
        return result
    }

    override fun getMaxValue(): Int? {
        return 0
    }

    override fun getMinValue(): Int? {
        return 0
    }
}
