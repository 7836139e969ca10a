/*
 * Backs a two-column feed for one square: it pages the square's feed from the repository, fills
 * comic-column video feeds with batched column extension data, and returns each page from
 * fetchFromRepoImpl as a GLResult. Around each fetch, hookCurrentFetchData and hookAfterFetchData
 * splice in recommend cards, group cards, CMS config cards and, when enabled, commercial ads.
 * Commercial ads are guarded by a refresh key made of square id and generation. Every refresh
 * mints a new key, every response carries the key it started with, and only a response whose key
 * is still active, delivered and accepted may change the list. Ads are inserted only once the main
 * feed for that key is ready and applyCmsConfigs has run. Each list rebuilt outside a fetch is
 * published as a versioned snapshot that isSnapshotCurrent can check.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.app.Application
import android.text.TextUtils
import android.util.Pair as AndroidPair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import io.reactivex.Observable
import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.discovery.viewmodel.FeedFriendInteractRepository
import com.netease.gl.compfeed.feed.util.DualFeedCoverPreloadStrategy
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.ListUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.RecommendGroupCard
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.ColumnExtInfo
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.gl.servicefeed.feed.proto.discovery.ChatGroupWeekListProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.serviceuser.proto.model.GameDualAppRole
import com.netease.gl.serviceuser.proto.model.UserAccount
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.netease.xcrash.Util

/**
 * The setters only store values. squareId, tabConfig and commercialAdEnabled are read when
 * updateCommercialAdContent starts and again in the callbacks and hooks, so a change takes effect
 * from the next fetch onward.
 */
class CircleDualColumFeedViewModel(application: Application) : FeedDataSourceViewModel<Long>(application) {
    private var isRedBookV2: Boolean = false

    /**
     * Page counter. getMaxValue resets it to 0 and getMinValue pre-increments it, returning 1, 2,
     * 3 and so on. updateCommercialAdContent treats 0 as a refresh and any other value as a
     * load-more, and steps the counter back by one when it refuses a load-more.
     */
    private var page = 0L

    /**
     * Only the first loadCachedFeeds call reads the disk cache. The flag is cleared as soon as
     * that read starts, not when it finishes.
     */
    private var firstLoad: Boolean = true
    private var appRole: UserAccount? = null
    /**
     * Built over the base class list; attachExtCards clears its cache on every refresh.
     */
    private var feedFriendInteractRepository: FeedFriendInteractRepository = FeedFriendInteractRepository(list)

    // 主接口返回的推荐卡片
    private var recommendCards: List<AdCard<*>>? = null

    // 插入广告位 准备插入
    private val extPrepareIndexAdList: MutableList<AdCard<*>> = ArrayList()

    // 插入广告位 已插入
    private val extConsumeIndexAdList: MutableList<AdCard<*>> = ArrayList()

    /**
     * Wrapped CMS cards from the last applyCmsConfigs call that produced any. An empty result
     * leaves the previous value in place, and hookAfterFetchData reattaches these cards after
     * every accepted fetch.
     */
    private var cmsConfigs: List<AppConfigWrapData>? = null

    /**
     * Set by the first applyCmsConfigs call, even one with a null list, and never reset. Until
     * then, fetched commercial ads stay pending instead of being inserted.
     */
    private var cmsConfigPrepared = false

    /**
     * Size of the list without commercial ads at the last layout. insertCommercialAds only honours
     * positions from 1 up to this size.
     */
    private var commercialAdBaseListSize: Int = 0

    /**
     * Key of the refresh whose main feed passed hookAfterFetchData for the current square. Until
     * it equals activeCommercialAdRefreshKey, load-more is refused and ads are held back.
     */
    private var commercialAdMainFeedReadyKey: CommercialAdRefreshKey? = null

    /**
     * Copy of the refreshed list taken when the main feed became ready, kept without ads.
     * applyCmsConfigs rebuilds it with CMS cards, and it is saved into CommercialAdDisplayState
     * for rollback.
     */
    private var commercialAdInitialBaseList: List<IFeed> = emptyList()

    /**
     * Receives each list that carries ads and is rebuilt outside the normal fetch path; see
     * publishCommercialAdSnapshot.
     */
    private val _commercialAdFeedSnapshotLd = MutableLiveData<CommercialAdFeedSnapshot>()

    private val commercialAdFeedSnapshotLd: LiveData<CommercialAdFeedSnapshot> = _commercialAdFeedSnapshotLd

    /**
     * Identifies one refresh. Refreshing the same square twice gives two different keys because
     * generation only grows, so comparing keys tells a stale async result from a current one.
     */
    private data class CommercialAdRefreshKey(
        val squareId: String,
        val generation: Long,
    )

    /**
     * Everything needed to put the ad layout back as it was shown. refreshCommercialAds captures
     * it and restoreCommercialAdState applies it when the new refresh is rejected.
     */
    private data class CommercialAdDisplayState(
        val refreshKey: CommercialAdRefreshKey,
        val initialBaseList: List<IFeed>,
        val baseListSize: Int,
        val hasMainFeed: Boolean,
        val pendingAds: List<CommercialAdItem>?,
        val appliedAds: List<CommercialAdItem>,
    )

    /**
     * While false, shouldHideCmsConfig hides the two config types it checks against this flag.
     */
    private var canShowHotAndScore: Boolean = false

    /**
     * While false, shouldHideCmsConfig hides the one config type it checks against this flag.
     */
    private var canShowWelfareCard: Boolean = false

    private var commercialAdEnabled = false

    private var squareId: String? = null

    private var tabConfig: AppConfigEntity? = null

    /**
     * Incremented before use in refreshCommercialAds, so the first key has generation 1.
     */
    private var commercialAdRefreshGeneration = 0L

    /**
     * Key of the refresh that is allowed to change the list. restoreCommercialAdState can move it
     * back to an earlier key.
     */
    private var activeCommercialAdRefreshKey: CommercialAdRefreshKey? = null

    /**
     * A delivered key records that a response for that key reached the main thread. An accepted
     * key also records that the response succeeded. The fetch hooks compare both with the active
     * key and clear them once the stage has been handled.
     */
    private var deliveredCommercialAdMainFeedKey: CommercialAdRefreshKey? = null

    private var acceptedCommercialAdMainFeedKey: CommercialAdRefreshKey? = null

    /**
     * The same pair for the load-more stage. Every new load-more and every refresh clears them
     * before its request starts.
     */
    private var deliveredCommercialAdLoadMoreKey: CommercialAdRefreshKey? = null

    private var acceptedCommercialAdLoadMoreKey: CommercialAdRefreshKey? = null

    /**
     * Ads fetched for the active key but not yet inserted. Null means none were fetched or they
     * were already consumed; an empty list means the fetch finished with nothing to show.
     */
    private var pendingCommercialAds: List<CommercialAdItem>? = null

    /**
     * Ads last inserted, sorted by position. Load-more and applyCmsConfigs insert them again into
     * rebuilt lists.
     */
    private var appliedCommercialAds: List<CommercialAdItem> = emptyList()

    /**
     * Set by hookCurrentFetchData on an accepted refresh. When that refresh page was empty,
     * pending ads are dropped instead of inserted.
     */
    private var commercialAdRefreshHasMainFeed = false

    /**
     * Rollback target for a rejected refresh. It is cleared once a refresh is accepted or
     * restored.
     */
    private var previousCommercialAdDisplayState: CommercialAdDisplayState? = null

    /**
     * Bumped on every published snapshot and every handled fetch while ads are enabled. An older
     * snapshot therefore fails isSnapshotCurrent even when its key still matches.
     */
    private var commercialAdContentVersion = 0L

    /**
     * The ad request of the active refresh. It is disposed when a newer refresh starts or a
     * rollback happens, so stale ad callbacks are not delivered.
     */
    private var commercialAdDisposable: Disposable? = null

    /**
     * The one load-more running while ads are enabled, paired with the LiveData its caller
     * observes in the field below. cancelInFlightLoadMore uses the pair to stop the request and
     * fail that LiveData.
     */
    private var inFlightLoadMoreDisposable: Disposable? = null

    private var inFlightLoadMoreResultLd: MutableLiveData<ApiResult<List<IFeed>>>? = null

    private val _groupRankLd = MutableLiveData<List<RankChatGroupEntity>?>()

    /**
     * Created on first use through getPreloadStrategy. The same instance serves preloading of
     * fetched pages and preloading driven by scrolling.
     */
    private val preloadStrategy by lazy { createPreloadStrategy() }

