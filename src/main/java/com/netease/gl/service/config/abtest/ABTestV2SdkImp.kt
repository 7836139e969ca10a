package com.netease.gl.service.config.abtest

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.config.config.ConfigUtil
import com.netease.gl.serviceconfig.abtest.ABTargetResolution
import com.netease.gl.serviceconfig.abtest.ABTargetResolutionStatus
import com.netease.gl.serviceconfig.abtest.ABTestApi
import com.netease.gl.serviceconfig.abtest.ABTestContext
import com.netease.gl.serviceconfig.abtest.ABTestExecutor
import com.netease.gl.serviceconfig.abtest.ABTestMatchResult
import com.netease.gl.serviceconfig.abtest.ABTestResult
import com.netease.gl.serviceconfig.abtest.ABTestSnInfo
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.result.NetResult
import ih.PageLogProvider
import java.util.concurrent.ConcurrentHashMap
import api.ApiResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.serviceaccount.event.AuthEvent

// Observable / ObservableSource 为 RxJava 的 Observable / ObservableSource：A0=just，k0=flatMap，C0=map，Z=doOnNext，
// O0=onErrorReturn，P0=onErrorReturnItem，s0=fromCallable，j1=subscribeOn，f0=error
object ABTestV2SdkImp : ABTestApi {

    private const val TAG = "ABTestV2SdkImp"
    private const val PRODUCT = "A19"
    private const val REQUEST_INTERNAL = 10000L  // 同一 prefix 的请求间隔（毫秒）
    private const val TARGET_INCENTIVE_PENDENT_NEW_ON = "on"

    private val videoPlayerAggregationTypes = listOf(
        ABTestType.VIDEO_TCP_BACKPRESSURE,
        ABTestType.VIDEO_PLAYER_CLARITY_ADJUSTMENT,
        ABTestType.VIDEO_RESUME_ON_CLICK,
        ABTestType.VIDEO_RESUME_CROSS_EP_TIP
    )

    // sceneSn -> 是否有运行中的实验
    private val sceneSnCache = ConcurrentHashMap<String, Boolean>()
    // prefix -> 上次请求时间（SystemClock.elapsedRealtime()），用于限流
    private val sceneSnRequestTime = ConcurrentHashMap<String, Long>()

    /**
     * The repo is read through a lambda, so a repo set later by initABTestRepo is picked up on
     * each resolve.
     */
    private val cacheStore = ABTestCacheStore(
        ABTargetResolver(
            abTestRepoProvider = { abTestRepo },
            currentUidProvider = { RepoHelper.getUid() },
            currentDeviceIdProvider = { PageLogProvider.getUdid() },
            contextDataProvider = { toJsonObject(ABTestContext(product = PRODUCT)) },
            onResolveError = { message, throwable ->
                Logger.error(TAG, message, throwable)
            },
        )
    )
    private val targetResolutionResolver = cacheStore.resolver
    /**
     * Sources are tried in a fixed order: preset, then local, then remote. The elvis checks
     * whether an Observable was returned at all, not the value it emits.
     */
    private val comicInterstitialAdABEntryPoints = ComicInterstitialAdABEntryPoints { byUser, type, target, forceReq ->
        ABTestTargetProvider.findPresetMatch(byUser, type, target, forceReq)
            ?: ABTestTargetProvider.findLocalMatch(byUser, type, target, forceReq)
            ?: getTargetByTypeAndValue(byUser, type, target, forceReq)
    }

    /**
     * Registration runs once, when the object is first accessed. Login events sent before that are
     * not received.
     */
    init {
        EventBusHelper.register(this)
    }

    private val appContext: Context by lazy { ContextProvider.getGlobalContext() }

    /**
     * abTestRepo is read from Rx callbacks on other threads, so writes in initABTestRepo must be
     * visible there.
     */
    @Volatile
    private var abTestRepo: ABTestExecutor? = null
    /**
     * lastUid is read and written only in onEvent, which runs on the main thread.
     */
    private var lastUid: String? = null

    override fun initABTestRepo(repo: Any, repos: Any): ABTestExecutor {
        // Only the concrete UserRepoImp/UserRepos pair is accepted. Anything else throws before
        // abTestRepo is replaced.
        if (repo !is UserRepoImp || repos !is UserRepos) {
            throw IllegalArgumentException("repo must be UserRepoImp and repos must be UserRepos")
        }
        val sdkRepo = ABTestRepoImp(repo, repos)
        this.abTestRepo = sdkRepo
        return sdkRepo
    }

    override fun isComicInterstitialAdSecondaryEntryOn(forceReq: Boolean): Observable<Boolean> =
        comicInterstitialAdABEntryPoints.isSecondaryEntryOn(forceReq)

    override fun getComicInterstitialAd(forceReq: Boolean): Observable<String> =
        getTarget(byUser = true, type = ABTestType.COMIC_INTERSTITIAL_AD, forceReq = forceReq)

