/*
 * Loads a group's handpicked feed page by page, using a time bound as the paging key. The host
 * sets the group through params before any fetch. fetchFromRepoImpl resets the bound when asked
 * for the top, and loadFeedList queries the feed repository on the IO scheduler, advances the
 * bound from the response and posts the outcome to a new LiveData. Each request's subscription
 * goes into one CompositeDisposable, which onCleared disposes. Every method first lets PatchProxy
 * answer the call and runs its own body only when no patch supports it.
 */
package com.netease.gl.compfeed.group.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.group.FeedHandpickedResult
import com.netease.gl.servicefeed.feed.proto.group.NextRangeParam
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GroupHandpickedViewModel(application: Application): FeedDataSourceViewModel<Long>(application){

    /**
     * Lazy, so the CompositeDisposable is built on first access; a patch may supply the instance
     * instead.
     */
    private val compositeDisposableDelegate = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 57951, arrayOfNulls<Class<*>>(0), CompositeDisposable::class.java)
        if (result.isSupported) result.result as CompositeDisposable else CompositeDisposable()
    }
    /**
     * Must be set through params before the first fetch, or reading it in loadFeedList throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupId: String
    // Upper time bound for the next page; Long.MAX_VALUE starts from the newest feed
    private var lastTime = Long.MAX_VALUE
    /**
     * Returns Long.MAX_VALUE unless patched, which is the same value fetchFromRepoImpl treats as
     * loading from the top.
     */
    override fun getMaxValue(): Long {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57946, arrayOfNulls<Class<*>>(0), Long::class.javaObjectType)
            if (result.isSupported) {
                return result.result as Long
            }
            return Long.MAX_VALUE
        }
    /**
     * Lower paging key, 0 unless patched.
     */
    override fun getMinValue(): Long {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57947, arrayOfNulls<Class<*>>(0), Long::class.javaObjectType)
            if (result.isSupported) {
                return result.result as Long
            }
            return 0
        }

    override fun fetchFromRepoImpl(maxValue: Long?): LiveData<GLResult<List<IFeed>>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(maxValue), this, changeQuickRedirect, false, 57948, arrayOf<Class<*>>(Long::class.javaObjectType), LiveData::class.java)
        if (result.isSupported) {
            return result.result as LiveData<GLResult<List<IFeed>>>
        }
        // Loading from the top restarts paging
        if (maxValue != null && maxValue == Long.MAX_VALUE) {
            lastTime = Long.MAX_VALUE
        }
        // Any other maxValue is not passed on, so the request uses lastTime as the previous
        // response left it. Example: the first page returns maxTime 1000, so a later call with
        // maxValue 500 still asks for items bounded by 1000.
        return loadFeedList()
    }

    private fun loadFeedList(): LiveData<GLResult<List<IFeed>>> {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57949, arrayOfNulls<Class<*>>(0), LiveData::class.java)
        if (result.isSupported) {
            return result.result as LiveData<GLResult<List<IFeed>>>
        }
        val data = MutableLiveData<GLResult<List<IFeed>>>()
        // No observeOn is set, so the callbacks run on an IO thread, which is why results go out
        // through postValue.
        val disposable = feedRepo.getGroupHandPickedFeed(groupId, lastTime).subscribeOn(
                Schedulers.io()).subscribe({
            val lambdaResult = PatchProxy.proxy(arrayOf<Any?>(this, data, it), null, changeQuickRedirect, true, 57952, arrayOf<Class<*>>(GroupHandpickedViewModel::class.java, MutableLiveData::class.java, GLResult::class.java), Unit::class.java)
            if (!lambdaResult.isSupported) {
                if (it.isSuccess && it.specific != null) {
                    // The feed list is copied into a new list before posting.
                    val feedList: List<IFeed> = (it.specific as FeedHandpickedResult).feedList.toMutableList()
                    val nextRangeParam: NextRangeParam? = (it.specific as FeedHandpickedResult).nextRangeParam
                    // A missing nextRangeParam keeps the current bound, so the next call asks for
                    // the same range again.
                    lastTime = nextRangeParam?.maxTime ?: lastTime
                    // The response's own result code is kept alongside the feed list.
                    data.postValue(GLResult(it.result, feedList))
                } else {
                    // A failed response, or one with no payload, is reported as UNKNOWN with no
                    // list.
                    data.postValue(GLResult(GLProtoResult.UNKNOWN))
                }
            }
        }, {
            val lambdaResult = PatchProxy.proxy(arrayOf<Any?>(data, it), null, changeQuickRedirect, true, 57953, arrayOf<Class<*>>(MutableLiveData::class.java, Throwable::class.java), Unit::class.java)
            if (!lambdaResult.isSupported) {
                it.printStackTrace()
                // Stream errors are also collapsed to UNKNOWN, so an observer gets a value on this
                // path too.
                data.postValue(GLResult(GLProtoResult.UNKNOWN))
            }
        })
        // Tracked so that onCleared can cancel requests still in flight.
        compositeDisposable.add(disposable)
        return data
    }


    fun params(groupId: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(groupId), this, changeQuickRedirect, false, 57945, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            this.groupId = groupId
        }
    }

    private val compositeDisposable: CompositeDisposable
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57944, arrayOfNulls<Class<*>>(0), CompositeDisposable::class.java)
            if (result.isSupported) {
                return result.result as CompositeDisposable
            }
            return compositeDisposableDelegate.value
        }

    public override fun onCleared() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57950, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            super.onCleared()
            // Disposing stops pending callbacks from posting after the ViewModel is cleared. If
            // nothing was ever fetched, this access first creates the lazy instance.
            if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        }
    }

    companion object {
        // Robust hotfix hook; set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