    /**
     * Config types that applyCmsConfigs lets through when isRedBookV2 is false. applyCmsConfigs
     * works on a copy, so its removals never touch this set.
     */
    private val supportCmsConfigSet = setOf(
        "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u53cc\u5217\u6d41\u5e7f\u544a\u4f4d",
        "\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f",
        "\u5c0f\u7ea2\u4e66\u5316-\u542f\u52a8\u6e38\u620f\u5361\u7247",
        "\u5c0f\u7ea2\u4e66\u5316-\u7fa4\u6392\u884c\u699c\u5361\u7247",
        "\u5c0f\u7ea2\u4e66\u5316-\u5c0f\u91d1\u521a\u4f4d\u5361\u7247",
        "\u5c0f\u7ea2\u4e66\u5316-\u6620\u5c04\u5185\u5bb9",
        "\u5c0f\u7ea2\u4e66\u5316-\u798f\u5229\u5361\u7247\u6c47\u603b",
        "\u5c0f\u7ea2\u4e66\u5316-\u6d3b\u52a8\u8d44\u6e90\u4f4d",
        "\u5c0f\u7ea2\u4e66\u5316-\u798f\u5229\u5361\u7247\u6c47\u603b",
        "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u8bc4\u5206\u699c",
        "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u70ed\u699c",
    )

    /**
     * Used when isRedBookV2 is true. It holds the same strings as supportCmsConfigSet except the
     * type that shouldHideCmsConfig checks against canShowWelfareCard, so that type never shows in
     * this mode.
     */
    private val supportCmsConfigSetV2 = setOf(
        "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u53cc\u5217\u6d41\u5e7f\u544a\u4f4d",
        "\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f",
        "\u5c0f\u7ea2\u4e66\u5316-\u542f\u52a8\u6e38\u620f\u5361\u7247",
        "\u5c0f\u7ea2\u4e66\u5316-\u7fa4\u6392\u884c\u699c\u5361\u7247",
        "\u5c0f\u7ea2\u4e66\u5316-\u5c0f\u91d1\u521a\u4f4d\u5361\u7247",
        "\u5c0f\u7ea2\u4e66\u5316-\u6620\u5c04\u5185\u5bb9",
        "\u5c0f\u7ea2\u4e66\u5316-\u6d3b\u52a8\u8d44\u6e90\u4f4d",
        "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u8bc4\u5206\u699c",
        "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u70ed\u699c",
    )

    /**
     * Types a config may resolve to in resolveRelatedCmsConfig; a related item of any other type
     * is dropped.
     */
    private val supportRelativedCmsConfigSet = setOf(
        "\u8d1f\u4e00\u5c4f-\u65b0\u670d\u65b0\u7248\u672c",
        "\u5c0f\u7ea2\u4e66\u5316-\u901a\u7528\u6218\u7ee9\u5361\u7247\u5c0f\u7ec4\u4ef6",
    )

    private val groupRankLd: LiveData<List<RankChatGroupEntity>?> = _groupRankLd

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Display entities read from the disk cache. mergeColumnExtResult shows these when a refresh
     * page comes back empty.
     */
    private var cacheList: List<IFeed> = ArrayList()

    /**
     * Resets the counter and returns 0, the value updateCommercialAdContent reads as a refresh.
     */
    override fun getMaxValue(): Long? {
        page = 0L
        return page
    }

    /**
     * Pre-increments, so the first value after a reset is 1, which is read as a load-more.
     */
    override fun getMinValue(): Long? {
        return ++page
    }

    /**
     * Runs the page fetch and converts each ApiResult through toGLResult. A null minValue counts
     * as 0, a refresh.
     */
    override fun fetchFromRepoImpl(minValue: Long?): LiveData<GLResult<List<IFeed>>> {
        return Transformations.map(updateCommercialAdContent(minValue ?: 0L)) { toGLResult(it) }
    }

    /**
     * Returns a new LiveData that receives exactly one value. The first call delivers the cached
     * display entities, or an empty list on error. Every later call delivers an empty list. The
     * first call also fills cacheList for the empty-refresh fallback.
     */
    fun loadCachedFeeds(): LiveData<List<IFeed>> {
        val resultLiveData: MutableLiveData<List<IFeed>> = MutableLiveData()

        // 初次加载读取缓存的双列流, 之后直接返回空列表
        if (firstLoad) {
            // No schedulers are set on the cache read here; the handlers use postValue, which may
            // be called from any thread.
            val disposable = feedRepo.getGameRecommendDualFeedListFromCache(squareId).subscribe(
                { result: GLResult<List<DualColumnFeedEntity>> -> onColumnFeedsFetched(resultLiveData, result) },
                { e: Throwable -> onColumnFeedsFailed(resultLiveData, e) },
            )
            firstLoad = false
            compositeDisposable.add(disposable)
        } else {
            resultLiveData.postValue(emptyList())
        }

        return resultLiveData
    }

    /**
     * Clears per-user column data that was written for another owner, then converts each cached
     * entity, dropping those that toDisplayEntity maps to null. A null specific gives an empty
     * list.
     */
    private fun onColumnFeedsFetched(
        resultLiveData: MutableLiveData<List<IFeed>>,
        result: GLResult<List<DualColumnFeedEntity>>,
    ) {
        val entities = result.specific
        val ownerUid = getCurrentOwnerUid()
        val displayEntities = ArrayList<IFeed>()
        entities?.forEach { feed ->
            resetCachedColumnInfo(feed, ownerUid)
            toDisplayEntity(feed)?.let { displayEntities.add(it) }
        }
        cacheList = displayEntities
        resultLiveData.postValue(displayEntities)
    }

    /**
     * A cached feed whose column extension was attached for another owner uid (another account or
     * the guest marker) loses its personal tag and recommend. This keeps one account's
     * personalisation from showing to another. Feeds not marked isFromCache, and feeds without a
     * feedExt, are left as they are.
     */
    private fun resetCachedColumnInfo(feed: DualColumnFeedEntity, currentOwnerUid: String) {
        val feedExt = feed.feedExt
        val cachedFromOwner = feed.isFromCache &&
            feedExt != null &&
            !TextUtils.equals(feedExt.dualColumnComicExtOwnerUid, currentOwnerUid)
        if (cachedFromOwner) {
            feed.columnInfo?.let { columnInfo ->
                columnInfo.setPersonalTag(null)
                columnInfo.setRecommend(null)
            }
        }
    }

    private fun onColumnFeedsFailed(
        resultLiveData: MutableLiveData<List<IFeed>>,
        e: Throwable,
    ) {
        resultLiveData.postValue(emptyList())
    }

    /**
     * Requests the weekly group ranking with the literal arguments 0 and 20. The date key is found
     * by stepping back getWeekOfDate(now) whole days from now. Failures, unsuccessful results and
     * null payloads all post null, which isGroupRankCard treats as no ranking data.
     */
    private fun loadGroupRank() {
        val now = System.currentTimeMillis()
        val day = now - TimeUtil.getWeekOfDate(now) * oneDay

        val disposable = getUserRepos().discoveryRepo.getChatGroupWeekList(
            0,
            20,
            squareId,
            TimeUtil.getDateString(day),
        ).compose(RxSchedulers.ioToMain()).subscribe(
            { result: ApiResult<ChatGroupWeekListProto> -> onGroupRankLoaded(result) },
            { e: Throwable -> onGroupRankFailed(e) },
        )
        compositeDisposable.add(disposable)
    }

    /**
     * Only a successful result with a payload posts its entity list, and that list may itself be
     * null or empty.
     */
    private fun onGroupRankLoaded(glResult: ApiResult<ChatGroupWeekListProto>) {
        if (glResult.data == null) {
            _groupRankLd.postValue(null)
        } else if (glResult.isSuccess) {
            val data = glResult.data!!.rankGroupEntityList
            _groupRankLd.postValue(data)
        } else {
            _groupRankLd.postValue(null)
        }
    }

    private fun onGroupRankFailed(e: Throwable) {
        _groupRankLd.postValue(null)
    }

