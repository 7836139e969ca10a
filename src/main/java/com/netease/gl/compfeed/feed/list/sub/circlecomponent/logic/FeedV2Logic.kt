/*
 * Loads a short feed list for a square component, either by explicit feed ids or from a creator's
 * top feeds, and publishes the list and a loading state through LiveData. Call init first to
 * record the square id and start in LOADING, then set extConfig, then call loadFeedList. Results
 * are fetched on IO, trimmed, cached and posted; an empty or failed result posts a null list and
 * ERROR. SUCCESS is set only when the caller invokes postLoadingSuccess.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.ComponentFeedData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit

class FeedV2Logic : IComponentLogic() {
    var squareId: String? = null

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    var extConfig: FeedExtConfig? = null

    private val _feedListLd = MutableLiveData<List<ComponentFeedData>>()
    fun feedListLd(): LiveData<List<ComponentFeedData>> = _feedListLd

    override fun init(viewModel: CircleComponentViewModel?) {
        this.squareId = viewModel?.squareId
        _loadingStateLd.postValue(LoadingState.LOADING)

        // 3秒后若仍处于加载中，则置为错误状态
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The timer emits off the main thread, so postValue is used; only a state still at
                // LOADING is changed, and a SUCCESS or ERROR already applied is left alone.
                if (_loadingStateLd.value == LoadingState.LOADING) {
                    _loadingStateLd.postValue(LoadingState.ERROR)
                }
            }
            .let { disposeList.add(it) }
    }

    fun loadFeedList(squareId: String?) {
        // Requests for a square other than the one init recorded are dropped; two nulls count as
        // equal.
        if (!TextUtils.equals(squareId, this.squareId)) return
        val extConfig = this.extConfig ?: return setErrorState()

        // feed_list takes priority, custom_feed is used only when feed_list is null or empty, and
        // having neither is an error.
        if (extConfig.feed_list.isNullOrEmpty()) {
            if (extConfig.custom_feed.isNullOrBlank()) {
                setErrorState()
            } else {
                queryCustomFeed(extConfig)
            }
            return
        }

        queryFeedList(extConfig)
    }

    private fun queryFeedList(extConfig: FeedExtConfig) {
        // With no repo, no request runs and the state stays LOADING until the init timer sets
        // ERROR.
        RepoHelper.getFeedRepo()?.getFeedsByIdsRx(extConfig.feed_list)
            ?.map {
                if (it.isEmpty()) {
                    // Throwing on an empty result sends it to the error callback.
                    throw IllegalStateException(Util.d(""))
                }
                ComponentCacheHelper.feedsToComponentFeedList(it)
            }
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                postValue(it)
            }, {
                setErrorState()
            })?.let { disposeList.add(it) }
    }

    private fun queryCustomFeed(extConfig: FeedExtConfig) {
        // Fetches up to 40 top feeds from offset 0, which postValue then cuts down.
        RepoHelper.getFeedRepo()?.getCreatorTopFeedRx(extConfig.custom_feed, 0L, 40)
            ?.map {
                if (it.isEmpty()) {
                    throw IllegalStateException(Util.d(""))
                }
                ComponentCacheHelper.feedsToComponentFeedList(it)
            }
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                postValue(it)
            }, {
                setErrorState()
            })?.let { disposeList.add(it) }
    }

    private fun setErrorState() {
        _feedListLd.postValue(null)
        _loadingStateLd.postValue(LoadingState.ERROR)
    }

    private fun postValue(list: List<ComponentFeedData>? = null) {
        if (list.isNullOrEmpty()) {
            setErrorState()
        } else {
            // Keeps at most content_num items, or 3 when extConfig is null; for example, 40
            // fetched feeds with content_num 5 yield 5 items.
            list.take(extConfig?.content_num ?: 3).let {
                ComponentCacheHelper.updateFeedCache(it)
                _feedListLd.postValue(it)
            }
        }
    }

    /**
     * Nothing in this class sets SUCCESS, so callers must call this to report a successful load.
     */
    fun postLoadingSuccess() {
        _loadingStateLd.postValue(LoadingState.SUCCESS)
    }
}
