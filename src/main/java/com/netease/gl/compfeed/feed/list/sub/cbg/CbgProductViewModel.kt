/*
 * Feeds paged cbg product results to FeedDataSourceViewModel. Each fetch runs a repository request
 * for cbgZoneId, cbgTag, equips and the current page on the IO thread, and returns a fresh
 * LiveData that receives the result on the main thread. A fetch at position 1 first resets the
 * page to 0, and only successful responses advance it. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable

class CbgProductViewModel(application: Application) : FeedDataSourceViewModel<Int>(application) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * These filters are read when each request starts, so callers set them before the fetch that
     * should use them.
     */
    var cbgTag: String? = null
    var cbgZoneId: String? = null
    var equips: JsonObject? = null
    private var page = 0

    private fun loadProductList(): LiveData<GLResult<List<IFeed>>> {
        val data = MutableLiveData<GLResult<List<IFeed>>>()
        compositeDisposable.add(feedRepo.loadCbgProductList(
            cbgZoneId,
            cbgTag,
            equips,
            page
        )
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe({ glResult ->
                if (glResult.isSuccess) {
                    // A failed request leaves page unchanged, so the next load asks for the same
                    // page again.
                    page++
                }
                // The repository items are cast to FeedEntity and passed on as IFeed, keeping the
                // result code.
                data.postValue(
                    GLResult<List<IFeed>>(
                        glResult.result,
                        glResult.specific.map { it as FeedEntity }.toList()
                    )
                )
            }, { throwable ->
                throwable.printStackTrace()
                // On an error the caller gets an UNKNOWN result with no list instead of an
                // exception.
                data.postValue(GLResult<List<IFeed>>(GLProtoResult.UNKNOWN))
            }))
        return data
    }

    override fun fetchFromRepoImpl(position: Int): LiveData<GLResult<List<IFeed>>> {
        // Fetching from the max value starts paging over.
        if (position == 1) {
            page = 0
        }
        return loadProductList()
    }

    /**
     * Maximum and minimum values are 1 and 0, and fetchFromRepoImpl treats 1 as a restart from
     * page 0 and 0 as the next page.
     */
    override fun getMaxValue(): Int? {
        return 1
    }

    override fun getMinValue(): Int? {
        return 0
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing cancels any requests still in flight, so they no longer post to LiveData after
        // the view model is gone.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
