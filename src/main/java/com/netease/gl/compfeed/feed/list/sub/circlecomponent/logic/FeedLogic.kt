/*
 * Drives a circle component's recommended-feed widget and exposes its loading state and feed list
 * as LiveData. init stores the square id, posts LOADING and starts a three-second timer that turns
 * a still-LOADING state into ERROR. loadRecommendList picks a source from extConfig: a fixed
 * creator feed, a strategy list of achievement contents resolved into feeds, or no request. Every
 * outcome ends in postValue, which falls back to ComponentCacheHelper's consumed feeds when a
 * result is empty or a request fails. saveFeedExposure records per-feed exposure times that
 * exposureFilterStrategyList later reads to skip recently seen contents.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.ComponentFeedData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class FeedLogic : IComponentLogic() {

    /**
     * Set from outside before loading; while null, loadRecommendList goes straight to the cached
     * fallback and exposure recording and filtering do nothing.
     */
    var extConfig: FeedExtConfig? = null
    /**
     * Filled by init from the view model; loadRecommendList ignores calls whose square id differs
     * from this one.
     */
    var squareId: String? = null

    private val _loadingStateLd: MutableLiveData<LoadingState> = MutableLiveData()

    /**
     * Can receive a null or empty list when neither the request nor the cache yields feeds.
     */
    private val _recommendFeeds: MutableLiveData<List<ComponentFeedData>?> = MutableLiveData()

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    /**
     * postValue only ever posts ERROR, so SUCCESS reaches observers only through this call.
     */
    fun postLoadingSuccess() {
        _loadingStateLd.postValue(LoadingState.SUCCESS)
    }

    fun recommendFeeds(): LiveData<List<ComponentFeedData>?> {
        return _recommendFeeds
    }

    override fun init(viewModel: CircleComponentViewModel?) {
        squareId = viewModel?.squareId

        _loadingStateLd.postValue(LoadingState.LOADING)
        // Switch to the error state if nothing has been loaded within three seconds.
        disposeList.add(Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribe {
            // A SUCCESS or ERROR posted before the timer fires leaves the state unchanged.
            if (_loadingStateLd.value == LoadingState.LOADING) {
                _loadingStateLd.postValue(LoadingState.ERROR)
            }
        })
    }

    fun loadRecommendList(squareId: String?, role: RoleEntity?) {
        // TextUtils.equals treats two nulls as equal, so a null argument matches a null field.
        if (!TextUtils.equals(squareId, this.squareId)) {
            return
        }

        val extConfig = extConfig
        if (extConfig == null) {
            postValue()
            return
        }

        // custom_feed takes priority over strategy; the strategy path also needs the staggered A/B
        // flag for this square, otherwise the cache fallback is shown.
        if (!extConfig.custom_feed.isNullOrBlank()) {
            queryCustomFeed(extConfig)
            return
        }

        if (!extConfig.strategy || !Sdks.serviceConfigSdk.abtestHelper()
                .isCircleContentWidgetStaggered(squareId)
        ) {
            postValue()
            return
        }

        queryStrategyFeed(role)
    }

    private fun queryCustomFeed(extConfig: FeedExtConfig) {
        // Without a feed repo nothing is posted, and the three-second timer then moves LOADING to
        // ERROR.
        val observable =
            RepoHelper.getFeedRepo()?.getCreatorTopFeedRx(extConfig.custom_feed, 0, 40) ?: return
        disposeList.add(observable
            .map {
                // Throwing on an empty result sends it to the error callback, so empty and failed
                // requests both end in postValue() with the cache fallback.
                if (it.isEmpty()) {
                    throw IllegalStateException(Util.d(""))
                }
                return@map ComponentCacheHelper.filterRecommendFeedList(it)
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                postValue(it)
            }, {
                postValue()
            }))
    }

    private fun queryStrategyFeed(role: RoleEntity?) {
        val actRepo = RepoHelper.getActRepo() ?: return
        disposeList.add(actRepo
            .loadNshAchievementsContent(Util.d(""), role?.roleId, role?.server, squareId)
            .map { list ->
                val newList = mutableListOf<NshAchievementsContentEntity>()
                // Entries without a contentId are dropped because the ids are passed on to
                // getTwiceFeedsByIdsRx.
                list.forEach {
                    if (!it.contentId.isNullOrBlank()) {
                        newList.add(it)
                    }
                }
                return@map exposureFilterStrategyList(newList)
            }
            .flatMap {
                val feedRepo = RepoHelper.getFeedRepo()
                feedRepo?.getTwiceFeedsByIdsRx(it.map { it.contentId })
            }
            .map {
                if (it.isEmpty()) {
                    throw IllegalStateException(Util.d(""))
                }
                return@map ComponentCacheHelper.filterRecommendFeedList(it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                postValue(it)
            }, {
                postValue()
            }))
    }

    // Drops entries exposed within the configured number of days and keeps at most 40.
    private fun exposureFilterStrategyList(list: List<NshAchievementsContentEntity>): List<NshAchievementsContentEntity> {
        val extConfig = extConfig ?: return list
        if (!extConfig.exposure_filter) return list
        if (list.isEmpty()) return list
        val homeRepo = RepoHelper.getHomeRepo()
        // History maps a content id to its last exposure time in milliseconds and is stored per
        // uid.
        val historyMap: HashMap<String, Long>? = JsonUtil.fromJson(
            homeRepo?.querySettingBlock(Util.d("") + RepoHelper.getUid()),
            object : TypeToken<HashMap<String, Long>>() {}
        )
        val now = System.currentTimeMillis()
        val exposureFilterDay = this.extConfig?.exposure_filter_day ?: 3
        // With the default of 3 days the window is 3 × 86,400,000 = 259,200,000 ms, so content
        // exposed two days ago stays in the map and is removed from the list.
        val exposureMap1 = historyMap?.filter {
            (now - it.value) < exposureFilterDay * (24 * 3600 * 1000L)
        } ?: HashMap()

        val newList = mutableListOf<NshAchievementsContentEntity>()
        list.forEach {
            if (!exposureMap1.containsKey(it.contentId)) {
                newList.add(it)
            }
        }
        return newList.take(40)
    }

    private fun postValue(list: List<ComponentFeedData>? = null) {
        // Example: with 10 fetched feeds and mConsumeNumber 4, the first 4 are shown; with null or
        // empty input, consumed cache feeds are shown instead.
        val showFeeds = if (list.isNullOrEmpty()) {
            ComponentCacheHelper.consumeFeeds()
        } else {
            list.take(ComponentCacheHelper.mConsumeNumber)
        }
        if (!showFeeds.isNullOrEmpty()) {
            // Only non-empty results are written back, so a failed load never empties the cache.
            ComponentCacheHelper.updateFeedCache(showFeeds)
        }
        _recommendFeeds.postValue(showFeeds)
        // The list is posted even when it is empty, and ERROR follows it.
        if (showFeeds.isNullOrEmpty()) {
            _loadingStateLd.postValue(LoadingState.ERROR)
        }
    }

    fun saveFeedExposure(feedId: String?) {
        val extConfig = extConfig ?: return
        if (!extConfig.strategy) return

        val extConfig1 = this.extConfig ?: return
        // Recording needs both strategy and exposure_filter, the same flags the strategy path
        // needs before it filters by exposure.
        if (!extConfig1.exposure_filter) return

        if (feedId.isNullOrBlank()) return

        // Records the exposure time and keeps only the last 30 days of history.
        Rx2Creator.createObservableTask(Callable {
            val homeRepo = RepoHelper.getHomeRepo()
            val historyMap: HashMap<String, Long>? = JsonUtil.fromJson(
                homeRepo?.querySettingBlock(Util.d("") + RepoHelper.getUid()),
                object : TypeToken<HashMap<String, Long>>() {}
            )
            val now = System.currentTimeMillis()
            // Timestamps older than 30 days (2,592,000,000 ms) are dropped before the new one is
            // added, and a repeated feedId overwrites its earlier time.
            val tmpMap = historyMap?.filter {
                (now - it.value) < 3600 * 24 * 30 * 1000L
            } ?: HashMap()
            val nMap = tmpMap.toMutableMap()
            nMap[feedId] = now
            RepoHelper.getHomeRepo()?.updateSetting(
                Util.d(""),
                JsonUtil.toJsonString(nMap)
            )
        }, Schedulers.io())
    }

}
