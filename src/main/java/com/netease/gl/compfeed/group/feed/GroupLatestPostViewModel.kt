/*
 * Loads the latest posts of one group, page by page, for a feed list. initParams must be given a
 * group id before any fetch; without one, each fetch posts an UNKNOWN result at once. getMaxValue
 * and getMinValue set the lastMaxTime cursor: Long.MAX_VALUE for a fresh load, or the createTime
 * of the last loaded FeedEntity for later pages. fetchFromRepoImpl sends that cursor to feedRepo
 * on an IO thread and posts the outcome into a new LiveData for each call. Every subscription is
 * held in one CompositeDisposable, which onCleared disposes.
 */
package com.netease.gl.compfeed.group.feed

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GroupLatestPostViewModel(app: Application) : FeedDataSourceViewModel<Long>(app) {
    private val compositeDisposable = CompositeDisposable()
    private var groupId: String = ""
    /**
     * Time cursor that fetchFromRepoImpl reads; only getMinValue and getMaxValue write it.
     */
    private var lastMaxTime: Long = 0L

    companion object {
        /**
         * When PatchProxy.proxy, checked against this redirect, reports isSupported, a method
         * returns the proxy's result instead of running its own body; each call passes its own
         * numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun initParams(groupId: String) {
        if (PatchProxy.proxy(arrayOf(groupId), this, changeQuickRedirect, false, 58028, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.groupId = groupId
    }

    override fun getMinValue(): Long {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58030, arrayOf(), Long::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Long
        }
        // Derives the next-page cursor from the last list item. For example, if the last item is a
        // FeedEntity with createTime 1700, this stores and returns 1700. An empty list, or a last
        // item that is not a FeedEntity, returns Long.MAX_VALUE and leaves lastMaxTime unchanged.
        if (list.size > 0) {
            val feed = list[list.size - 1]
            if (feed is FeedEntity) {
                lastMaxTime = feed.createTime
                return lastMaxTime
            }
        }
        return Long.MAX_VALUE
    }

    override fun getMaxValue(): Long {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58029, arrayOf(), Long::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Long
        }
        // Resets the cursor so the next fetch starts from Long.MAX_VALUE, the same value
        // getMinValue falls back to.
        lastMaxTime = Long.MAX_VALUE
        return lastMaxTime
    }

    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<List<IFeed>>?> {
        val result = PatchProxy.proxy(arrayOf(maxValue), this, changeQuickRedirect, false, 58031, arrayOf(Long::class.javaObjectType), LiveData::class.java)
        if (result.isSupported) {
            return result.result as LiveData<GLResult<List<IFeed>>?>
        }
        val data = MutableLiveData<GLResult<List<IFeed>>?>()
        // With no group id nothing is queried, but the LiveData still receives an UNKNOWN result,
        // so its observers get an answer.
        if (TextUtils.isEmpty(groupId)) {
            data.postValue(GLResult(GLProtoResult.UNKNOWN))
            return data
        }
        // The query runs on the IO scheduler and its callbacks run off the main thread, which is
        // why postValue is used rather than setValue.
        compositeDisposable.add(feedRepo.getGroupLatestPostFeed(groupId, lastMaxTime)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (PatchProxy.proxy(arrayOf(data, it), null, changeQuickRedirect, true, 58033, arrayOf(MutableLiveData::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // A success with a null payload is also reported as UNKNOWN; a non-null
                    // payload is copied into a new mutable list before posting.
                    if (it.isSuccess && it.specific != null) {
                        data.postValue(GLResult(it.result, it.specific!!.toMutableList()))
                    } else {
                        data.postValue(GLResult(GLProtoResult.UNKNOWN))
                    }
                }, {
                    if (PatchProxy.proxy(arrayOf(data, it), null, changeQuickRedirect, true, 58034, arrayOf(MutableLiveData::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // The error goes no further than the log; observers only see an UNKNOWN
                    // result.
                    it.printStackTrace()
                    data.postValue(GLResult(GLProtoResult.UNKNOWN))
                }))
        return data
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58032, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onCleared()
        // Disposing drops every pending repository subscription, so none of their callbacks post
        // into the LiveData after the view model is cleared.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
