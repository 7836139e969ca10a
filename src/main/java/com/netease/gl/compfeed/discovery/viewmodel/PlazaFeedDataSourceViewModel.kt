/*
 * Builds the dual-column plaza feed, adding ad cards, an optional square card and an optional
 * ranking card. On refresh, fetchFromRepoImpl loads the square config first, then zips the feed
 * request, that config and two ranking requests into one result. It stores the pieces in
 * recommendCards, globalSquareAd and plazaHotDataWrap, writes them to caches and posts the feed
 * list. hookCurrentFetchData then reads those fields to splice cards into the list, so it only
 * sees what the latest fetch stored. loadFeedCache rebuilds the same layout from cache for the
 * first screen, and a lazily created preload strategy is fed the list on each hook and scroll.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoveryGlobalSwitchHelper
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder.GlobalSquareDtoListWrap
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder.PlazaHotDataWrap
import com.netease.gl.compfeed.feed.util.DualFeedCoverPreloadStrategy
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.bean.discovery.GlobalSquareDto
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedDataWithIndexMap
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

/**
 * The Boolean type argument is tied to the base class only through getMaxValue and getMinValue,
 * which return true and false.
 */
class PlazaFeedDataSourceViewModel(application: Application) : FeedDataSourceViewModel<Boolean>(application) {

    /**
     * Stays null until refreshRepo runs; while null, a refresh falls back to loading the feed
     * alone.
     */
    private var discoveryRepo: DiscoveryRepo? = null

    /**
     * Set by a successful refresh and cleared on refresh error; hookCurrentFetchData puts it at
     * the head of a refreshed list.
     */
    private var plazaHotDataWrap: PlazaHotDataWrap? = null
    /**
     * Filled by each feed response and emptied once hookCurrentFetchData has inserted them, so
     * each batch of cards is inserted at most once.
     */
    private val recommendCards = mutableListOf<AdCard<*>>()
    private var globalSquareAd: GlobalSquareDto? = null

    /**
     * Holds only the cache read and cache write subscriptions, which onCleared clears; fetch
     * subscriptions go through addDispose instead.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Gates loadFeedCache so the cache is read once; it turns false only when that read succeeds
     * or fails.
     */
    private var firstLoad = true

    private val preloadStrategy: DualFeedCoverPreloadStrategy by lazy { DualFeedCoverPreloadStrategy() }

    override fun refreshRepo() {
        super.refreshRepo()
        discoveryRepo = userRepos.discoveryRepo
    }