    /**
     * Starts one page request; 0 means refresh and any other value means load-more. A refresh
     * first starts the group card, the group rank and, when enabled, a new ad refresh, so the key
     * captured below already belongs to it. The feed request retries once on error, resolves
     * column extensions off the main thread, merges them, and hands the result on the main thread
     * to onFeedsLoaded or onFeedsFailed.
     */
    protected fun updateCommercialAdContent(minValue: Long): LiveData<ApiResult<List<IFeed>>> {
        val isLoadMore = minValue != 0L
        // With ads on, only one load-more may run. The earlier one is cancelled and its stage keys
        // are cleared before deciding whether this one may start.
        if (isLoadMore && commercialAdEnabled) {
            cancelInFlightLoadMore()
            deliveredCommercialAdLoadMoreKey = null
            acceptedCommercialAdLoadMoreKey = null
            val loadMoreKey = activeCommercialAdRefreshKey
            // 首屏还未就绪时不允许加载更多
            if (loadMoreKey == null || commercialAdMainFeedReadyKey != loadMoreKey) {
                // Undo the increment from getMinValue so the next attempt asks for the same page.
                // For example, a refused page 3 sets the counter back to 2, and coerceAtLeast
                // stops it from going below 0.
                page = (page - 1).coerceAtLeast(0L)
                // The refusal is set synchronously on a new LiveData, so the caller sees UNKNOWN
                // straight away.
                return MutableLiveData<ApiResult<List<IFeed>>>().apply {
                    value = ApiResult(NetResult.UNKNOWN)
                }
            }
        }
        if (!isLoadMore) {
            loadRecommendGroupCard(tabConfig)
            loadGroupRank()
            if (commercialAdEnabled) {
                refreshCommercialAds()
            }
        }
        // Captured after refreshCommercialAds. It is null when ads are off, so the result handlers
        // skip all key bookkeeping.
        val loadMoreKey = activeCommercialAdRefreshKey.takeIf { commercialAdEnabled }
        // The square's tag, if one is configured, is sent as the only tab; otherwise no tabs are
        // sent.
        val title = ComponentRegistry.getInstance().getConfigStore().getSquareConfig(squareId)?.getTag()
        val tabs = if (title == null) emptyList() else listOf(title)
        // Read on the calling thread, so the extension cache owner is the user at request start
        // even if the uid changes before the response arrives.
        val columnExtCacheOwnerUid = getCurrentOwnerUid()

        val resultLiveData: MutableLiveData<ApiResult<List<IFeed>>> = MutableLiveData()
        // Registered before subscribing so cancelInFlightLoadMore can fail this LiveData if a
        // refresh or a newer load-more comes first.
        if (isLoadMore && commercialAdEnabled) {
            inFlightLoadMoreResultLd = resultLiveData
        }
        val disposable = feedRepo.getSquareFeeds(
            isLoadMore,
            -1,
            "",
            squareId,
            tabs,
            appRole?.let { GameDualAppRole(it.appKey, it.roleId, it.server) },
            "DUAL",
        ).retry(1L)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { resolveColumnExtFeeds(columnExtCacheOwnerUid, it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { mergeColumnExtResult(isLoadMore, it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { onFeedsLoaded(resultLiveData, loadMoreKey, isLoadMore, it) },
                { onFeedsFailed(resultLiveData, loadMoreKey, isLoadMore, it) },
            )
        // The disposable is recorded only if the handlers have not already cleared the in-flight
        // slot for this LiveData. A finished request therefore never becomes the cancellation
        // target.
        if (isLoadMore && commercialAdEnabled && inFlightLoadMoreResultLd === resultLiveData) {
            inFlightLoadMoreDisposable = disposable
        }
        compositeDisposable.add(disposable)

        return resultLiveData
    }

    /**
     * A response whose key is no longer active is discarded. A stale load-more is failed so its
     * caller stops waiting, while a stale refresh is dropped without a value. A current response
     * records the delivered key, and also the accepted key when it succeeded, for the fetch hooks
     * to read. Its recommend cards are kept only on success.
     */
    private fun onFeedsLoaded(
        resultLiveData: MutableLiveData<ApiResult<List<IFeed>>>,
        loadMoreKey: CommercialAdRefreshKey?,
        isLoadMore: Boolean,
        f: MainFeedResponse,
    ) {
        clearInFlightLoadMore(resultLiveData)
        if (loadMoreKey != null && activeCommercialAdRefreshKey != loadMoreKey) {
            if (isLoadMore) {
                // The response belongs to an outdated refresh; fail the load-more instead of delivering it.
                resultLiveData.value = ApiResult(NetResult.UNKNOWN)
            }
            return
        }
        if (loadMoreKey != null) {
            updateCommercialAdKeys(loadMoreKey, isLoadMore, f.result.isSuccess)
        }
        val cards = f.recommendCards
        recommendCards = if (!f.result.isSuccess) null else cards
        resultLiveData.value = f.result
    }

    /**
     * When no feed qualifies, the extension request is skipped and the response is paired with an
     * empty batch, so the later steps run the same way.
     */
    private fun resolveColumnExtFeeds(
        columnExtCacheOwnerUid: String,
        glResult: ApiResult<AndroidPair<List<DualColumnFeedEntity>, List<AdCard<*>>>>,
    ): Observable<Pair<ApiResult<AndroidPair<List<DualColumnFeedEntity>, List<AdCard<*>>>>, ColumnExtBatchResult>> {
        val feedIds = collectValidFeedIds(glResult.data?.first)
        return if (feedIds.isEmpty()) {
            Observable.just(glResult to ColumnExtBatchResult(emptyMap(), columnExtCacheOwnerUid))
        } else {
            fetchColumnExt(feedIds, columnExtCacheOwnerUid).map { columnExtResult ->
                pairColumnExtResult(glResult, columnExtResult)
            }
        }
    }

    private fun pairColumnExtResult(
        glResult: ApiResult<AndroidPair<List<DualColumnFeedEntity>, List<AdCard<*>>>>,
        extResult: ColumnExtBatchResult,
    ): Pair<ApiResult<AndroidPair<List<DualColumnFeedEntity>, List<AdCard<*>>>>, ColumnExtBatchResult> {
        return glResult to extResult
    }

    /**
     * Changes the fetched entities in place with their column extensions, caches a refresh page,
     * then converts the entities to display entities. The request's status is carried into the
     * returned ApiResult in every case.
     */
    private fun mergeColumnExtResult(
        isLoadMore: Boolean,
        r: Pair<ApiResult<AndroidPair<List<DualColumnFeedEntity>, List<AdCard<*>>>>, ColumnExtBatchResult>,
    ): MainFeedResponse {
        val glResult = r.first
        val columnExtResult = r.second
        val feeds = glResult.data?.first
        attachColumnExt(
            feeds = feeds.orEmpty(),
            extResult = columnExtResult,
        )
        // Saving after attachColumnExt means the cached feeds already carry the owner uid that
        // resetCachedColumnInfo compares on a later cache read.
        saveColumnExtToCache(
            isLoadMore = isLoadMore,
            feeds = feeds.orEmpty(),
            extResult = columnExtResult,
        )
        val mergedFeeds = ArrayList<IFeed>()
        feeds?.forEach { feed ->
            toDisplayEntity(feed)?.let { mergedFeeds.add(it) }
        }
        // An empty refresh page shows the cached feeds but keeps the network result status.
        if (mergedFeeds.isEmpty() && !isLoadMore) {
            mergedFeeds.addAll(cacheList)
        }
        return MainFeedResponse(
            result = ApiResult(glResult.result, mergedFeeds),
            recommendCards = glResult.data?.second,
        )
    }

    /**
     * Only playable comic-column video feeds with a non-empty id qualify. Ids are deduplicated in
     * first-seen order, so a feed that appears twice is requested once.
     */
    private fun collectValidFeedIds(feeds: List<FeedEntity>?): List<String> {
        return feeds.orEmpty()
            .asSequence()
            .filter { feed -> getComicColumnId(feed) != null && feed.id.isNotEmpty() }
            .map { feed -> feed.id.toString() }
            .toSet()
            .toList()
    }

    /**
     * Only a refresh page that received at least one extension entry is cached, converted with
     * DualColumnFeedEntity.fromList. Load-more pages never overwrite the cache.
     */
    private fun saveColumnExtToCache(
        isLoadMore: Boolean,
        feeds: List<FeedEntity>,
        extResult: ColumnExtBatchResult,
    ) {
        if (isLoadMore || feeds.isEmpty() || extResult.items.isEmpty()) {
            return
        }
        val disposable = feedRepo.saveGameRecommendDualFeedCache(squareId, DualColumnFeedEntity.fromList(feeds))
            .subscribe(
                { onCacheSaved(it) },
                { logCacheSaveError(it) },
            )
        compositeDisposable.add(disposable)
    }

    private fun onCacheSaved(it: Boolean) {
    }

    private fun logCacheSaveError(it: Throwable) {
        Logger.e(TAG, "saveColumnExtFeedsToCacheIfNeeded", it)
    }

    /**
     * Handles errors the same way onFeedsLoaded handles responses: stale ones are dropped or
     * failed, and a current one records its stage as delivered but not accepted. The reported code
     * is 400 when the device has a network and -1 when it does not, each with an empty message.
     */
    private fun onFeedsFailed(
        resultLiveData: MutableLiveData<ApiResult<List<IFeed>>>,
        loadMoreKey: CommercialAdRefreshKey?,
        isLoadMore: Boolean,
        e: Throwable,
    ) {
        clearInFlightLoadMore(resultLiveData)
        if (loadMoreKey != null && activeCommercialAdRefreshKey != loadMoreKey) {
            if (isLoadMore) {
                resultLiveData.setValue(ApiResult(NetResult.UNKNOWN))
            }
            return
        }
        if (loadMoreKey != null) {
            updateCommercialAdKeys(loadMoreKey, isLoadMore, false)
        }
        Logger.e(TAG, "fetchFromRepoImpl: ", e)
        val result = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) {
            NetResult(400, "")
        } else {
            NetResult(-1, "")
        }
        resultLiveData.setValue(ApiResult(result))
    }

    /**
     * Clears the slot only if it still belongs to this request, so the slot of a newer load-more
     * is left untouched.
     */
    private fun clearInFlightLoadMore(
        resultLiveData: MutableLiveData<*>,
    ) {
        if (inFlightLoadMoreResultLd !== resultLiveData) return
        inFlightLoadMoreDisposable = null
        inFlightLoadMoreResultLd = null
    }

    /**
     * The delivered key is always set for the stage. The accepted key is set only when the
     * response succeeded and is otherwise set to null.
     */
    private fun updateCommercialAdKeys(
        refreshKey: CommercialAdRefreshKey,
        isLoadMore: Boolean,
        accepted: Boolean,
    ) {
        if (isLoadMore) {
            deliveredCommercialAdLoadMoreKey = refreshKey
            acceptedCommercialAdLoadMoreKey = refreshKey.takeIf { accepted }
        } else {
            deliveredCommercialAdMainFeedKey = refreshKey
            acceptedCommercialAdMainFeedKey = refreshKey.takeIf { accepted }
        }
    }

    /**
     * Starts a new ad generation for the current square and saves the state being shown first. If
     * the active key's main feed is ready for this square, that layout is captured; otherwise an
     * earlier saved state for the same square is kept, so back-to-back rejected refreshes still
     * roll back to what was last shown. Every stage key, both base lists and all ads are then
     * reset for the new key.
     */
    private fun refreshCommercialAds() {
        val refreshSquareId = squareId.orEmpty()
        cancelInFlightLoadMore()
        // Remember the displayed ad state so it can be restored if this refresh is not accepted.
        val restoredDisplayState = buildCommercialAdDisplayState(refreshSquareId)
            ?: previousCommercialAdDisplayState
                ?.takeIf { it.refreshKey.squareId == refreshSquareId }
        previousCommercialAdDisplayState = restoredDisplayState
        val refreshKey = CommercialAdRefreshKey(refreshSquareId, ++commercialAdRefreshGeneration)
        activeCommercialAdRefreshKey = refreshKey
        deliveredCommercialAdMainFeedKey = null
        acceptedCommercialAdMainFeedKey = null
        deliveredCommercialAdLoadMoreKey = null
        acceptedCommercialAdLoadMoreKey = null
        commercialAdMainFeedReadyKey = null
        commercialAdInitialBaseList = emptyList()
        commercialAdBaseListSize = 0
        commercialAdRefreshHasMainFeed = false
        pendingCommercialAds = null
        appliedCommercialAds = emptyList()
        commercialAdDisposable?.dispose()
        // A blank square has nothing to request. Pending becomes an empty list, which
        // applyPendingCommercialAds consumes without inserting anything.
        if (refreshSquareId.isBlank()) {
            pendingCommercialAds = emptyList()
            return
        }

        // Errors are turned into an empty list before the schedulers, so the success handler also
        // runs for failed requests.
        val disposable = getUserRepos().adRepo.loadAdDataRx(listOf(Util.d("")), Util.d(""), refreshSquareId)
            .onErrorReturn { emptyAdCardResult(it) }
            .compose(RxSchedulers.ioToMain())
            .subscribe(
                { onAdCardsRefreshed(refreshKey, it) },
                { onAdCardsRefreshFailed(refreshKey, it) },
            )
        compositeDisposable.add(disposable)
        commercialAdDisposable = disposable
    }

    private fun onAdCardsRefreshed(
        refreshKey: CommercialAdRefreshKey,
        y: List<AdData>,
    ) {
        onCommercialAdsFetched(refreshKey, y)
    }

    private fun emptyAdCardResult(it: Throwable): List<AdData> = emptyList()

    private fun onAdCardsRefreshFailed(
        refreshKey: CommercialAdRefreshKey,
        e: Throwable,
    ) {
        onCommercialAdsFetched(refreshKey, emptyList())
    }

    /**
     * Results for any key other than the active one are ignored. Ads without an image are dropped,
     * and duplicates by uniqueKey keep the first. The set accepts a single null, so ids a, b, a,
     * null, null give the items a, b, null.
     */
    private fun onCommercialAdsFetched(
        refreshKey: CommercialAdRefreshKey,
        cards: List<AdData>,
    ) {
        if (activeCommercialAdRefreshKey != refreshKey) return
        // Keep only valid ads, one per unique key.
        val seen = HashSet<Any?>()
        val ads = cards.mapNotNull { card ->
            if (!card.image.isNullOrEmpty()) {
                CommercialAdItem(card).takeIf { seen.add(it.uniqueKey) }
            } else {
                null
            }
        }
        pendingCommercialAds = ads
        // Insert right away only when the main feed and the CMS configs are both ready.
        if (
            commercialAdMainFeedReadyKey != refreshKey ||
            !cmsConfigPrepared
        ) {
            return
        }
        // The live list is the base here, because a ready main feed means hookAfterFetchData has
        // already laid it out. Earlier ad entries are stripped so the size counts only non-ad
        // items.
        val baseList = list.filterNot(::isCommercialAdEntry).toMutableList()
        commercialAdBaseListSize = baseList.size
        applyPendingCommercialAds(baseList)
        // Published only when at least one ad fitted; otherwise the list stays as it is and no
        // content version is used up.
        if (baseList.any { it is CommercialAdItem }) {
            publishCommercialAdSnapshot(baseList)
        }
    }

    /**
     * Consumes the pending ads. Ads with a position below 1 are discarded, and the rest are sorted
     * by position; the sort is stable, so equal positions keep their fetch order. The sorted ads
     * become appliedCommercialAds and are inserted. If the refresh had no main feed content, they
     * are discarded instead.
     */
    private fun applyPendingCommercialAds(source: MutableList<IFeed>) {
        val ads = pendingCommercialAds ?: return
        if (!commercialAdRefreshHasMainFeed) {
            // No main feed content: drop the ads.
            pendingCommercialAds = null
            appliedCommercialAds = emptyList()
            return
        }
        val validAds = ads
            .filter { it.position >= 1 }
            .sortedBy { it.position }
        pendingCommercialAds = null
        appliedCommercialAds = validAds
        insertCommercialAds(source, validAds, commercialAdBaseListSize)
    }

    /**
     * Replaces the live list's contents with the snapshot and posts a copy stamped with the active
     * key and a new content version. Nothing happens when there is no active key.
     */
    private fun publishCommercialAdSnapshot(snapshot: List<IFeed>) {
        val refreshKey = activeCommercialAdRefreshKey ?: return
        commercialAdContentVersion += 1L
        list.clear()
        list.addAll(snapshot)
        _commercialAdFeedSnapshotLd.value = CommercialAdFeedSnapshot(
            squareId = refreshKey.squareId,
            generation = refreshKey.generation,
            contentVersion = commercialAdContentVersion,
            feeds = snapshot.toList(),
        )
    }

    /**
     * Returns null unless the active key belongs to this square and its main feed is ready, which
     * means an ad layout for it has been built. The lists are copied so later changes do not alter
     * the saved state.
     */
    private fun buildCommercialAdDisplayState(refreshSquareId: String): CommercialAdDisplayState? {
        val refreshKey = activeCommercialAdRefreshKey ?: return null
        return if (refreshKey.squareId == refreshSquareId && commercialAdMainFeedReadyKey == refreshKey) {
            CommercialAdDisplayState(
                refreshKey = refreshKey,
                initialBaseList = commercialAdInitialBaseList.toList(),
                baseListSize = commercialAdBaseListSize,
                hasMainFeed = commercialAdRefreshHasMainFeed,
                pendingAds = pendingCommercialAds?.toList(),
                appliedAds = appliedCommercialAds.toList(),
            )
        } else {
            null
        }
    }

    /**
     * Stops the running load-more, if there is one, and clears the load-more stage keys so a late
     * response for it cannot be taken as delivered.
     */
    private fun cancelInFlightLoadMore() {
        val resultLiveData = inFlightLoadMoreResultLd
        inFlightLoadMoreDisposable?.dispose()
        inFlightLoadMoreDisposable = null
        inFlightLoadMoreResultLd = null
        deliveredCommercialAdLoadMoreKey = null
        acceptedCommercialAdLoadMoreKey = null
        if (resultLiveData?.hasActiveObservers() == true) {
            // Fail the cancelled load-more so the list does not keep waiting for it.
            resultLiveData.value = ApiResult(NetResult.UNKNOWN)
        }
    }

    /**
     * Rolls the ad state back to the saved display state, including the active key. Responses
     * still in flight for the rejected refresh then fail the key check and are dropped. Without a
     * saved state, only the pending ads are cleared and the rejected key stays active.
     */
    private fun restoreCommercialAdState() {
        commercialAdDisposable?.dispose()
        commercialAdDisposable = null
        val displayState = previousCommercialAdDisplayState
        if (displayState == null) {
            pendingCommercialAds = null
            return
        }
        activeCommercialAdRefreshKey = displayState.refreshKey
        commercialAdMainFeedReadyKey = displayState.refreshKey
        commercialAdInitialBaseList = displayState.initialBaseList
        commercialAdBaseListSize = displayState.baseListSize
        commercialAdRefreshHasMainFeed = displayState.hasMainFeed
        pendingCommercialAds = displayState.pendingAds
        appliedCommercialAds = displayState.appliedAds
        previousCommercialAdDisplayState = null
    }

    fun getGroupRankLd() = groupRankLd

    /**
     * Applies extension data only where the backend column id equals the feed's own comic column
     * id. Mismatches, missing entries and blank ids leave the feed unchanged. A matched feed is
     * stamped with the owner uid the data was fetched for, and then its column info is merged
     * field by field.
     */
    private fun attachColumnExt(
        feeds: List<FeedEntity>,
        extResult: ColumnExtBatchResult,
    ) {
        val extInfoMap = extResult.items
        if (feeds.isEmpty() || extInfoMap.isEmpty()) {
            return
        }

        feeds.forEach { feed ->
            val columnId = getComicColumnId(feed) ?: return@forEach
            val extInfo = extInfoMap[feed.id] ?: return@forEach
            val backendComicColumnId = extInfo.columnInfo?.getColumnId()?.takeIf { it.isNotBlank() } ?: return@forEach
            if (!TextUtils.equals(columnId, backendComicColumnId)) return@forEach
            val feedExt = feed.feedExt ?: FeedExt().also {
                feed.feedExt = it
            }
            feedExt.dualColumnComicExtOwnerUid = extResult.cacheOwnerUid
            // Read before mergeColumnInfo, because copying the backend column info may replace the
            // recommend object and lose the local trend that the recommend step below restores.
            val oldColumnTrend = feed.columnInfo?.recommend?.columnTrend
            val info = mergeColumnInfo(feed, extInfo.columnInfo)
            extInfo.personalTag?.let { personalTag ->
                info?.personalTag = personalTag
            }
            extInfo.recommend?.let { recommend ->
                // Keep the local column trend when the backend recommend replaces it.
                info?.recommend = if (!oldColumnTrend.isNullOrEmpty()) {
                    recommend.copy(columnTrend = oldColumnTrend)
                } else {
                    recommend
                }
            }
            extInfo.contentTagList?.let { tagList ->
                info?.columnInfo?.columnContentTagList = tagList
            }
            extInfo.subColumnDesc?.takeIf { it.isNotEmpty() }?.let {
                feed.subColumnDesc = it
            }
        }
    }

    /**
     * Overwrites only the fields the source actually carries. A null value, or a blank id or
     * personal tag, leaves the target's current value in place.
     */
    private fun copyColumnInfo(
        target: FeedColumnInfo,
        source: FeedColumnInfo,
    ) {
        source.apply {
            columnId?.takeIf { it.isNotBlank() }?.let {
                target.columnId = it
            }
            columnInfo?.let {
                target.columnInfo = it
            }
            recommend?.let {
                target.recommend = it
            }
            comicColumnColor?.let {
                target.comicColumnColor = it
            }
            personalTag?.takeIf { it.isNotBlank() }?.let {
                target.personalTag = it
            }
        }
    }

    /**
     * Without backend info, the local info is returned unchanged. Without local info, the backend
     * object is stored on feedExt.columnInfo and returned. Otherwise the local object is updated
     * in place and returned, so the edits made later in attachColumnExt land on that instance.
     */
    private fun mergeColumnInfo(
        feed: FeedEntity,
        columnInfoFromExt: FeedColumnInfo?,
    ): FeedColumnInfo? {
        val localColumnInfo = feed.columnInfo
        if (columnInfoFromExt == null) {
            return localColumnInfo
        }
        val feedExt = feed.feedExt ?: FeedExt().also {
            feed.feedExt = it
        }
        return if (localColumnInfo == null) {
            feedExt.columnInfo = columnInfoFromExt
            columnInfoFromExt
        } else {
            // Update the existing column info in place.
            copyColumnInfo(
                target = localColumnInfo,
                source = columnInfoFromExt,
            )
            localColumnInfo
        }
    }

    /**
     * Splits the ids into chunks of COLUMN_EXT_BATCH_COUNT; for example, 120 ids make requests of
     * 50, 50 and 20. The chunks run through flatMap and every response is folded into one
     * LinkedHashMap. Responses may arrive in any order, and a later one overwrites an earlier
     * entry for the same id. The reduce emits once, after every chunk has finished.
     */
    private fun loadColumnExtBatch(feedIds: List<String>): Observable<Map<String, ColumnExtInfo?>> {
        return Observable.fromIterable(feedIds.chunked(COLUMN_EXT_BATCH_COUNT))
            .flatMap { ids: List<String> -> fetchColumnExtChunk(ids) }
            .reduce(LinkedHashMap<String, ColumnExtInfo?>()) { itemsMap: LinkedHashMap<String, ColumnExtInfo?>, items: Map<String, ColumnExtInfo?> ->
                mergeItemMaps(itemsMap, items)
            }
            .map { it: LinkedHashMap<String, ColumnExtInfo?> -> identityItemMap(it) }
            .toObservable()
    }

    /**
     * A failing chunk is logged and counts as empty, and a null payload is treated the same way.
     * One bad chunk therefore costs only its own feeds their extension data.
     */
    private fun fetchColumnExtChunk(chunk: List<String>) =
        getUserRepos().discoveryRepo.getFeedColumnExt(chunk, true, true, false)
            .map { it: ApiResult<Map<String, ColumnExtInfo?>> -> extractItemMap(it) }
            .onErrorReturn { throwable: Throwable -> emptyMapOnError(throwable) }

    private fun extractItemMap(it: ApiResult<Map<String, ColumnExtInfo?>>): Map<String, ColumnExtInfo?> {
        return it.data ?: emptyMap()
    }

    private fun emptyMapOnError(throwable: Throwable): Map<String, ColumnExtInfo?> {
        Logger.e(TAG, "loadColumnExtBatchObservable", throwable)
        return emptyMap()
    }

    private fun mergeItemMaps(
        merged: LinkedHashMap<String, ColumnExtInfo?>,
        items: Map<String, ColumnExtInfo?>,
    ): LinkedHashMap<String, ColumnExtInfo?> {
        merged.putAll(items)
        return merged
    }

    private fun identityItemMap(it: LinkedHashMap<String, ColumnExtInfo?>): Map<String, ColumnExtInfo?> {
        return it
    }

    /**
     * Tags the merged map with the owner uid that was captured at request time.
     */
    private fun fetchColumnExt(feedIds: List<String>, columnExtCacheOwnerUid: String): Observable<ColumnExtBatchResult> {
        if (feedIds.isEmpty()) {
            return Observable.just(ColumnExtBatchResult(emptyMap(), columnExtCacheOwnerUid))
        }

        val batchInfoList = loadColumnExtBatch(feedIds)
        return batchInfoList.map { newColumnExtResult(columnExtCacheOwnerUid, it) }
    }

    private fun newColumnExtResult(columnExtCacheOwnerUid: String, it: Map<String, ColumnExtInfo?>) =
        ColumnExtBatchResult(it, columnExtCacheOwnerUid)

    /**
     * Comic-column feeds get one of two fixed view types, depending on isRedBookV2. Any other feed
     * goes through FeedLayoutHelper in that mode and through DualStyleUtils otherwise. A null
     * result means the feed is not shown.
     */
    private fun toDisplayEntity(feedEntity: FeedEntity?): FeedEntity? {
        return if (isComicFeed(feedEntity)) {
            feedEntity?.setViewType(if (isRedBookV2) 19832 else 19831)
            feedEntity
        } else if (isRedBookV2) {
            FeedLayoutHelper.applyFeedViewType(feedEntity)
        } else {
            DualStyleUtils.filterAndTranTypeToDualFeedType(feedEntity)
        }
    }

    /**
     * Non-null only for a playable video feed whose column info is of comic type and has a
     * non-blank column id. This single test decides both which ids are fetched and which feeds get
     * the comic view type.
     */
    private fun getComicColumnId(feed: FeedEntity?): String? {
        if (feed == null || !isPlayableVideoFeed(feed)) {
            return null
        }
        val columnInfo = feed.columnInfo ?: return null
        if (!columnInfo.isComicType()) {
            return null
        }
        return columnInfo.getColumnId()?.takeIf { it.isNotBlank() }
    }

    private fun isCommercialAdEntry(item: IFeed) = item is CommercialAdItem

    /**
     * Inserts the recommend cards of the last main response at their 1-based positions, in list
     * order, so each insertion shifts the later indices. Only the three card types in the when are
     * inserted, and positions outside the current list are skipped. The cards are consumed, so a
     * second call before the next response inserts nothing.
     */
    private fun attachExtCards(list: MutableList<IFeed>, isRefresh: Boolean) {
        if (isRefresh) {
            feedFriendInteractRepository.clearCache()
        }
        val cards = recommendCards
        if (!cards.isNullOrEmpty()) {
            cards.forEach {
                val index = it.position - 1
                if (index < 0 || index >= list.size) {
                    // 不可以插异常的数据
                } else if (it.cardType != null) {
                    when (it.cardType) {
                        "ccLiveNew" -> list.add(index, it)
                        "circleGroup" -> list.add(index, it)
                        "topFeedVideoList" -> list.add(index, it)
                    }
                }
            }
            recommendCards = null
        }
    }

    @JvmName("obtainPreloadStrategy")
    private fun getPreloadStrategy(): DualFeedCoverPreloadStrategy {
        return preloadStrategy
    }

    private fun createPreloadStrategy(): DualFeedCoverPreloadStrategy {
        return DualFeedCoverPreloadStrategy()
    }

    /**
     * Passes one scroll event to the preload strategy together with the data source's current
     * list.
     */
    fun attachCoverPreload(recyclerView: RecyclerView) {
        getPreloadStrategy().onScroll(recyclerView, dataSource.list)
    }

    /**
     * Removes any CMS cards attached earlier, then inserts the new ones at indices 0, 6, 12 and so
     * on, counted in the growing list so that five original items separate each pair. For example,
     * 12 feeds and 3 configs give c1, f1 to f5, c2, f6 to f10, c3, f11, f12. Once an index falls
     * past the end, that config and all the ones after it are dropped.
     */
    private fun attachCmsConfigs(list: MutableList<IFeed>, cmsConfigs: List<AppConfigWrapData>) {
        if (list.size < 1) return
        list.removeAll(::isCmsConfigItem)
        // 每隔 6 个位置插入一个 CMS 卡片，没有排行数据的群排行榜卡片不插入
        var startIndex = 0
        cmsConfigs.asSequence()
            .filterNot(::isGroupRankCard)
            .forEach {
                if (startIndex <= list.size) {
                    list.add(startIndex, it)
                    startIndex += 6
                }
            }
    }

    /**
     * Positions are counted in the list as it grows, group by group, in the order the ads arrive.
     * For example, base A, B, C, D with x at 1 and y, z at 3 gives x, A, y, z, B, C, D. A position
     * above baseListSize is skipped, so a load-more that enlarges the base can make room for ads
     * that did not fit before.
     */
    private fun insertCommercialAds(
        source: MutableList<IFeed>,
        ads: List<CommercialAdItem>,
        baseListSize: Int,
    ) {
        if (!commercialAdRefreshHasMainFeed || baseListSize < 1 || ads.isEmpty()) {
            return
        }
        // Group by original insertion point while preserving the sorted order inside each slot.
        val groupedAds = ads.groupBy { it.position }
        groupedAds.forEach { (insertIndex, adsAtIndex) ->
            if (insertIndex in 1..baseListSize && insertIndex - 1 <= source.size) {
                source.addAll(insertIndex - 1, adsAtIndex)
            }
        }
    }

    private fun isCmsConfigItem(it: IFeed) = it is AppConfigWrapData

    /**
     * The role is sent with every later feed request; a null role sends none.
     */
    fun onAppRoleFetched(role: UserAccount?) {
        this.appRole = role
    }

    private fun isComicFeed(feedEntity: FeedEntity?): Boolean {
        return getComicColumnId(feedEntity) != null
    }

    /**
     * Looks only at the first media item, and excludes feeds that are still posting.
     */
    private fun isPlayableVideoFeed(feed: FeedEntity): Boolean {
        val firstMedia = feed.feedContent?.body?.medias?.firstOrNull()
        return feed.isMediaFeed && firstMedia != null && firstMedia.isVideo && !feed.isPosting
    }

    companion object {
        private const val TAG = "CircleDualColumFeedViewModel"
        private const val oneDay = 24 * 60 * 60 * 1000L
        private const val COLUMN_EXT_BATCH_COUNT = 50
        /**
         * Owner marker used when there is no uid, so guest cache entries never compare equal to a
         * signed-in user's entries.
         */
        private const val COLUMN_EXT_CACHE_GUEST_OWNER = "__guest__"
    }

    private fun getCurrentOwnerUid(): String {
        return getUid().orEmpty().takeIf { it.isNotBlank() } ?: COLUMN_EXT_CACHE_GUEST_OWNER
    }

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun setCommercialAdEnabled(commercialAdEnabled: Boolean) {
        this.commercialAdEnabled = commercialAdEnabled
    }

    fun setTabConfig(tabConfig: AppConfigEntity?) {
        this.tabConfig = tabConfig
    }

    fun setRedBookV2(isRedBookV2: Boolean) {
        this.isRedBookV2 = isRedBookV2
    }

    fun getCommercialAdFeedSnapshot(): LiveData<CommercialAdFeedSnapshot> = commercialAdFeedSnapshotLd

    /**
     * A snapshot is current only if it was built for the active key of the current square, carries
     * the latest content version, and still matches the live list item by item in both id and
     * content. With no active key, every snapshot is stale.
     */
    fun isSnapshotCurrent(snapshot: CommercialAdFeedSnapshot): Boolean {
        val refreshKey = activeCommercialAdRefreshKey ?: return false
        val localSnapshot = list
        return snapshot.squareId == squareId.orEmpty() &&
            snapshot.squareId == refreshKey.squareId &&
            snapshot.generation == refreshKey.generation &&
            snapshot.contentVersion == commercialAdContentVersion &&
            snapshot.feeds.size == localSnapshot.size &&
            snapshot.feeds.indices.all { index ->
                snapshot.feeds[index].isIdSame(localSnapshot[index]) &&
                    snapshot.feeds[index].isContentSame(localSnapshot[index])
            }
    }

    /**
     * Finishes a fetched page after the base hook runs. With ads enabled, it acts only on a stage
     * delivered for the active key, and a refresh that was delivered but rejected rolls the ad
     * state back. An accepted page is stripped of ads and gets group cards (on refresh only) and
     * CMS cards. A refresh then marks the main feed ready and applies pending ads if CMS configs
     * are in, while a load-more inserts the applied ads again. The stage keys are cleared at the
     * end, so each delivery is handled once.
     */
    override fun hookAfterFetchData(source: MutableList<IFeed>, isRefresh: Boolean): MutableList<IFeed> {
        super.hookAfterFetchData(source, isRefresh)

        val refreshKey = activeCommercialAdRefreshKey
        // This stage was not delivered for the current refresh: keep the list as it is.
        val adStageIsKnown = !commercialAdEnabled ||
            (refreshKey != null &&
                (if (isRefresh) deliveredCommercialAdMainFeedKey == refreshKey else deliveredCommercialAdLoadMoreKey == refreshKey))
        if (!adStageIsKnown) {
            return source
        }
        // The stage was delivered but not accepted: roll back to the previously displayed state.
        val stageIsAccepted = !commercialAdEnabled ||
            (if (isRefresh) acceptedCommercialAdMainFeedKey == refreshKey else acceptedCommercialAdLoadMoreKey == refreshKey)
        if (!stageIsAccepted) {
            if (isRefresh) {
                restoreCommercialAdState()
            }
            if (isRefresh) {
                deliveredCommercialAdMainFeedKey = null
                acceptedCommercialAdMainFeedKey = null
            } else {
                deliveredCommercialAdLoadMoreKey = null
                acceptedCommercialAdLoadMoreKey = null
            }
            return source
        }

        source.removeAll(::isCommercialAdEntry)
        if (isRefresh) insertExtIndexAds(source)
        cmsConfigs?.let { attachCmsConfigs(source, it) }

        // The square check stops a refresh that started for another square from marking this one
        // ready.
        if (isRefresh && refreshKey?.squareId == squareId.orEmpty()) {
            commercialAdMainFeedReadyKey = refreshKey
            commercialAdInitialBaseList = source.toList()
            commercialAdBaseListSize = source.size
            if (cmsConfigPrepared) applyPendingCommercialAds(source)
        } else if (!isRefresh && commercialAdMainFeedReadyKey == refreshKey) {
            commercialAdBaseListSize = source.size
            insertCommercialAds(
                source = source,
                ads = appliedCommercialAds,
                baseListSize = commercialAdBaseListSize,
            )
        }
        // Any handled fetch changes the list, so older snapshots become invalid. An accepted
        // refresh also drops the rollback state it no longer needs.
        if (commercialAdEnabled) {
            commercialAdContentVersion += 1L
            if (isRefresh) {
                deliveredCommercialAdMainFeedKey = null
                acceptedCommercialAdMainFeedKey = null
                previousCommercialAdDisplayState = null
            } else {
                deliveredCommercialAdLoadMoreKey = null
                acceptedCommercialAdLoadMoreKey = null
            }
        }
        return source
    }

    /**
     * With ads enabled, a refresh that does not pass the key checks returns a copy of the current
     * list, and a load-more that does not pass them returns an empty page. This hook reads the
     * stage keys that hookAfterFetchData clears at its end, so the checks can only pass while
     * those keys are still set. Accepted non-empty pages get recommend cards and cover preloading.
     */
    override fun hookCurrentFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): List<IFeed>? {
        if (commercialAdEnabled) {
            val refreshKey = activeCommercialAdRefreshKey
            if (isRefresh) {
                if (refreshKey == null) {
                    return list.toMutableList()
                }
                // Only a result of the current square that was delivered and accepted replaces the list.
                val promiseIsCurrent = refreshKey.squareId == squareId.orEmpty() &&
                    deliveredCommercialAdMainFeedKey == refreshKey &&
                    acceptedCommercialAdMainFeedKey == refreshKey
                if (!promiseIsCurrent) {
                    return list.toMutableList()
                }
                // Records whether the accepted refresh brought any items. When it brought none,
                // applyPendingCommercialAds and insertCommercialAds insert nothing.
                commercialAdRefreshHasMainFeed = !source.isNullOrEmpty()
            } else if (refreshKey == null ||
                deliveredCommercialAdLoadMoreKey != refreshKey ||
                acceptedCommercialAdLoadMoreKey != refreshKey
            ) {
                return emptyList()
            }
        }
        if (!source.isNullOrEmpty()) {
            attachExtCards(source, isRefresh)
            getPreloadStrategy().preload(source, isRefresh)
        }
        return source
    }

    private fun disposeCompositeDisposable() {
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    /**
     * Disposes every subscription this class added to compositeDisposable. Anything added to the
     * disposed composite afterwards is disposed at once.
     */
    override fun onCleared() {
        super.onCleared()
        disposeCompositeDisposable()
    }

    /**
     * Reads the rank LiveData's current value, so the rank card shows only if loadGroupRank has
     * already posted data when the CMS cards are attached. A ranking that has not loaded or has
     * failed hides the card.
     */
    private fun isGroupRankCard(it: AppConfigWrapData): Boolean {
        return it.mConfig?.type == "\u5c0f\u7ea2\u4e66\u5316-\u7fa4\u6392\u884c\u699c\u5361\u7247" &&
                _groupRankLd.value.isNullOrEmpty()
    }

    /**
     * Filters the CMS configs for this square, lays them into the list, and then rebuilds the ad
     * layout around them. The prepared flag is set first so that ads held back for the configs can
     * be applied below, even when itemList is null.
     */
    fun applyCmsConfigs(itemList: List<AppConfigEntity>?) {
        cmsConfigPrepared = true
        if (itemList != null) {
            // A copy, so the removals made in this call do not leak into the shared sets.
            val supportSet = (if (isRedBookV2) supportCmsConfigSetV2 else supportCmsConfigSet).toMutableSet()

            // The tab config's own items are considered together with the given list.
            val combined = itemList.toMutableList() + (tabConfig?.getItemList() ?: emptyList())

            val hasActivityCard = combined.any {
                it.type == "\u5c0f\u7ea2\u4e66\u5316-\u6d3b\u52a8\u8d44\u6e90\u4f4d"
            }
            // A config of the hasActivityCard type removes both the adSlotCard and aiGameCard
            // types for this call.
            if (hasActivityCard) {
                supportSet.remove("\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u53cc\u5217\u6d41\u5e7f\u544a\u4f4d")
                supportSet.remove("\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f")
            }

            val adSlotCard = combined.firstOrNull { c ->
                c.type == "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u53cc\u5217\u6d41\u5e7f\u544a\u4f4d" &&
                    !c.getItemList().isNullOrEmpty()
            }
            val aiGameCard = combined.firstOrNull { it.type == "\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f" }
            val hasAdConfig = !BeidouAdCache.get(squareId).isNullOrEmpty()
            val hasStreamAdSlot = BeidouAdCache.queryByType(squareId, "DOUBLE_COLUMN_STREAM_AD").isNotEmpty()
            // 广告位卡片有内容时，把 AI 引流游戏卡片按 showIndex 放进它的 itemList，不再单独展示
            if (adSlotCard != null && aiGameCard != null && hasAdConfig) {
                val showIndex = getShowIndex(aiGameCard)
                val existing = adSlotCard.getItemList()
                    ?.filter { it.type != "\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f" }
                    ?.toMutableList() ?: ArrayList()
                // Earlier aiGameCard entries were filtered out above so that repeated calls do not
                // stack copies. The index is clamped; for example, showIndex 5 with 2 other items
                // appends at index 2.
                existing.add(showIndex.coerceIn(0, existing.size), aiGameCard)
                adSlotCard.setItemList(existing)
                supportSet.remove("\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f")
            }

            // Hidden configs are dropped, unsupported types are removed, and related configs are
            // resolved. The rest are ordered by showIndex, with a missing index counting as 0; the
            // sort is stable, so ties keep their given order.
            val wrappedConfigs = combined.asSequence()
                .filterNot { shouldHideCmsConfig(hasStreamAdSlot, hasAdConfig, it) }
                .filter { isCmsTypeInSnapshot(supportSet, it) }
                .mapNotNull { resolveRelatedCmsConfig(it) }
                .sortedBy { it.getExt()?.showIndex ?: 0 }
                .map { AppConfigWrapData(it) }
                .toList()

            if (wrappedConfigs.isNotEmpty()) {
                cmsConfigs = wrappedConfigs
                val readySlotKey = activeCommercialAdRefreshKey
                // The live list is changed directly only when ads are off or the current square's
                // main feed is ready. Otherwise the next hookAfterFetchData attaches the stored
                // configs.
                val canApplyVisibleRefresh = !commercialAdEnabled ||
                    (commercialAdMainFeedReadyKey == readySlotKey && readySlotKey?.squareId == squareId.orEmpty())
                if (canApplyVisibleRefresh) {
                    list.removeAll(::isCommercialAdEntry)
                    attachCmsConfigs(list, wrappedConfigs)
                }
            }
        }
        val readySlotKey = activeCommercialAdRefreshKey
        // Needs a non-null active key: two null keys compare equal, but the square check then
        // fails.
        if (commercialAdMainFeedReadyKey == readySlotKey && readySlotKey?.squareId == squareId.orEmpty()) {
            // Rebuild the base lists with the CMS cards, then insert the ads again.
            val updatedBaseList = commercialAdInitialBaseList
                .filterNot(::isCommercialAdEntry)
                .toMutableList()
            cmsConfigs?.let {
                attachCmsConfigs(updatedBaseList, it)
            }
            commercialAdInitialBaseList = updatedBaseList.toList()

            val currentList = list
            val updatedSnapshot = currentList
                .filterNot(::isCommercialAdEntry)
                .toMutableList()
            commercialAdBaseListSize = updatedSnapshot.size
            // Pending ads take priority. If they were already applied, the same ads are inserted
            // again into the rebuilt list.
            if (pendingCommercialAds != null) {
                applyPendingCommercialAds(updatedSnapshot)
            } else if (appliedCommercialAds.isNotEmpty()) {
                insertCommercialAds(
                    source = updatedSnapshot,
                    ads = appliedCommercialAds,
                    baseListSize = commercialAdBaseListSize,
                )
            }
            // Published even when there are no ads, so observers always receive the list with the
            // new CMS cards.
            publishCommercialAdSnapshot(updatedSnapshot)
        }
    }

    /**
     * A missing or non-positive index becomes 0, the front of the ad slot's item list.
     */
    private fun getShowIndex(inner: AppConfigEntity): Int {
        val idx = inner.getExt()?.showIndex ?: 0
        return if (idx > 0) idx else 0
    }

    /**
     * A config is hidden in four cases. The adSlotCard type is hidden when it has no items and the
     * ad cache has no stream slot. The aiGameCard type is hidden when there is neither an ad
     * config nor a stream slot. The type gated by canShowWelfareCard is hidden when it has no
     * items, the flag is off, or IncentiveTaskSwitchHelper.getIsNewTask is true for the square.
     * The two types gated by canShowHotAndScore are hidden while that flag is off.
     */
    private fun shouldHideCmsConfig(
        hasStreamAdSlot: Boolean,
        hasAdConfig: Boolean,
        it: AppConfigEntity,
    ): Boolean {
        if (it.type == "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u53cc\u5217\u6d41\u5e7f\u544a\u4f4d" &&
            it.getItemList().isNullOrEmpty() &&
            !hasStreamAdSlot
        ) {
            return true
        }
        if (it.type == "\u53cc\u5217\u6d41-AI\u5f15\u6d41\u6e38\u620f" &&
            !hasAdConfig &&
            !hasStreamAdSlot
        ) {
            return true
        }
        if (it.type == "\u5c0f\u7ea2\u4e66\u5316-\u798f\u5229\u5361\u7247\u6c47\u603b" &&
            (it.getItemList().isNullOrEmpty() ||
                IncentiveTaskSwitchHelper.getIsNewTask(squareId) ||
                !canShowWelfareCard)
        ) {
            return true
        }
        if ((it.type == "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u8bc4\u5206\u699c" ||
                it.type == "\u89c6\u9891\u5316\u9996\u9875\u6846\u67b6-\u70ed\u699c") &&
            !canShowHotAndScore
        ) {
            return true
        }
        return false
    }

    private fun isCmsTypeInSnapshot(cmsTypeSnapshot: Set<String>, it: AppConfigEntity) = it.type in cmsTypeSnapshot

    /**
     * Configs of the one type checked here stand for the item of the square's component config
     * with the same id. That item is returned only if its type is in supportRelativedCmsConfigSet;
     * otherwise null drops it. If the component config is missing or has another id, the config
     * passes through unchanged, as configs of every other type do.
     */
    private fun resolveRelatedCmsConfig(config: AppConfigEntity): AppConfigEntity? {
        if (config.type == "\u5c0f\u7ea2\u4e66\u5316-\u6620\u5c04\u5185\u5bb9") {
            val componentConfig = ComponentRegistry.getInstance().getConfigStore().getSquareConfig(squareId)
            if (componentConfig != null && TextUtils.equals(componentConfig.id, squareId)) {
                val related = ListUtil.find(componentConfig.getItemList()) { item: AppConfigEntity ->
                    TextUtils.equals(item.id, config.id)
                }
                return related?.takeIf { it.type in supportRelativedCmsConfigSet }
            }
        }
        return config
    }

    fun setCanShowHotAndScore(canShowHotAndScore: Boolean) {
        this.canShowHotAndScore = canShowHotAndScore
    }

    fun setCanShowWelfareCard(canShowWelfareCard: Boolean) {
        this.canShowWelfareCard = canShowWelfareCard
    }

    /**
     * 加载推荐群组卡片
     */
    private fun loadRecommendGroupCard(tabConfig: AppConfigEntity?) {
        tabConfig ?: return
        tabConfig.getExt() ?: return
        // Cleared before the new request, but only when the tab config and its ext exist;
        // otherwise the cards from an earlier call stay prepared.
        extPrepareIndexAdList.clear()

        // The result arrives asynchronously, so its card reaches a list only through a later
        // insertExtIndexAds call on refresh.
        tabConfig.getExt()?.recommendGroupCard?.let { adGroupCardConfig ->
            val disposable = feedRepo
                .loadAdGroupData(squareId, adGroupCardConfig.getGroupQuery())
                .subscribe(
                    { addGroupCardToExtList(adGroupCardConfig, it) },
                    { e: Throwable -> Logger.e(TAG, "loadRecommendGroupCard", e) },
                )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Builds one group card at the configured index. A missing index or an empty result adds
     * nothing, and any exception while building the card is caught and the card skipped. New cards
     * go to the front of the prepared list.
     */
    private fun addGroupCardToExtList(adGroupCardConfig: RecommendGroupCard, ads: List<*>) {
        if (adGroupCardConfig.getGroupCardIndex() != null && ads.isNotEmpty()) {
            val adData = AdData().apply {
                setExt(adGroupCardConfig.getGroupCardUnread())
            }
            try {
                val position = adGroupCardConfig.getGroupCardIndex()!!.toInt()
                val card = AdCard(
                    ads,
                    "circleGroup",
                    adData,
                    position,
                    "",
                    adGroupCardConfig.getGroupCardTitle(),
                )
                // 已有相同内容的卡片时忽略
                extPrepareIndexAdList.firstOrNull {
                    card.isContentSame(it)
                } ?: extPrepareIndexAdList.add(0, card)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否需要成组卡片插入数据
     */
    private fun insertExtIndexAds(list: MutableList<IFeed>?) {
        // Removing the previous cards by equality keeps the same card from appearing twice.
        // Positions are 1-based and must point inside the current list, so a card is never
        // appended at the end. Cards are inserted in order, so each insertion shifts the ones
        // after it.
        if (list != null && extPrepareIndexAdList.isNotEmpty()) {
            try {
                // 先移除上次插入的卡片
                val iterator = extConsumeIndexAdList.iterator()
                while (iterator.hasNext()) {
                    val cachedCard = iterator.next()
                    list.remove(cachedCard)
                    iterator.remove()
                }
                extPrepareIndexAdList.forEach {
                    val index = it.position - 1
                    if (index in 0..list.size - 1) {
                        list.add(index, it)
                        // 记录已插入的卡片
                        extConsumeIndexAdList.add(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A published list together with the key and content version it was built under; check it with
     * isSnapshotCurrent before using it.
     */
    data class CommercialAdFeedSnapshot(
        val squareId: String,
        val generation: Long,
        val contentVersion: Long,
        val feeds: List<IFeed>,
    )

    /**
     * Carries the merged page and the response's recommend cards from the background chain to
     * onFeedsLoaded, which keeps the cards only on success.
     */
    private data class MainFeedResponse(
        val result: ApiResult<List<IFeed>>,
        val recommendCards: List<AdCard<*>>?,
    )

    /**
     * Extension entries by feed id, tagged with the owner uid they were fetched for.
     */
    private data class ColumnExtBatchResult(
        val items: Map<String, ColumnExtInfo?>,
        val cacheOwnerUid: String,
    )

    /** A square's commercial ad, as an ad card of the feed list: [uniqueKey] is the ad's id. */
    private class CommercialAdItem(data: AdData) :
        AdCard<AdData>(data, data.adCardType, data, data.position, data.image, data.reason) {
        /**
         * Null when the ad has no resource; onCommercialAdsFetched then keeps only the first ad
         * like that.
         */
        val uniqueKey: String? get() = adResource?.id
    }
}

/** The feed lists read GLResult; the request's NetResult is carried over with its error. */
internal fun toGLResult(result: ApiResult<List<IFeed>>): GLResult<List<IFeed>> {
    val netResult = result.result
    // A communication error, when present, takes precedence over the plain code and message.
    val protoResult = netResult.commError?.let { GLProtoResult(it) }
        ?: GLProtoResult(netResult.code, netResult.message)
    return GLResult(protoResult, result.data)
}