    override fun isComicInterstitialAdPrimaryEntryOn(forceReq: Boolean): Observable<Boolean> =
        comicInterstitialAdABEntryPoints.isPrimaryEntryOn(forceReq)

    override fun isComicInterstitialAdTertiaryEntryOn(forceReq: Boolean): Observable<Boolean> =
        comicInterstitialAdABEntryPoints.isTertiaryEntryOn(forceReq)

    override fun getTargetResolution(byUser: Boolean, type: ABTestType?, forceReq: Boolean): Observable<ABTargetResolution> =
        targetResolutionResolver.resolve(byUser, type, forceReq)

    override fun isVideoResumeOnClickMatched(): Boolean = this.isABTestMatched(
        byUser = true, squareId = null, type = ABTestType.VIDEO_RESUME_ON_CLICK, default = ABTestType.VIDEO_RESUME_ON_CLICK.default, target = "on"
    )

    override fun isVideoResumeCrossEpTipMatched(): Boolean = this.isABTestMatched(
        byUser = true, squareId = null, type = ABTestType.VIDEO_RESUME_CROSS_EP_TIP, default = ABTestType.VIDEO_RESUME_CROSS_EP_TIP.default, target = "on"
    )

    override fun getDefaultContext(): ABTestContext =
        ABTestContext(product = PRODUCT)

    /**
     * The result lists the sceneSns whose value is "on". It does not list ABTestType values.
     */
    override fun getVideoPlayerAggregationTargets(forceReq: Boolean): Observable<List<String>> =
        getTargetsByList(byUser = true, typeList = videoPlayerAggregationTypes, target = "on", forceReq = forceReq)


    override fun isKandianFollowedAnchorOn(): Observable<Boolean> =
        getTargetByTypeAndValue(true, ABTestType.KANDIAN_FOLLOWED_ANCHOR, "on", false)

    override fun getIncentivePlaza(forceReq: Boolean): Observable<String> =
        getTarget(byUser = true, type = ABTestType.INCENTIVE_PLAZA, forceReq = forceReq)

    override fun getRecommendReasonComment(forceReq: Boolean): Observable<String> =
        getTarget(byUser = true, type = ABTestType.RECOMMEND_REASON_COMMENT, forceReq = forceReq)

    override fun getRecommendReasonDoubleCol(forceReq: Boolean): Observable<String> =
        getTarget(byUser = true, type = ABTestType.RECOMMEND_REASON_DOUBLE_COL, forceReq = forceReq)

    override fun getComicInterstitialAdV2(forceReq: Boolean): Observable<String> =
        requestResolvedTarget(type = ABTestType.COMIC_INTERSTITIAL_AD_V2, forceReq = forceReq)

    override fun isAiAssistantOn(squareId: String?, forceReq: Boolean): Observable<Boolean> =
        isSquareTargetMatched(
            byUser = true,
            squareId = squareId,
            type = ABTestType.AI_ASSISTANT,
            target = TARGET_INCENTIVE_PENDENT_NEW_ON,
            forceReq = forceReq
        )

    override fun isMainPageWidgetOn(squareId: String?, forceReq: Boolean): Observable<Boolean> =
        isSquareTargetMatched(
            byUser = true,
            squareId = squareId,
            type = ABTestType.MAIN_PAGE_WIDGET,
            target = TARGET_INCENTIVE_PENDENT_NEW_ON,
            forceReq = forceReq
        )

    override fun isIncentivePendentNewOn(squareId: String?, forceReq: Boolean): Observable<Boolean> =
        isSquareTargetMatched(
            byUser = true,
            squareId = squareId,
            type = ABTestType.INCENTIVE_PENDENT_NEW,
            target = TARGET_INCENTIVE_PENDENT_NEW_ON,
            forceReq = forceReq
        ).onErrorReturnItem(false)