    /**
     * Returns the LiveData at once; its value is set later from the subscriber, and only a
     * load-more or a missing repo takes the plain feed path.
     */
    override fun fetchFromRepoImpl(refresh: Boolean): LiveData<GLResult<List<IFeed>?>?>? {
        val resultData = MutableLiveData<GLResult<List<IFeed>?>?>()
        // 优化：只在刷新时并行加载数据
        // 例如，加载推荐数据，同时通过接口单独加载热榜数据，如果是获取更多数据，则不需要理会热榜数据
        if (refresh) {
            // Built here but only subscribed as one source of the zip below, after the config has
            // arrived.
            val feedSingleObs = feedRepo?.getDiscoveryChannelFeedList(null, null, true, Util.d(""), null, null, null)
            val globalSquareSingleObs = discoveryRepo?.loadGlobalSquareConfig()
            // Without either repo the square and ranking data can't be loaded, so only the feed is
            // fetched and the stored card fields keep their old values.
            if (feedSingleObs == null || globalSquareSingleObs == null) { // 判空兜底，只加载信息流
                fetchFeedListOnly(resultData)
            } else {
                addDispose(
                    // 先加载广场配置，再合并信息流和两个热榜数据
                    globalSquareSingleObs
                        .flatMap { globalSquareResult ->
                            val (_, configKeyHotList) = extractRankingBackgroundAndId(globalSquareResult.specific, Util.d(""))
                            // Only the background from this lookup is kept, and it becomes the
                            // background of the ranking wrap.
                            val (newCreateBackground, configKeyNewCreate) = extractRankingBackgroundAndId(globalSquareResult.specific, Util.d(""))
                            // A disabled switch, a blank key or a missing repo yields a single
                            // empty result instead, because zip needs one item from every source
                            // before it emits.
                            val hotListSource = if (DiscoveryGlobalSwitchHelper.getCanShowHotCard() && !configKeyHotList.isNullOrBlank()) {
                                userRepos?.gameCreationRepo?.loadSquareRankingData(configKeyHotList, 0, 3, true) ?: Observable.just(SquareRankingItemListResult(null, null, null, null))
                            } else {
                                Observable.just(SquareRankingItemListResult(null, null, null, null))
                            }
                            val hotPlaySource = if (DiscoveryGlobalSwitchHelper.getCanShowHotCard() && !configKeyNewCreate.isNullOrBlank()) {
                                userRepos?.gameCreationRepo?.loadSquareRankingData(configKeyNewCreate, 0, 6) ?: Observable.just(SquareRankingItemListResult(null, null, null, null))
                            } else {
                                Observable.just(SquareRankingItemListResult(null, null, null, null))
                            }
                            // Zip pairs the first item of all four sources; an error in any of
                            // them skips the success branch and runs the error handler.
                            Observable.zip(
                                feedSingleObs,
                                Observable.just(globalSquareResult),
                                hotListSource,
                                hotPlaySource,
                            ) { feedResult, globalSquareResult2, hotListData, hotPlayData ->
                                // 合并 信息流 + 热榜配置接口 + 两个热榜接口数据
                                val hotCardWrap = if (!hotListData.rankingList.isNullOrEmpty() || !hotPlayData.rankingList.isNullOrEmpty()) {
                                    PlazaHotDataWrap(hotListData, hotPlayData, newCreateBackground, System.currentTimeMillis())
                                } else {
                                    null
                                }
                                Triple(feedResult, globalSquareResult2, hotCardWrap)
                            }
                        }
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({ resultWrap ->
                            // 处理 feed 列表数据
                            val feedRequestResultWrap = resultWrap.first
                            val entities = feedRequestResultWrap.specific?.first
                            val feedList = filterAndTransformToV2(entities)
                            // Cleared before adding so cards from an earlier response don't carry
                            // over into this list.
                            recommendCards.clear()
                            feedRequestResultWrap.specific?.second?.let { recommendCards.addAll(it) }

                            // 处理 热榜配置接口数据
                            resultWrap.second.apply {
                                // Only the first double-flow resource in a successful config is
                                // kept; a failed config clears the field.
                                globalSquareAd = if (result.isSuccess) {
                                    specific?.firstOrNull { it.isDoubleFlowResource() }
                                } else {
                                    null
                                }
                            }

                            // 处理 热榜合并数据
                            val hotCardWrap = resultWrap.third
                            plazaHotDataWrap = hotCardWrap

                            // 保存缓存
                            savePlazaHotCardCache(hotCardWrap)
                            // Written even when no square data exists; the wrap then holds a null
                            // list, which loadPlazaAdCardCache turns into null on the next read.
                            savePlazaAdCardCache(GlobalSquareDtoListWrap(globalSquareAd?.globalSquareDetailList))
                            // The feed cache is replaced only on a successful feed result, so a
                            // failed refresh leaves the last good cache for the next cold start.
                            if (feedRequestResultWrap.result.isSuccess) {
                                feedRequestResultWrap.specific?.first?.let { saveFeedCache(it) }
                            }

                            resultData.value = GLResult(feedRequestResultWrap.result, Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedList))
                        }, {
                            // After an error, hookCurrentFetchData adds neither card because both
                            // fields are null.
                            globalSquareAd = null
                            plazaHotDataWrap = null
                        })
                )
            }
        } else {
            fetchFeedListOnly(resultData)
        }

