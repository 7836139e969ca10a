/*
 * Loads the user's comment list page by page, using a comment's createTime as a time cursor.
 * getMaxValue resets lastMaxTime for a fresh load, and getMinValue moves it to the createTime of
 * the last loaded comment. fetchFromRepoImpl reads lastMaxTime rather than its argument, so one of
 * those calls must come first to set the page boundary. Each request returns a new LiveData
 * carrying a GLResult.
 */
package com.netease.gl.compfeed.mycomment

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.bean.UserCommentItem
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class UserCommentListViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {

    /**
     * Upper time bound passed to the repository; it stays 0 until getMaxValue or getMinValue sets
     * it.
     */
    private var lastMaxTime: Long = 0

    override fun fetchFromRepoImpl(value: Long?): LiveData<GLResult<List<IFeed>?>> = loadCommentList()

    /**
     * On success the list is copied into a mutable list and posted as SUCCESS; any error posts
     * UNKNOWN with no data. The subscription is registered through addDispose.
     */
    private fun loadCommentList() = MutableLiveData<GLResult<List<IFeed>?>>().also {
        addDispose(feedRepo
                .loadUserCommentList(lastMaxTime, 0)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ list ->
                    it.postValue(GLResult(GLProtoResult.SUCCESS, list.toMutableList()))
                }, { _ ->
                    it.postValue(GLResult<List<IFeed>?>(GLProtoResult.UNKNOWN))
                }))
    }

    /**
     * Starts loading from the newest comment and resets the paging cursor.
     */
    override fun getMaxValue() = Long.MAX_VALUE.also {
        lastMaxTime = Long.MAX_VALUE
    }

    /**
     * Example: if the last item's createTime is 1700000, lastMaxTime becomes 1700000 and that
     * value is returned. A null createTime sets the cursor to Long.MAX_VALUE. An empty list, or a
     * last item that is not a UserCommentItem, returns Long.MAX_VALUE and leaves the cursor
     * unchanged.
     */
    override fun getMinValue(): Long {
        return if (list.isNotEmpty()) {
            (list.last() as? UserCommentItem)?.let { item ->
                (item.feedComment?.createTime ?: Long.MAX_VALUE).also { lastMaxTime = it }
            } ?: Long.MAX_VALUE
        } else {
            Long.MAX_VALUE
        }
    }
}