    override fun checkDrinkTaskEnabled(squareId: String?, forceReq: Boolean): Observable<Boolean> {
        // With no squareId the config lookup is skipped. Otherwise fromCallable defers the lookup
        // until subscription and runs it on the scheduler given to subscribeOn.
        if (squareId.isNullOrEmpty()) return Observable.just(false)
        return Observable.fromCallable { isDrinkTaskEnabled(squareId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun isSquareTargetMatched(
        byUser: Boolean,
        squareId: String?,
        type: ABTestType?,
        target: String?,
        forceReq: Boolean
    ): Observable<Boolean> {
        // With no squareId this flag is false. getSquareTarget instead returns the type's default
        // in the same case.
        if (squareId.isNullOrEmpty()) return Observable.just(false)
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default
        val resolvedCacheKey = buildCacheKey(squareId, sceneSn, key)

        return this.getTargetWithContextData(byUser, sceneSn, key, ABTestContext(squareId = squareId), default, target, resolvedCacheKey, forceReq)
    }

    override fun isSquareScoreRankBoard(squareId: String?, forceReq: Boolean): Observable<Boolean> =
        getSquareTarget(byUser = true, squareId = squareId, type = ABTestType.SQUARE_WIDGET_RANKING_BOARD, forceReq = forceReq)
            .map { isScoreRankKey(it) }

    override fun isSquareHotRankBoard(squareId: String?, forceReq: Boolean): Observable<Boolean> =
        getSquareTarget(byUser = true, squareId = squareId, type = ABTestType.SQUARE_WIDGET_RANKING_BOARD, forceReq = forceReq)
            .map { isHotRankKey(it) }
    private fun isScoreRankKey(key: String): Boolean = key.contains("scoreRank")

    private fun isHotRankKey(key: String): Boolean = key.contains("hotRank")


    override fun getSquareScanEntrance(squareId: String?, forceReq: Boolean): Observable<String> =
        getSquareTarget(byUser = false, squareId = squareId, type = ABTestType.SQUARE_SCAN_ENTRANCE, forceReq = forceReq)

    override fun getSquareRedbookTopTab(squareId: String?, forceReq: Boolean): Observable<String> =
        getSquareTarget(byUser = true, squareId = squareId, type = ABTestType.SQUARE_REDBOOK_TOP_TAB, forceReq = forceReq)

    override fun isSearchHistoryOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.SEARCH_HISTORY, target = "on", forceReq = forceReq)

    override fun isImInAppPushOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.IM_IN_APP_PUSH, target = "on", forceReq = forceReq)

    override fun isTabStrategyEnableOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.TAB_STRATEGY_ENABLE, target = "on", forceReq = forceReq)

