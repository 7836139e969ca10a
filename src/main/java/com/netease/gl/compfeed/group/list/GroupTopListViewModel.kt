/*
 * Feeds a group's top-feed list into `FeedDataSourceViewModel`'s paging flow. `getMaxValue` and
 * `getMinValue` set the time cursor for a refresh or a next page. `fetchFromRepoImpl` queries the
 * feed repository with the group id and that cursor, and reports the outcome through a fresh
 * LiveData. The fetch reads `lastMaxTime` instead of its `maxValue` argument, so it uses whichever
 * getter ran last. Subscriptions collect in one `CompositeDisposable`, which is disposed in
 * `onCleared`.
 */
package com.netease.gl.compfeed.group.list

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable

class GroupTopListViewModel(app: Application) : FeedDataSourceViewModel<Long>(app) {
    private var groupId =""
    private val compositeDisposable = CompositeDisposable()
    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<MutableList<IFeed?>?>?> {
        val data = MutableLiveData<GLResult<MutableList<IFeed?>?>?>()
        // With no group id, no request is made and the caller receives an UNKNOWN result.
        if (TextUtils.isEmpty(groupId)) {
            data.postValue(GLResult(GLProtoResult.UNKNOWN))
            return data
        }
        val disposable = feedRepo.getGroupTopFeed(groupId,lastMaxTime)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                // A success with a null body is treated as a failure, and errors are printed and
                // mapped to UNKNOWN. `postValue` is needed because callbacks run on the io
                // scheduler.
                if (it.isSuccess && it.specific != null) {
                    data.postValue(GLResult(it.result, it.specific.toMutableList()))
                } else {
                    data.postValue(GLResult(GLProtoResult.UNKNOWN))
                }
            }, {
                it.printStackTrace()
                data.postValue(GLResult(GLProtoResult.UNKNOWN))
            })

        compositeDisposable.add(disposable)

        return data
    }

    override fun getMaxValue(): Long? {
        // A refresh resets the cursor to `Long.MAX_VALUE`.
        lastMaxTime = Long.MAX_VALUE
        return lastMaxTime
    }

    override fun getMinValue(): Long? {
        // For a next page, the cursor becomes the last item's `createTime`; for example, a last
        // feed created at 1000 gives a cursor of 1000. If the list is empty or its last item isn't
        // a `FeedEntity`, the method returns `Long.MAX_VALUE` but leaves `lastMaxTime` unchanged.
        if (list.size > 0) {
            val entity = list[list.size - 1] as? FeedEntity
            if (entity != null) {
                lastMaxTime = entity.createTime
                return lastMaxTime
            }
        }
        return Long.MAX_VALUE
    }

    private var lastMaxTime: Long = 0

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }
}