        return resultData
    }

    /**
     * Takes the first config entry whose module type matches and, within it, the detail with the
     * highest weight, with a null weight counting as 0; weights 2, null and 5 give the detail
     * weighted 5. If the entry or a detail is missing, both values are null.
     */
    private fun extractRankingBackgroundAndId(configList: List<GlobalSquareDto>?, moduleType: String): Pair<String?, String?> {
        val dto = configList?.find { it.moduleType == moduleType }
        val detail = dto?.globalSquareDetailList?.maxByOrNull { it.weight ?: 0 }
        return if (dto == null || detail == null) null to null else dto.background to detail.configValue
    }

    /**
     * Used for load-more and the fallback path; only recommendCards is replaced, and the square
     * and ranking fields stay as they were.
     */
    private fun fetchFeedListOnly(resultData: MutableLiveData<GLResult<List<IFeed>?>?>) {
        val call = feedRepo?.getDiscoveryChannelFeedList(null, null, true, Util.d(""), null, null, null)
        addDispose(
            call?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                val entities = result.specific?.first
                val feedList = filterAndTransformToV2(entities)
                recommendCards.clear()
                result.specific?.second?.let { recommendCards.addAll(it) }
                resultData.value = GLResult(result.result, Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedList))
            }) {
            }
        )
    }

    /**
     * Feeds that DualStyleV2Utils maps to null are dropped, so the result can be shorter than the
     * input.
     */
    private fun filterAndTransformToV2(feedList: List<FeedEntity>?): List<IFeed> {
        val ret = mutableListOf<IFeed>()
        feedList?.forEach {
            val feed = DualStyleV2Utils.filterAndTranTypeToDualFeedType(it)
            if (feed != null) {
                ret.add(feed)
            }
        }
        return ret
    }

    /**
     * Does nothing for a null list or no cards; cards are handled in order, so each insertion
     * shifts the positions seen by the cards after it.
     */
    override fun insertAdCards(source: MutableList<IFeed>?, adCards: List<AdCard<*>>) {
        if (source == null || CollectionUtil.isEmpty(adCards)) {
            return
        }

        adCards.forEach { card ->
            handleAdCard(source, card)
        }
    }

    /**
     * Positions from the card or its index map are 1-based: position 3 becomes index 2, and
     * position 0 becomes -1 and is skipped. Indices past the end are clamped to the list size, so
     * position 10 on a 4-item list appends.
     */
    private fun handleAdCard(source: MutableList<IFeed>, card: AdCard<*>?) {
        if (card == null) {
            return
        }
        when (card.cardType) {
            Util.d("") -> {
                val object1 = card.obj
                if (object1 is AdFeedDataWithIndexMap) {
                    val adEntityList = object1.feedEntitys
                    for (adData in adEntityList) {
                        adData.isAd = true
                        adData.adCardResourceSimple = card.adResourceSimple
                        // An ad id absent from the index map counts as 0 and so is never inserted.
                        var index = object1.indexMap.get(adData.id) ?: 0
                        index -= 1
                        if (index >= 0) {
                            source.add(index.coerceAtMost(source.size), adData)
                        }
                    }
                }
            }

            Util.d(""), Util.d("") -> {
                var index = card.position
                index -= 1
                if (index >= 0) {
                    // mapAdCard 的结果可能为 null，仍按位置插入
                    @Suppress("UNCHECKED_CAST")
                    val nullableSource = source as MutableList<IFeed?>
                    nullableSource.add(index.coerceAtMost(source.size), mapAdCard(card))
                }
            }
        }
    }

    /**
     * For the matching card type holding AdFeedData, it returns the first ad entity marked as an
     * ad, or null when that list is null or empty; any other card is returned as itself.
     */
    override fun mapAdCard(adCard: AdCard<*>?): IFeed? {
        return if (adCard != null && TextUtils.equals(adCard.cardType, Util.d("")) && adCard.obj is AdFeedData) {
            val list = (adCard.obj as AdFeedData).feedEntitys

            list?.firstOrNull()?.apply {
                isAd = true
            }
        } else {
            adCard
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the cache subscriptions live in this container; super.onCleared handles what the
        // base class tracks.
        compositeDisposable.clear()
    }

    /**
     * The order matters: ad cards go in first, then the square wrap at index 1, then the ranking
     * wrap at index 0. For [a, b, c] the square add gives [a, W, b, c], and the ranking add gives
     * [H, a, W, b, c], so the square card ends third. A non-null source is changed in place.
     */
    override fun hookCurrentFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): List<IFeed> {
        insertAdCards(source, recommendCards)
        recommendCards.clear()

        val feedList = source ?: mutableListOf()
        if (isRefresh) {
            if (globalSquareAd?.globalSquareDetailList?.isNotEmpty() == true) {
                val wrap = GlobalSquareDtoListWrap(globalSquareAd?.globalSquareDetailList)
                if (feedList.isNotEmpty()) {
                    feedList.add(1, wrap)
                }
            }
            if (plazaHotDataWrap != null && feedList.isNotEmpty()) {
                feedList.add(0, plazaHotDataWrap!!)
            }
        }
        // The preload strategy sees the full snapshot, including items the filter below removes.
        val finalList = feedList.toList()
        preloadStrategy.preload(finalList, isRefresh)
        return finalList
            .filter { isValid(it) }
            .toList()
    }

    /**
     * Keeps a FeedEntity only when FeedDualColumnHelper reports a staggered type; ad cards and
     * both wrappers always pass, and every other type is dropped.
     */
    private fun isValid(feed: IFeed): Boolean {
        return when (feed) {
            is FeedEntity -> with(FeedDualColumnHelper) { feed.isStaggeredType() }
            is AdCard<*> -> true
            is PlazaHotDataWrap -> true
            is GlobalSquareDtoListWrap -> true
            else -> false
        }
    }

    override fun getMaxValue(): Boolean {
        return true
    }

    override fun getMinValue(): Boolean {
        return false
    }

    // 获取信息流推荐数据首屏缓存数据
    fun loadFeedCache(): LiveData<List<IFeed>> {
        val data: MutableLiveData<List<IFeed>> = MutableLiveData()

        if (firstLoad) {
            // 读取首屏信息流数据
            val cacheDisposable = feedRepo.getGameRecommendDualFeedListFromCache(Util.d(""))
                .flatMap { result ->
                    Rx2Creator.createObservable(object : Callable<Triple<List<DualColumnFeedEntity>?, PlazaHotDataWrap?, GlobalSquareDtoListWrap?>> {
                        override fun call(): Triple<List<DualColumnFeedEntity>?, PlazaHotDataWrap?, GlobalSquareDtoListWrap?> {
                            // The settings reads sit inside the Callable so they run as part of
                            // the stream, and a disabled switch skips both of them.
                            val cache = if (DiscoveryGlobalSwitchHelper.getCanShowHotCard()) {
                                loadPlazaHotCardCache() to loadPlazaAdCardCache()
                            } else {
                                null to null
                            }
                            return Triple(result.specific, cache.first, cache.second)
                        }
                    })
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ (first: List<DualColumnFeedEntity>?, second, third) ->
                    val resultList: MutableList<IFeed> = mutableListOf()
                    first?.onEach { it ->
                        DualStyleV2Utils.filterAndTranTypeToDualFeedType(it)?.let {
                            resultList.add(it)
                        }
                    }
                    // 在第二个位置插入广场卡片
                    if (third != null && resultList.isNotEmpty()) {
                        // The square card goes at index 1 and the ranking card at 0, matching
                        // hookCurrentFetchData; on a one-item list, index 1 equals the size, so
                        // the square card is appended.
                        resultList.add(1.coerceAtMost(resultList.size), third)
                    }
                    // 在第一个位置插入热榜卡片
                    if (second != null && resultList.isNotEmpty()) {
                        resultList.add(0, second)
                    }
                    data.value = resultList
                    firstLoad = false
                },
                    {
                        // An error still posts an empty list, so observers always get a value.
                        data.value = listOf()
                        firstLoad = false
                    })
            compositeDisposable.add(cacheDisposable)
        } else {
            data.value = listOf()
        }

        return data
    }

    fun onScrollStateChanged(recyclerView: RecyclerView) {
        // Gives the strategy the current list so it can preload covers for the scroll position.
        preloadStrategy.onScroll(recyclerView, dataSource.getList())
    }

    /**
     * A blank entry gives null, and a parsed wrap with both ranking results null is treated as
     * empty. A kept wrap gets the current time and is marked as cached, and any parse or read
     * exception returns null.
     */
    private fun loadPlazaHotCardCache(): PlazaHotDataWrap? {
        var hotCardWrap: PlazaHotDataWrap?
        try {
            val json = RepoHelper.getHomeRepo()?.querySettingBlock(getPlazaHotCardCacheKey()) ?: ""
            hotCardWrap = if (json.isNotBlank()) {
                JsonUtil.fromJson(json, PlazaHotDataWrap::class.java)
            } else {
                null
            }

            // 兜底数据校验，两个热榜数据不可能同时为 null
            hotCardWrap?.let {
                if (it.scoreRankingResult == null && it.hotRankingResult == null) {
                    hotCardWrap = null
                }
            }
            hotCardWrap?.refreshTimestamp = System.currentTimeMillis()
            hotCardWrap?.fromCache = true
        } catch (exception: Exception) {
            hotCardWrap = null
        }
        return hotCardWrap
    }

    private fun getPlazaHotCardCacheKey(): String {
        val uid = RepoHelper.getUid()
        // Formats the key with the user id, so each signed-in user keeps separate ranking data.
        return String.format(Util.d(""), uid)
    }

    /**
     * Builds the dual-column entities in the stream, skips an empty result and saves the rest;
     * success and failure are both ignored.
     */
    private fun saveFeedCache(feedList: List<FeedEntity>) {
        val disposable = Rx2Creator.createObservable(
            Callable<List<DualColumnFeedEntity>> {
                DualColumnFeedEntity.fromList(feedList)
            }
        )
            .compose(Rx2Schedulers.observableIoToMain())
            .filter { it.isNotEmpty() }
            .flatMap { feedRepo.saveGameRecommendDualFeedCache(Util.d(""), it) }
            .subscribe(
                {
                },
                {
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun getPlazaAdCardCacheKey(): String {
        val uid = RepoHelper.getUid()
        return String.format(Util.d(""), uid)
    }

    /**
     * Null writes an empty string, which loadPlazaAdCardCache reads as blank and turns into null.
     * A serialization error leaves the previous value in place.
     */
    private fun savePlazaAdCardCache(adData: GlobalSquareDtoListWrap?) {
        if (adData == null) {
            RepoHelper.getHomeRepo()?.updateSetting(getPlazaAdCardCacheKey(), "")
        } else {
            try {
                val strJson = JsonUtil.toJsonString(adData)
                RepoHelper.getHomeRepo()?.updateSetting(getPlazaAdCardCacheKey(), strJson)
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Same layout as savePlazaAdCardCache: null clears the entry with an empty string, and a
     * serialization error keeps the old value.
     */
    private fun savePlazaHotCardCache(hotData: PlazaHotDataWrap?) {
        if (hotData == null) {
            RepoHelper.getHomeRepo()?.updateSetting(getPlazaHotCardCacheKey(), "")
        } else {
            try {
                val strJson = JsonUtil.toJsonString(hotData)
                RepoHelper.getHomeRepo()?.updateSetting(getPlazaHotCardCacheKey(), strJson)
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * The return inside apply leaves the whole function, so a cached wrap with no items yields
     * null instead of the wrap.
     */
    private fun loadPlazaAdCardCache(): GlobalSquareDtoListWrap? {
        return try {
            val json = RepoHelper.getHomeRepo()?.querySettingBlock(getPlazaAdCardCacheKey()) ?: ""
            if (json.isNotBlank()) {
                JsonUtil.fromJson(json, GlobalSquareDtoListWrap::class.java)?.apply {
                    if (dataList.isNullOrEmpty()) {
                        return null
                    } else {
                        fromCache = true
                    }
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val SQUARE_ID_GLOBAL = ""

        private const val KEY_PLAZA_HOT_CARD_CACHE = "" // 广场热榜信息流数据
        private const val KEY_PLAZA_AD_CARD_CACHE = "" // 广场广告信息流数据
    }
}