    /**
     * Errors become false instead of reaching the subscriber.
     */
    override fun isFeedbackCardOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.FEEDBACK_CARD, target = "on", forceReq = forceReq).onErrorReturnItem(false)

    override fun isFloaterVideoPipOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(
            byUser = true,
            type = ABTestType.FLOATER_VIDEO_PIP_SW,
            target = "on",
            forceReq = forceReq
        ).onErrorReturnItem(false)

    override fun getComicBingeWatch(forceReq: Boolean): Observable<String> =
        getTarget(byUser = true, type = ABTestType.COMIC_BINGE_WATCH, forceReq = forceReq)

    override fun isVideoResumeOnClickOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.VIDEO_RESUME_ON_CLICK, target = "on", forceReq = forceReq)

    override fun isDanmakuAllOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.DANMAKU_ALL_ON, target = "on", forceReq = forceReq)

    override fun getCachedTarget(
        byUser: Boolean, squareId: String?, type: ABTestType?, default: String?
    ): String? {
        val sceneSn = type?.sceneSn
        val key = type?.key
        val resolvedCacheKey = buildCacheKey(squareId, sceneSn, key)
        // Only an all-empty key falls back to default. With a non-empty key and no cache entry
        // this returns null, not default.
        return if (resolvedCacheKey.isNotEmpty()) {
            cacheStore.cacheFor(byUser)[resolvedCacheKey]
        } else {
            default
        }
    }

    override fun isABTestMatched(
        byUser: Boolean, squareId: String?, type: ABTestType?, default: String?, target: String?
    ): Boolean {
        // A cache miss yields null here, so the result is false for any non-null target and true
        // only when target is null as well.
        return target == getCachedTarget(byUser, squareId, type, default)
    }

    override fun isCircleTopPullAdOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.CIRCLE_TOP_PULL_AD, target = "on", forceReq = forceReq)

    override fun isComicStrengthenEntryOn(forceReq: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = true, type = ABTestType.COMIC_STRENGTHEN_ENTRY, target = "on", forceReq = forceReq)

    override fun isSceneScoreCommentLabelSummaryOn(squareId: String?, forceReq: Boolean): Observable<Boolean> =
        isSquareTargetMatched(
            byUser = true,
            squareId = squareId,
            type = ABTestType.SCENE_SCORE_COMMENT_LABEL_SUMMARY,
            target = "on",
            forceReq = forceReq
        )

    override fun getSquareTarget(
        byUser: Boolean, squareId: String?, type: ABTestType?, forceReq: Boolean
    ): Observable<String> {
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default
        // The square context needs a squareId, so without one no cache lookup or request happens.
        if (squareId.isNullOrEmpty()) return Observable.just(default)
        val resolvedCacheKey = buildCacheKey(squareId, sceneSn, key)
        return this.getTargetWithContext(byUser, sceneSn, key, ABTestContext(squareId = squareId), default, resolvedCacheKey, forceReq)
    }

    override fun getTarget(
        byUser: Boolean, type: ABTestType?, forceReq: Boolean
    ): Observable<String> {
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default
        val resolvedCacheKey = buildCacheKey(null, sceneSn, key)
        return this.getTargetWithContext(byUser, sceneSn, key, ABTestContext(product = PRODUCT), default, resolvedCacheKey, forceReq)
    }

    fun getTargetWithContext(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: ABTestContext, default: String?,
        cacheKey: String?, forceReq: Boolean
    ): Observable<String> {
        return getTargetWithCacheInner(byUser, sceneSn, key, toJsonObject(contextData), default, cacheKey, forceReq)
    }

    override fun isGlobalComicWatchHistoryMyTabOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.GLOBAL_COMIC_WATCH_HISTORY_MYTAB, target = "on", forceReq = forceReq
        )
    }


    override fun isSceneScoreRankingTopicAdOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.SCENE_SCORE_RANKING_TOPIC_AD, target = "on", forceReq = forceReq
        )
    }

    override fun isGlobalComicSquareTabSlideHideBarOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true,
            type = ABTestType.GLOBAL_COMIC_SQUARE_TAB_SLIDE_HIDE_BAR, target = "on", forceReq = forceReq
        )
    }

    override fun isGlobalComicSquareTabClickFullscreenOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true,
            type = ABTestType.GLOBAL_COMIC_SQUARE_TAB_CLICK_FULLSCREEN, target = "on", forceReq = forceReq
        )
    }

    override fun isGlobalComicTab2ClickFullscreenOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true,
            type = ABTestType.GLOBAL_COMIC_TAB2_CLICK_FULLSCREEN, target = "on", forceReq = forceReq
        )
    }

    override fun isGlobalComicVideoCommentDarkMode(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true,
            type = ABTestType.GLOBAL_COMIC_VIDEO_COMMENT_COLOR_MODE, target = "dark", forceReq = forceReq
        )
    }

    override fun getRecommendReasonImmersiveFlow(forceReq: Boolean): Observable<String> {
        return getTarget(byUser = true, type = ABTestType.RECOMMEND_REASON_IMMERSIVE_FLOW, forceReq = forceReq)
    }

    override fun getGlobalComicDramaIndicator(forceReq: Boolean): Observable<String> {
        return getTarget(byUser = true, type = ABTestType.GLOBAL_COMIC_DRAMA_INDICATOR, forceReq = forceReq)
    }

    override fun getCommentVipLevel(forceReq: Boolean): Observable<String> {
        return getTarget(byUser = true, type = ABTestType.COMMENT_VIP_LEVEL, forceReq = forceReq)
    }

    override fun isGameReturnGiftsOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(byUser = true, type = ABTestType.GAME_RETURN_GIFTS, target = "on", forceReq = forceReq)
    }

    override fun isSignInAiEntranceOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(byUser = true, type = ABTestType.SIGN_IN_AI_ENTRANCE, target = "on", forceReq = forceReq)
    }

    override fun getGameDownloadUiIteration(forceReq: Boolean): Observable<String> {
        return getTarget(byUser = true, type = ABTestType.GAME_DOWNLOAD_UI_ITERATION, forceReq = forceReq)
    }

    override fun isSidebarAiOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(byUser = true, type = ABTestType.SIDEBAR_AI, target = "on", forceReq = forceReq)
    }

    override fun isGlobalComicPlayFirstSquareOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.GLOBAL_COMIC_PLAY_FIRST_SQUARE, target = "on", forceReq = forceReq
        )
    }

    override fun isMiniGameGameTabOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.MINI_GAME_GAME_TAB, target = "on", forceReq = forceReq
        )
    }

    override fun isMiniGameSidebarOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.MINI_GAME_SIDEBAR, target = "on", forceReq = forceReq
        )
    }

    override fun isActTimerOptimizeOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.ACT_TIMER_OPTIMIZE, target = "on", forceReq = forceReq
        )
    }

    override fun isMeActivityAdExtendOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.ME_ACTIVITY_AD_EXTEND, target = "on", forceReq = forceReq
        )
    }

    override fun isLiveRoomVoteCardOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.LIVE_ROOM_VOTE_CARD, target = "on", forceReq = forceReq
        )
    }

    override fun isFeedCommentAlgoSortOn(forceReq: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = true, type = ABTestType.FEED_COMMENT_ALGO_SORT, target = "on", forceReq = forceReq
        )
    }

    override fun getComicInterstitialAdFullscreen(forceReq: Boolean): Observable<String> = requestResolvedTarget(
        type = ABTestType.COMIC_INTERSTITIAL_AD_FULLSCREEN,
        forceReq = forceReq,
    )

    override fun getComicInterstitialAdRoll(forceReq: Boolean): Observable<String> = requestResolvedTarget(
        type = ABTestType.COMIC_INTERSTITIAL_AD_ROLL,
        forceReq = forceReq,
    )

    override fun getComicInterstitialAdRedpacket(forceReq: Boolean): Observable<String> = requestResolvedTarget(
        type = ABTestType.COMIC_INTERSTITIAL_AD_REDPACKET,
        forceReq = forceReq,
    )


    override fun reset() {
       // Only cacheStore is cleared. sceneSnCache keeps scene enablement flags across logout and
       // user switches.
       cacheStore.clear()

    }

    /**
     * 登出或切换用户时清空缓存。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // The comparison must run before lastUid is updated. A logout always clears the cache. A
        // login clears it only when the uid differs from the last event's, and that includes the
        // first event, where lastUid is null.
        if (!event.isLoggedIn || lastUid != RepoHelper.getUid()) {
            reset()
        }
        lastUid = RepoHelper.getUid()
    }

    /**
     * 按 prefix 拉取运行中的实验列表，并把每个 sceneSn 是否有实验写入 sceneSnCache。
     * 请求失败时返回空列表。
     */
    private fun fetchSceneSnInfo(
        sceneSn: String
    ): Observable<List<ABTestSnInfo>> {
      // onErrorReturn comes before doOnNext, so a failed request logs an empty list and leaves
      // sceneSnCache untouched. A null repo also yields an empty list.
      val t = abTestRepo?.getRunningABTestList(sceneSn)
            ?.onErrorReturn { emptyList() }
            ?.Z { result ->
                Logger.info(TAG, "getRunningABTestList: prefix=$sceneSn 返回条数=${result?.size ?: 0} sceneSnList=${result?.map { it.sceneSn }}")
                // 更新 sceneSnCache
                result?.forEach { info ->
                    val infoSceneSn = info.sceneSn ?: return@forEach
                    // A scene counts as enabled only when it has at least one abTestInfo. Entries
                    // without a sceneSn are skipped.
                    sceneSnCache[infoSceneSn] = !info.abTestInfos.isNullOrEmpty()
                }
            }
        return t ?: Observable.just(emptyList())
    }

    /**
     * 从 sceneSn 中提取请求 prefix：以 "|" 分段，取最后一段。
     */
    private fun extractPrefix(sceneSn: String?): String? {
        if (sceneSn.isNullOrEmpty()) return null
        return try {
            // split always returns at least one element, so last() works. "x|y|z" gives "z", and a
            // value without "|" comes back whole.
            sceneSn.split("|").last()
        } catch (e: Exception) {
            null
        }
    }

    // 先读缓存，未命中或强制刷新时请求远端
    override fun getTargetWithCacheInner(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: JsonObject?, default: String?,
        cacheKey: String?, forceReq: Boolean
    ): Observable<String> {
        // Without a non-empty default there is nothing to fall back to, so no cache read or
        // request is made.
        if (sceneSn.isNullOrEmpty() || key.isNullOrEmpty() || default.isNullOrEmpty()) {
            // 参数不全：返回 default
            return Observable.just(default)
        }
        // 1. 有缓存且不强制刷新：直接返回，不发请求
        if (!cacheKey.isNullOrEmpty() && !forceReq) {
            val cached = cacheStore.cacheFor(byUser)[cacheKey]
            if (cached != null) {
                Logger.info(TAG, "getABTestTarget(cache): sceneSn=$sceneSn key=$key value=$cached")
                return Observable.just(normalizeTarget(sceneSn, cached))
            }
        }
        // 2. 请求远端，失败或未开启时回退 default
        return requestSceneSnTarget(byUser, sceneSn, contextData)
            .map { result -> handleTargetResult(default, cacheKey, byUser, sceneSn, contextData, key, result) }
    }

    fun getTargetWithContextData(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: ABTestContext, default: String?,
        target: String?, cacheKey: String?, forceReq: Boolean
    ): Observable<Boolean> {
        return getTargetWithCache(byUser, sceneSn, key, toJsonObject(contextData), default, target, cacheKey, forceReq)
    }

    /**
     * 批量获取 [typeList] 的 ABTest 值，返回值等于 [target] 的 sceneSn 列表。
     */
    fun getTargetsByList(
        byUser: Boolean,
        typeList: List<ABTestType>?,
        target: String?,
        forceReq: Boolean,
    ): Observable<List<String>> {
        val targetContextJson = toJsonObject(ABTestContext(product = PRODUCT))
        return getTargetsForTypes(byUser, typeList, targetContextJson, null, forceReq).map { mapResult ->
            // 取出命中 target 的 sceneSn
            mapResult.filterValues {
                // Order follows insertion into the result map: cache hits first in typeList order,
                // then remote entries in reply order, then defaults. It does not follow typeList
                // order.
                TextUtils.equals(target, it)
            }.keys.toList()
        }
    }

    /**
     * 批量获取一组 ABTest 值：先读缓存，未命中的 sceneSn 一次性请求远端，
     * 远端没有结果的用默认值填充，并把结果写入缓存。
     * 返回 sceneSn -> target。
     */
    fun getTargetsForTypes(
        byUser: Boolean,
        abTestTypeList: List<ABTestType>?,
        contextData: JsonObject?,
        squareId: String?,
        forceReq: Boolean,
    ): Observable<Map<String, String>> {
        // Types with an empty sceneSn, key or default are dropped here and never appear in the
        // returned map.
        val types = abTestTypeList?.filter { it.sceneSn.isNotEmpty() && it.key.isNotEmpty() && it.default.isNotEmpty() }
        if (types.isNullOrEmpty()) return Observable.just(emptyMap())

        // Results are keyed by sceneSn, not cache key, so two types sharing a sceneSn share one
        // slot and the later one wins.
        val result = mutableMapOf<String, String>()
        // 1. 缓存命中
        if (!forceReq) {
            for (type in types) {
                val cacheKey = buildCacheKey(squareId, type.sceneSn, type.key)
                if (cacheKey.isNotEmpty()) {
                    cacheStore.cacheFor(byUser)[cacheKey]?.let { cachedValue ->
                        result[type.sceneSn] = normalizeTarget(type.sceneSn, cachedValue)
                    }
                }
            }
        }
        // Cached empty strings count as misses, so those types are requested again.
        val cacheMissed = types.filter { result[it.sceneSn].isNullOrEmpty()  }  // 筛选出缓存没命中的数据
        if (cacheMissed.isEmpty()) return Observable.just(result)  // 如果缓存全中，直接返回结果

        // 2. 未命中的 sceneSn 请求远端
        val abTestSceneSnList = cacheMissed.map { it.sceneSn }
        return requestSceneSnListTarget(byUser, abTestSceneSnList, contextData)
            .map { multiRet -> handleTargetListResult(types, result, cacheMissed, byUser, contextData, multiRet) }
            .Z { map ->
                // 3. 更新缓存
                cacheTargetResults(types, squareId, byUser, map)
            }
    }

    /**
     * Null or empty parts are dropped before joining. For example, ("s1", "a|b", "k") gives
     * "s1-a|b-k" and (null, "a", "k") gives "a-k". A square key and a global key therefore differ
     * only by the leading squareId.
     */
    private fun buildCacheKey(squareId: String?, sceneSn: String?, key: String?): String {
        return listOf(
            squareId, sceneSn, key
        ).filter { !it.isNullOrEmpty() }.joinToString("-")
    }

    fun getTargetWithCache(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: JsonObject?, default: String?,
        target: String?, cacheKey: String?, forceReq: Boolean
    ): Observable<Boolean> {
        // default is not checked here. getTargetWithCacheInner handles a missing default by
        // returning it unchanged.
        if (sceneSn.isNullOrEmpty() || key.isNullOrEmpty()|| target.isNullOrEmpty()) {
            return Observable.just(false)
        }

        return getTargetWithCacheInner(byUser, sceneSn, key, contextData, default, cacheKey, forceReq).map {
            // TextUtils.equals is null-safe, so a null value simply compares as not matching.
            return@C0 TextUtils.equals(target, it)
        }
    }

    private fun normalizeTarget(sceneSn: String?, target: String): String = target

    private fun requestResolvedTarget(
        type: ABTestType,
        forceReq: Boolean,
    ): Observable<String> = targetResolutionResolver.resolve(
        true,
        type,
        forceReq,
        true,
    ).flatMap { resolution -> mapResolvedTarget(type, resolution) }

    private fun requestSceneSnTarget(
        byUser: Boolean,
        sceneSn: String?,
        contextData: JsonObject?,
    ): Observable<ApiResult<ABTestResult>> {
        if (sceneSn.isNullOrEmpty()) return Observable.just(ApiResult(NetResult.UNKNOWN, null))
        return  isSceneSnEnabled2(sceneSn)
            .flatMap { enable -> requestTargetIfEnabled(byUser, sceneSn, contextData, enable) }
    }

    private fun requestTargetIfEnabled(
        byUser: Boolean,
        sceneSn: String,
        contextData: JsonObject?,
        enable: Boolean,
    ): Observable<ApiResult<ABTestResult>> {
        // A scene with no running experiment is never queried, and its UNKNOWN result makes the
        // caller use default.
        if (!enable) return Observable.just(ApiResult(NetResult.UNKNOWN, null))
        return requestRemoteTargets(byUser, listOf(sceneSn), contextData)
            .map { result -> findMatchingResult(sceneSn, result) }
    }

    private fun requestSceneSnListTarget(
        byUser: Boolean,
        sceneSnList: List<String>?,
        contextData: JsonObject?,
    ): Observable<ApiResult<List<ABTestResult>>> {
        if (sceneSnList.isNullOrEmpty()) return Observable.just(ApiResult(NetResult.UNKNOWN, null))
        return isSceneSnListEnabled(sceneSnList)
            .flatMap { enable -> requestTargetsIfEnabled(byUser, sceneSnList, contextData, enable) }
    }

    private fun requestTargetsIfEnabled(
        byUser: Boolean,
        sceneSnList: List<String>,
        contextData: JsonObject?,
        enable: Boolean,
    ): Observable<ApiResult<List<ABTestResult>>> {
        if (!enable) return Observable.just(ApiResult(NetResult.UNKNOWN, emptyList()))
        return requestRemoteTargets(byUser, sceneSnList, contextData)
            .map { result -> filterMatchingResults(sceneSnList, result) }
    }

    private fun requestRemoteTargets(
        byUser: Boolean,
        sceneSnList: List<String>,
        contextData: JsonObject?,
    ): Observable<ApiResult<List<ABTestResult>>> {
        // Exactly one identity is sent: uid when byUser, udid otherwise. A missing identity or a
        // null repo returns an empty result without a network call.
        return if (byUser) {
            val uid = RepoHelper.getUid()
            if (uid.isNullOrEmpty()) return Observable.just(ApiResult(NetResult.UNKNOWN, emptyList()))
            abTestRepo?.queryABTestResults(contextData, null, sceneSnList, uid)
        } else {
            val udid = PageLogProvider.getUdid()
            if (udid.isNullOrEmpty()) return Observable.just(ApiResult(NetResult.UNKNOWN, emptyList()))
            abTestRepo?.queryABTestResults(contextData, udid, sceneSnList, null)
        } ?: Observable.just(ApiResult(NetResult.UNKNOWN, emptyList()))
    }

    private fun filterMatchingResults(
        sceneSnList: List<String>,
        result: ApiResult<List<ABTestResult>>,
    ): ApiResult<List<ABTestResult>> {
        // Only sceneSns that were asked for are kept. Data can be null here, and it is passed on
        // as null.
        val filtered = result.data?.filter { it.sceneSn in sceneSnList }
        return ApiResult(result.ret, filtered)
    }

    private fun findMatchingResult(
        sceneSn: String,
        result: ApiResult<List<ABTestResult>>,
    ): ApiResult<ABTestResult> {
        // If the reply has no entry for this sceneSn, the result keeps the original ret with null
        // data, and handleTargetResult then falls back to default.
        val matched = result.data?.firstOrNull { TextUtils.equals(sceneSn, it.sceneSn) }
        return ApiResult(result.ret, matched)
    }

    private fun handleTargetResult(
        default: String,
        cacheKey: String?,
        byUser: Boolean,
        sceneSn: String,
        contextData: JsonObject?,
        key: String,
        result: ApiResult<ABTestResult>,
    ): String {
        var target = default
        if (result.isSuccess) {
            val abTestResult = result.data
            val value = abTestResult?.matchResult?.configs
                ?.firstOrNull { TextUtils.equals(key, it.key) }
                ?.value
                ?.takeIf { it.isNotEmpty() }
                ?: default
            // A successful reply without a matching non-empty config still caches default. Later
            // calls then return that cached default until reset() or forceReq. A failed reply
            // caches nothing, so the next call retries.
            if (!cacheKey.isNullOrEmpty()) {
                if (byUser) cacheStore.cacheFor(true)[cacheKey] = value
                else cacheStore.cacheFor(false)[cacheKey] = value
            }
            recordMatchResult(byUser, sceneSn, abTestResult?.matchResult, contextData)
            Logger.info(
                TAG,
                "getABTestTarget(remote): sceneSn=$sceneSn key=$key value=$value default=$default " +
                        "返回configs=${abTestResult?.matchResult?.configs?.map { "${it.key}=${it.value}" }}",
            )
            target = value
        } else {
            Logger.info(
                TAG,
                "getABTestTarget(remote失败/未开启): sceneSn=$sceneSn key=$key 回退default=$default",
            )
        }

        return normalizeTarget(sceneSn, target)
    }

    private fun handleTargetListResult(
        types: List<ABTestType>,
        result: MutableMap<String, String>,
        cacheMissed: List<ABTestType>,
        byUser: Boolean,
        contextData: JsonObject?,
        multiRet: ApiResult<List<ABTestResult>>,
    ): Map<String, String> {
        // Only entries that match a cache-missed type are used. Cache hits already in result are
        // never overwritten by the remote reply.
        if (multiRet.isSuccess) {
            for (value in multiRet.data ?: emptyList()) {
                cacheMissed.firstOrNull { it.sceneSn == value.sceneSn }?.let { type ->
                    val target = value.matchResult?.configs
                        ?.firstOrNull { TextUtils.equals(type.key, it.key) }
                        ?.value
                        ?.takeIf { it.isNotEmpty() }
                    result[type.sceneSn] = normalizeTarget(type.sceneSn, target ?: type.default)
                    recordMatchResult(byUser, value.sceneSn, value.matchResult, contextData)
                }
            }
        }
        // 远端没有结果的用默认值填充
        for (type in types) {
            if (result[type.sceneSn].isNullOrEmpty()) {
                result[type.sceneSn] = normalizeTarget(type.sceneSn, type.default)
            }
        }
        // toMap copies the result, so the mutable working map is never handed to subscribers.
        return result.toMap()
    }

    private fun cacheTargetResults(
        types: List<ABTestType>,
        squareId: String?,
        byUser: Boolean,
        map: Map<String, String>,
    ) {
        for (type in types) {
            val cacheKey = buildCacheKey(squareId, type.sceneSn, type.key)
            // Cache hits are written back unchanged alongside fresh values. Types whose sceneSn is
            // missing from the map are skipped.
            val value = map[type.sceneSn] ?: continue
            if (cacheKey.isNotEmpty() && value.isNotEmpty()) {
                if (byUser) cacheStore.cacheFor(true)[cacheKey] = value
                else cacheStore.cacheFor(false)[cacheKey] = value
            }
        }
    }

    private fun toJsonObject(cxt: ABTestContext): JsonObject? =
        try {
            JsonUtil.toJsonObject(cxt)
        } catch (e: Exception) {
            null
        }

    private fun recordMatchResult(
        byUser: Boolean, sceneSn: String?,
        matchResult: ABTestMatchResult?, contextData: JsonObject?,
    ) {
    }

    private fun isDrinkTaskEnabled(squareId: String): Boolean {
        val appConfig: AppConfigEntity? = ConfigUtil.getAppConfig(appContext, 320)
        val enabled = DrinkTaskCmsChecker.isEnabled(appConfig, squareId)
        Logger.info(TAG, "isDrinkTaskEnabledByCMS: squareId=$squareId enabled=$enabled")
        return enabled
    }


    /**
     * 判断 sceneSn 是否有运行中的实验：缓存可用时直接返回，否则按 prefix 请求远端。
     */
    private fun isSceneSnEnabled2(sceneSn: String?): Observable<Boolean> {
        val prefix = extractPrefix(sceneSn)
        if (prefix.isNullOrEmpty()) return Observable.just(false)
        val cachedEnabled = sceneSnCache[sceneSn]
        val lastRequestTime = sceneSnRequestTime[prefix]
        val now = SystemClock.elapsedRealtime()
        // The enablement flag is looked up by the full sceneSn, while the request-time throttle is
        // keyed by the shorter prefix. A missing flag always triggers a fetch for the whole
        // prefix.
        if (cachedEnabled == null || (lastRequestTime != null && (now - lastRequestTime) > REQUEST_INTERNAL)) {
            return fetchSceneSnInfo(prefix).map { result ->
                val info = result.firstOrNull { TextUtils.equals(sceneSn, it.sceneSn) }
                val enabled = !info?.abTestInfos.isNullOrEmpty()
                Logger.info(TAG, "isSceneSnEnabled(remote): sceneSn=$sceneSn prefix=$prefix matched=${info != null} abtestInfoSize=${info?.abTestInfos?.size ?: -1} enabled=$enabled")
                enabled
            }
        }
        Logger.info(TAG, "isSceneSnEnabled(cache): sceneSn=$sceneSn prefix=$prefix enabled=$cachedEnabled")
        return Observable.just(cachedEnabled)
    }


    private fun isSceneSnListEnabled(sceneSnList: List<String>?): Observable<Boolean> {
        // The prefix comes from the first entry only, so every sceneSn in the list is assumed to
        // share it. The caller already returns early on an empty list, so get(0) has an element.
        val prefix = extractPrefix(sceneSnList?.get(0))
        if (prefix.isNullOrEmpty()) return Observable.just(false)
        // 只有全部 sceneSn 都有缓存时才使用缓存
        val cachedEnabled: Boolean? = sceneSnList
            ?.takeIf { list -> list.all { sceneSnCache.containsKey(it) } }
            ?.any { sceneSnCache[it] == true }
         val lastRequestTime = sceneSnRequestTime[prefix]
        val now = SystemClock.elapsedRealtime()
        if (cachedEnabled == null || (lastRequestTime != null && (now - lastRequestTime) > REQUEST_INTERNAL)) {
            // If any sceneSn in the batch has a running experiment, the whole batch is requested
            // remotely.
            return fetchSceneSnInfo(prefix).map { result ->
                result.any {
                    sceneSnList?.contains(it.sceneSn) == true && !it.abTestInfos.isNullOrEmpty()
                }
            }
        }

        return Observable.just(cachedEnabled)
    }

    fun getTargetByTypeAndValue(
        byUser: Boolean,
        type: ABTestType?,
        target: String?,
        forceReq: Boolean
    ): Observable<Boolean> {
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default
        val resolvedCacheKey = buildCacheKey(null, sceneSn, key)
        return getTargetWithContextData(byUser, sceneSn, key, ABTestContext(product = PRODUCT), default, target, resolvedCacheKey, forceReq)
    }

    private fun mapResolvedTarget(
        type: ABTestType,
        resolution: ABTargetResolution,
    ): ObservableSource<String> = when (resolution.status) {
        ABTargetResolutionStatus.RESOLVED -> Observable.just(
            normalizeTarget(type.sceneSn, resolution.target),
        )
        // A disabled scene, a missing scene result and a missing key all resolve to the type's
        // default. Any other status becomes an error on the stream.
        ABTargetResolutionStatus.SCENE_DISABLED,
        ABTargetResolutionStatus.SCENE_RESULT_MISSING,
        ABTargetResolutionStatus.KEY_MISSING -> Observable.just(
            normalizeTarget(type.sceneSn, type.default),
        )
        else -> Observable.f0<String>(
            IllegalStateException(
                "getComicInterstitialAdTarget failed: sceneSn=${type.sceneSn} status=${resolution.status}",
            ),
        )
    }

}
