/*
 * Resolves A/B experiment groups ("targets") for scenes and config keys, for either the signed-in
 * uid or the device id, and returns them as RxJava Observables of strings or match flags. Most
 * public methods pass through small helpers into getTargetWithCacheInner for one scene, or into
 * getTargetsForTypes for several types at once. Each path first reads an in-memory target map
 * keyed squareId-sceneSn-key, then asks isSceneSnEnabled2 or isSceneSnListEnabled whether the
 * scene has a running experiment, and only then calls the repository set by newABTestRepo.
 * Enablement is cached per sceneSn and refreshed per prefix once more than REQUEST_INTERNAL ms
 * have passed, while resolved groups go into separate user and device maps. newABTestRepo must run
 * before getABTestRepo, and until it does every remote lookup resolves to its default.
 */
package com.netease.gl.service.config.abtest

import android.os.SystemClock
import android.text.TextUtils
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceconfig.abtest.ABTestRepo
import com.netease.gl.serviceconfig.abtest.ABTestResult
import com.netease.gl.serviceconfig.abtest.ABTestSnInfo
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.serviceconfig.abtest.ABTestV2Sdk
import com.netease.gl.serviceconfig.abtest.ContextData
import com.netease.gl.serviceconfig.abtest.MatchResult
import com.netease.gl.serviceconfig.abtest.SceneSn
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.glbase.build.YXFDeviceInfo
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.serviceaccount.event.AuthEvent

/**
 * Being a Kotlin object, every caller in the process shares the same caches, timestamps and repo,
 * so writes from one feature's lookup are seen by all others.
 */
object ABTestV2SdkImp : ABTestV2Sdk {

    private const val TAG = "ABTestV2SdkImp"
    /**
     * Sent as the product field of most contexts built here; isSquareTargetMatched and
     * getSquareTarget build contexts with only a squareId and leave product out.
     */
    private const val PRODUCT = "A19"
    /**
     * Used as a staleness bound: a cached enablement flag is trusted while its prefix was fetched
     * at most this long ago. The comparison is strict, so with a last fetch at 5000 ms a call at
     * 15000 still uses the cache and one at 15001 refetches.
     */
    private const val REQUEST_INTERNAL = 10000L  // 同一 prefix 的请求间隔（毫秒）
    /**
     * The group value that the boolean helpers treat as "enabled"; several methods below pass the
     * literal "on" instead, which is the same string.
     */
    private const val TARGET_ON = "on"

    /**
     * getVideoPlayer requests these four types in one batch and returns the sceneSn of each one
     * whose group equals TARGET_ON.
     */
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

    // cache key -> target, one map per identity (uid / device)
    private val userTargetCache = ConcurrentHashMap<String, String>()
    /**
     * Entries are written only after a remote lookup (handleTargetResult, cacheTargetResults) and
     * cleared only by reset. Keeping device results apart means a lookup with byUser false never
     * returns a group resolved for a uid, and the reverse.
     */
    private val deviceTargetCache = ConcurrentHashMap<String, String>()

    /**
     * Every read and write of a target goes through this choice, so byUser must be the same on the
     * call that fills an entry and the call that reads it.
     */
    private fun cacheFor(byUser: Boolean): ConcurrentHashMap<String, String> =
        if (byUser) userTargetCache else deviceTargetCache

    /**
     * Runs once, when the object is first touched, so AuthEvent handling starts only after some
     * code has used this SDK.
     */
    init {
        EventBusHelper.register(this)
    }

    /**
     * abTestRepo is read from Rx callbacks on other threads, so writes in newABTestRepo must be
     * visible there.
     */
    @Volatile
    private var abTestRepo: ABTestRepo? = null
    /**
     * The uid seen at the previous AuthEvent; starting as null means the first event that sees a
     * non-null uid clears the target caches.
     */
    private var lastUid: String? = null

    /**
     * Throws until newABTestRepo has run; the internal lookups read the field directly and fall
     * back to defaults instead of throwing.
     */
    override fun getABTestRepo(): ABTestRepo =
        abTestRepo ?: throw IllegalStateException("newABTestRepo has not been called")

    /**
     * Rejects any other repo types with IllegalArgumentException. A later call replaces the repo
     * for all following requests but leaves the caches filled by the earlier one in place.
     */
    override fun newABTestRepo(repo: Any, repos: Any): ABTestRepo {
        if (repo !is UserRepoImp || repos !is UserRepos) {
            throw IllegalArgumentException("repo must be UserRepoImp and repos must be UserRepos")
        }
        val sdkRepo = ABTestRepoImp(repo, repos)
        this.abTestRepo = sdkRepo
        return sdkRepo
    }

    override fun getDefaultContextData(): ContextData = ContextData(product = PRODUCT)

    /**
     * With fallback true an error from the lookup becomes false; with false the error reaches the
     * subscriber.
     */
    override fun isMatchABTest(byUser: Boolean, type: ABTestType, target: String, fallback: Boolean): Observable<Boolean> =
        orDefault(getTargetByTypeAndValue(byUser, type, target, false), fallback, false)

    /**
     * On error with fallback true the type's own default group is emitted.
     */
    override fun getABTestTarget(byUser: Boolean, type: ABTestType, fallback: Boolean): Observable<String> =
        orDefault(getTarget(byUser, type, false), fallback, type.default)

    /**
     * On error with fallback true an empty list is emitted, the same as when no type matched.
     */
    override fun isMatchABTest(byUser: Boolean, types: List<ABTestType>, target: String, fallback: Boolean): Observable<List<String>> =
        orDefault(getTargetsByList(byUser, types, target, false), fallback, emptyList())

    /**
     * If the ContextData cannot be turned into JSON, an empty JsonObject is sent instead, so the
     * request still goes out with no context fields.
     */
    override fun isMatchABTest(
        byUser: Boolean, scene: String, key: String, abctx: ContextData, target: String,
        fallback: String?, defaultTarget: String?, useFallback: Boolean,
    ): Observable<Boolean> = isMatchABTest(byUser, scene, key, toJsonObject(abctx) ?: JsonObject(), target, fallback, defaultTarget, useFallback)

    override fun getABTestTarget(
        byUser: Boolean, scene: String, key: String, abctx: ContextData,
        fallback: String?, defaultTarget: String?, useFallback: Boolean,
    ): Observable<String> = getABTestTarget(byUser, scene, key, toJsonObject(abctx) ?: JsonObject(), fallback, defaultTarget, useFallback)

    /**
     * Passes useFallback on, so an error turns into the default group first and is then compared
     * with target like any other value.
     */
    override fun isMatchABTest(
        byUser: Boolean, scene: String, key: String, abctx: JsonObject, target: String,
        fallback: String?, defaultTarget: String?, useFallback: Boolean,
    ): Observable<Boolean> = getABTestTarget(byUser, scene, key, abctx, fallback, defaultTarget, useFallback)
        .map { TextUtils.equals(target, it) }

    /**
     * [fallback] is the group a user is in when the server names none; [defaultTarget] stands in
     * for it when it is null. With [useFallback] a failed request gives that group instead of an error.
     */
    override fun getABTestTarget(
        byUser: Boolean, scene: String, key: String, abctx: JsonObject,
        fallback: String?, defaultTarget: String?, useFallback: Boolean,
    ): Observable<String> {
        // The group used when the server names none, when the scene is disabled, or on error with
        // useFallback. Example: fallback null and defaultTarget "B" give "B"; both null give "",
        // and an empty default makes getTargetWithCacheInner return "" at once without touching
        // cache or network.
        val default = fallback ?: defaultTarget ?: ""
        // Only a primitive squareId scopes the cache entry; an absent, null or object value leaves
        // it out, so the key becomes scene-key and is shared by all squares.
        val squareId = abctx.get("squareId")?.takeIf { it.isJsonPrimitive }?.asString
        return orDefault(
            getTargetWithCacheInner(byUser, scene, key, abctx, default, buildCacheKey(squareId, scene, key), false),
            useFallback, default
        )
    }

    /**
     * Resolves the group for one square, so the same type can hold a different group per squareId.
     */
    override fun isMatchABTestBySquareId(byUser: Boolean, squareId: String, type: ABTestType, target: String, fallback: Boolean): Observable<Boolean> =
        orDefault(isSquareTargetMatched(byUser, squareId, type, target, false), fallback, false)

    /**
     * An empty squareId returns type.default without a request.
     */
    override fun getABTestTargetBySquareId(byUser: Boolean, squareId: String, type: ABTestType, fallback: Boolean): Observable<String> =
        orDefault(getSquareTarget(byUser, squareId, type, false), fallback, type.default)

    override fun shouldShowTab2Strategy(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = byUser, type = ABTestType.TAB_STRATEGY_ENABLE, target = TARGET_ON, forceReq = false)

    /**
     * The returned list may come out in a different order from videoPlayerAggregationTypes; see
     * getTargetsForTypes.
     */
    override fun getVideoPlayer(byUser: Boolean): Observable<List<String>> =
        getTargetsByList(byUser = byUser, typeList = videoPlayerAggregationTypes, target = TARGET_ON, forceReq = false)

    /**
     * This and the similar one-line methods below read the scene's "target" key with the
     * product-only context and an unscoped cache key.
     */
    override fun getVideoSquarePreLoad(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_VIDEO_SQUARE_PRELOAD)

    override fun getVideoTabPreLoad(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_VIDEO_VIDEOTAB_PRELOAD)

    override fun getVideoWelfareDabingPopup(byUser: Boolean): Observable<String> =
        sceneTarget(byUser, SceneSn.SCENE_VIDEO_PLAYER_WELFARE_DABING_POPUP)

    override fun isDabingPopupHidden(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_DABING_POPUP_HIDDEN)

    override fun getShowSpeedUpControl(byUser: Boolean): Observable<String> =
        sceneTarget(byUser, SceneSn.SCENE_GLOBAL_COMIC_SHOW_SPEED_UP_CONTROL)

    override fun isGlobalPlazaEnabled(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_GLOBAL_PLAZA)

    override fun isGlobalPlazaHotCardEnabled(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_GLOBAL_PLAZA_HOT_CARD)

    override fun enableAiTop1Card(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.SCENE_AI_TOP1_CARD, TARGET_ON, false)

    override fun isSignInAiEntranceEnabled(byUser: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(byUser = byUser, type = ABTestType.SIGN_IN_AI_ENTRANCE, target = "on", forceReq = false)
    }

    override fun isSidebarAiEnabled(byUser: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(byUser = byUser, type = ABTestType.SIDEBAR_AI, target = "on", forceReq = false)
    }

    override fun publishAiEntrance(byUser: Boolean): Observable<String> = getTarget(byUser, ABTestType.PUBLISH_AI_ENTRANCE, false)

    /**
     * scene is used as the squareId, so an empty scene yields the type's default, which is then
     * tested by substring.
     */
    override fun isHotBoard(scene: String, byUser: Boolean): Observable<Boolean> =
        getSquareTarget(byUser = byUser, squareId = scene, type = ABTestType.SQUARE_WIDGET_RANKING_BOARD, forceReq = false)
            .map { isHotRankKey(it) }

    override fun isScoreBoard(scene: String, byUser: Boolean): Observable<Boolean> =
        getSquareTarget(byUser = byUser, squareId = scene, type = ABTestType.SQUARE_WIDGET_RANKING_BOARD, forceReq = false)
            .map { isScoreRankKey(it) }
    /**
     * A plain, case-sensitive substring test, so any group containing the marker anywhere counts.
     */
    private fun isScoreRankKey(key: String): Boolean = key.contains("scoreRank")

    private fun isHotRankKey(key: String): Boolean = key.contains("hotRank")

    override fun isMandatoryVideoCover(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.POST_MANDATORY_VIDEO_COVER, TARGET_ON, false)

    override fun isStateMachineMatch(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_SN_IM_USER_STATUS)

    override fun isLiveStreamCoverImageSize(byUser: Boolean): Observable<Boolean> =
        sceneMatch(byUser, SceneSn.SCENE_LIVE_STREAM_COVER_IMAGE_SIZE)

    override fun enableAiSearch(byUser: Boolean): Observable<String> = getTarget(byUser, ABTestType.SCENE_STRATEGY_AI_SEARCH_CARD, false)

    override fun isImproveCoverQuality(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_IMPROVE_COVER_QUALITY)

    /**
     * Always looks up by user, so these spotlight checks need a uid and give the default group
     * when none is set.
     */
    override fun canShowSpotlightFollowedAnchor(): Observable<Boolean> =
        getTargetByTypeAndValue(true, ABTestType.KANDIAN_FOLLOWED_ANCHOR, "on", false)

    override fun canShowSpotlightWatchedAnchor(): Observable<Boolean> = sceneMatch(true, SceneSn.SCENE_KANDIAN_WATCHED_ANCHOR)

    override fun canShowSpotlightLiveTab(): Observable<Boolean> = sceneMatch(true, SceneSn.SCENE_KANDIAN_LIVE_TAB)

    /**
     * The context carries both product and squareId, and the cache entry is scoped by scene. With
     * an empty scene the key drops that part and equals the key sceneTarget uses for the same
     * scene.
     */
    override fun isIncentiveNewWelfareCard(scene: String, byUser: Boolean): Observable<String> =
        getTargetWithCacheInner(byUser, SceneSn.SCENE_WELFARE_CARD, ABTestType.KEY_TARGET, squareContext(scene), ABTestType.TARGET_OFF,
            buildCacheKey(scene, SceneSn.SCENE_WELFARE_CARD, ABTestType.KEY_TARGET), false)

    /**
     * True only when the resolved group equals TARGET_ON; TARGET_OFF is the group used when
     * nothing is found.
     */
    override fun isIncentive30Mode(scene: String, byUser: Boolean): Observable<Boolean> =
        getTargetWithCache(byUser, SceneSn.SCENE_INCENTIVE_30, ABTestType.KEY_TARGET, squareContext(scene), ABTestType.TARGET_OFF, TARGET_ON,
            buildCacheKey(scene, SceneSn.SCENE_INCENTIVE_30, ABTestType.KEY_TARGET), false)

    override fun getIncentivePlazaConfig(byUser: Boolean): Observable<String> = getTarget(byUser, ABTestType.INCENTIVE_PLAZA, false)

    override fun isGameReturnGiftsEnabled(byUser: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(byUser = byUser, type = ABTestType.GAME_RETURN_GIFTS, target = "on", forceReq = false)
    }

    override fun isSearchUIEnhancementEnabled(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SEARCH_UI_ENHANCEMENT)

    /**
     * Reads the cache only and never sends a request. Example: with no entry for "12-s-k" the
     * given target, possibly null, is returned as is.
     */
    override fun getTargetByCache(byUser: Boolean, squareId: String?, type: ABTestType, target: String?): String? {
        val resolvedCacheKey = buildCacheKey(squareId, type.sceneSn, type.key)
        // With no cache entry the given target is the answer.
        return cacheFor(byUser)[resolvedCacheKey] ?: target
    }

    /**
     * An empty targetKey falls back to type.key. A missing entry compares target with null, so the
     * result is false.
     */
    override fun isMatchByCache(byUser: Boolean, squareId: String?, type: ABTestType, targetKey: String, target: String): Boolean {
        val key = targetKey.ifEmpty { type.key }
        return TextUtils.equals(target, cacheFor(byUser)[buildCacheKey(squareId, type.sceneSn, key)])
    }

    override fun isVideoHorizontalScreenFillingEnabled(byUser: Boolean): Observable<Boolean> =
        sceneMatch(byUser, SceneSn.SCENE_VIDEO_HORIZONTAL_SCREEN_FILLING)

    override fun isVideoImageIdentifierEnabled(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_VIDEO_IMAGE_IDENTIFIER)

    override fun getVideoNextGuideCount(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_VIDEO_NEXT_GUIDE)

    override fun getDiscoveryTopTabAnchor(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_DISCOVERY_TOP_TAB_ANCHOR)

    override fun isImInAppPushEnabled(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = byUser, type = ABTestType.IM_IN_APP_PUSH, target = "on", forceReq = false)

    override fun isVideoAspectRatioAdaptEnabled(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.VIDEO_ASPECT_RATIO_ADAPT, TARGET_ON, false)

    override fun getLiveRoomScrollToVideoFeed(byUser: Boolean): Observable<String> =
        sceneTarget(byUser, SceneSn.SCENE_LIVE_ROOM_SCROLL_TO_VIDEO_FEED)

    override fun getGlobalComicPreloadCount(byUser: Boolean): Observable<String> = sceneTarget(byUser, SceneSn.SCENE_GLOBAL_COMIC_PRELOAD_COUNT)

    override fun isScoreSchemeReply(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_SCORE_SCHEME_REPLY_TEST)

    override fun isComicAutoNextEnabled(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_GLOBAL_COMIC_AUTO_NEXT)

    override fun isScoreShowListEntrance(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_SCORE_SCHEME_LIST)

    override fun getComicWatchHistoryMytab(byUser: Boolean): Observable<Boolean> {
        return getTargetByTypeAndValue(
            byUser = byUser, type = ABTestType.GLOBAL_COMIC_WATCH_HISTORY_MYTAB, target = "on", forceReq = false
        )
    }

    override fun isGlobalComicTheaterPreviewEnabled(byUser: Boolean): Observable<Boolean> =
        sceneMatch(byUser, SceneSn.SCENE_GLOBAL_COMIC_THEATER_PREVIEW)

    override fun isComicTheaterTopTapEnabled(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.GLOBAL_COMIC_THEATER_TOP_TAP, TARGET_ON, false)

    override fun isGlobalComicTheaterThreeColumnEnabled(byUser: Boolean): Observable<Boolean> =
        sceneMatch(byUser, SceneSn.SCENE_GLOBAL_COMIC_THEATER_THREE_COLUMN)

    override fun isVideoPlayerClearMode(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.VIDEO_PLAYER_CLEAR_MODE, TARGET_ON, false)

    override fun enableDramaContinue(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_DRAMA_CONTINUE)

    override fun isGlobalComicWatchHistoryEnabled(byUser: Boolean): Observable<Boolean> =
        sceneMatch(byUser, SceneSn.SCENE_GLOBAL_COMIC_WATCH_HISTORY)

    override fun isGlobalComicWatchHistoryTab2Enabled(byUser: Boolean): Observable<Boolean> =
        sceneMatch(byUser, SceneSn.SCENE_GLOBAL_COMIC_WATCH_HISTORY_TAB2)

    override fun isScoreGameCard(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_SCORE_GAME_CARD)

    override fun isSearchHistoryBySquare(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser = byUser, type = ABTestType.SEARCH_HISTORY, target = "on", forceReq = false)

    override fun isDrinkTaskMatch(scene: String, byUser: Boolean): Observable<Boolean> {
        // With no squareId this flag is false.
        if (scene.isEmpty()) return Observable.just(false)
        // Scoped by scene in both the context and the cache key, so each square keeps its own
        // flag.
        return getTargetWithCache(byUser, SceneSn.SCENE_SN_DRINK_TASK, ABTestType.KEY_TARGET, squareContext(scene), ABTestType.TARGET_OFF,
            TARGET_ON, buildCacheKey(scene, SceneSn.SCENE_SN_DRINK_TASK, ABTestType.KEY_TARGET), false)
    }

    override fun isMePageToolSingleEnabled(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.ME_PAGE_TOOL_SINGLE, TARGET_ON, false)

    override fun getSquareRedbookTopTabs(squareId: String, byUser: Boolean): Observable<String> =
        getSquareTarget(byUser = byUser, squareId = squareId, type = ABTestType.SQUARE_REDBOOK_TOP_TAB, forceReq = false)

    override fun isScoreRankingCardV4(byUser: Boolean): Observable<Boolean> =
        getTargetByTypeAndValue(byUser, ABTestType.SCENE_SCORE_RANKING_CARD, TARGET_ON, false)

    override fun isDramaPermeateEnabled(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_DRAMA_PERMEATE)

    override fun isComicTabH5Enabled(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_COMIC_TAB_H5)

    override fun isBackRefreshEnabled(byUser: Boolean): Observable<Boolean> = sceneMatch(byUser, SceneSn.SCENE_INCENTIVE_BACK_REFRESH)

    /** The user's group in [sceneSn] under the "target" key, "off" when the server names none. */
    private fun sceneTarget(byUser: Boolean, sceneSn: String): Observable<String> =
        getTargetWithCacheInner(byUser, sceneSn, ABTestType.KEY_TARGET, toJsonObject(getDefaultContextData()), ABTestType.TARGET_OFF,
            buildCacheKey(null, sceneSn, ABTestType.KEY_TARGET), false)

    /**
     * True only when the scene's group is exactly TARGET_ON; a disabled scene yields TARGET_OFF
     * and so false.
     */
    private fun sceneMatch(byUser: Boolean, sceneSn: String): Observable<Boolean> =
        sceneTarget(byUser, sceneSn).map { TextUtils.equals(TARGET_ON, it) }

    /**
     * Returns null if the conversion throws, and that null context is then passed to the repo.
     */
    private fun squareContext(squareId: String): JsonObject? = toJsonObject(ContextData(product = PRODUCT, squareId = squareId))

    /**
     * onErrorReturnItem turns an error into one default item followed by completion; without
     * fallback the source is returned unchanged and its errors reach the caller.
     */
    private fun <T> orDefault(source: Observable<T>, fallback: Boolean, default: T): Observable<T> =
        if (fallback) source.onErrorReturnItem(default) else source

    /**
     * An empty squareId gives false without a request; a null type leaves sceneSn null, which
     * getTargetWithCache also maps to false.
     */
    fun isSquareTargetMatched(
        byUser: Boolean,
        squareId: String?,
        type: ABTestType?,
        target: String?,
        forceReq: Boolean
    ): Observable<Boolean> {
        if (squareId.isNullOrEmpty()) return Observable.just(false)
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default
        val resolvedCacheKey = buildCacheKey(squareId, sceneSn, key)

        return this.getTargetWithContextData(byUser, sceneSn, key, ContextData(squareId = squareId), default, target, resolvedCacheKey, forceReq)
    }

    /**
     * default is worked out before the squareId check, so an empty squareId returns the type's
     * default, or "" when type is null.
     */
    fun getSquareTarget(
        byUser: Boolean, squareId: String?, type: ABTestType?, forceReq: Boolean
    ): Observable<String> {
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default ?: ""
        if (squareId.isNullOrEmpty()) return Observable.just(default)
        val resolvedCacheKey = buildCacheKey(squareId, sceneSn, key)
        return this.getTargetWithContext(byUser, sceneSn, key, ContextData(squareId = squareId), default, resolvedCacheKey, forceReq)
    }

    /**
     * Uses the product-only context and a cache key with no square part, so every caller of the
     * same type shares one entry.
     */
    fun getTarget(
        byUser: Boolean, type: ABTestType?, forceReq: Boolean
    ): Observable<String> {
        val sceneSn = type?.sceneSn
        val key = type?.key
        val default = type?.default
        val resolvedCacheKey = buildCacheKey(null, sceneSn, key)
        return this.getTargetWithContext(byUser, sceneSn, key, ContextData(product = PRODUCT), default, resolvedCacheKey, forceReq)
    }

    /**
     * Turns the context into JSON; if that throws, the lookup goes on with a null context.
     */
    fun getTargetWithContext(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: ContextData, default: String?,
        cacheKey: String?, forceReq: Boolean
    ): Observable<String> {
        return getTargetWithCacheInner(byUser, sceneSn, key, toJsonObject(contextData), default, cacheKey, forceReq)
    }

    override fun reset() {
       // Only the target caches are cleared. sceneSnCache keeps scene enablement flags across
       // logout and user switches.
       userTargetCache.clear()
       // sceneSnRequestTime is not cleared either, so enablement refreshes keep their 10000 ms
       // schedule after a reset.
       deviceTargetCache.clear()
    }

    /**
     * 登出或切换用户时清空缓存。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // Example: login as "A" with lastUid null clears the caches; a second login event as "A"
        // keeps them; an event for "B" clears them again; any logged-out event always clears.
        if (!event.isLoggedIn || lastUid != RepoHelper.getUid()) {
            reset()
        }
        // Stored after the check so the next event is compared with the uid from this one,
        // including the empty or null uid seen on logout.
        lastUid = RepoHelper.getUid()
    }

    /**
     * 按 prefix 拉取运行中的实验列表，并把每个 sceneSn 是否有实验写入 sceneSnCache。
     * 请求失败时返回空列表。
     */
    private fun fetchSceneSnInfo(
        sceneSn: String, requested: List<String?>
    ): Observable<List<ABTestSnInfo>> {
      // onErrorReturn comes before the second doOnNext, so a failed request logs an empty list and
      // leaves sceneSnCache untouched. A null repo also yields an empty list.
      val t = abTestRepo?.getRunningABTestList(sceneSn)
            // Only a successful reply gets here: requested scenes absent from it have no experiment.
            ?.doOnNext { result -> requested.forEach { s -> if (s != null && result.none { it.sceneSn == s }) sceneSnCache[s] = false } }
            ?.onErrorReturn { emptyList() }
            ?.doOnNext { result ->
                Logger.info(TAG, "getRunningABTestList: prefix=$sceneSn 返回条数=${result?.size ?: 0} sceneSnList=${result?.map { it.sceneSn }}")
                // This runs after onErrorReturn, so a failed fetch also stamps the prefix. If a
                // flag was already cached it is then kept for another 10000 ms; if none was
                // cached, the next call fetches again.
                sceneSnRequestTime[sceneSn] = SystemClock.elapsedRealtime()
                // 更新 sceneSnCache
                result?.forEach { info ->
                    val infoSceneSn = info.sceneSn ?: return@forEach
                    // A listed scene with null or empty abtestInfos is stored as false. Scenes in
                    // the reply that were not requested are stored too, so one fetch can fill
                    // flags for sibling scenes under the same prefix.
                    sceneSnCache[infoSceneSn] = !info.abtestInfos.isNullOrEmpty()
                }
            }
        // With no repo set, the empty list leaves both the cache and the timestamp untouched, so
        // every later call fetches again and gets false.
        return t ?: Observable.just(emptyList())
    }

    /**
     * 从 sceneSn 中提取请求 prefix：以 "|" 分段，取最后一段。
     */
    private fun extractPrefix(sceneSn: String?): String? {
        // Null or empty input has no prefix, and callers then treat the scene as disabled.
        if (sceneSn.isNullOrEmpty()) return null
        return try {
            // split always returns at least one element, so last() has a value. Example: "a|b"
            // gives "b", "abc" gives "abc", and "a|" gives "", which callers treat like a missing
            // prefix.
            sceneSn.split("|").last()
        } catch (e: Exception) {
            // Any exception here also means no prefix, which makes the scene count as disabled.
            null
        }
    }

    // 先读缓存，未命中或强制刷新时请求远端
    fun getTargetWithCacheInner(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: JsonObject?, default: String?,
        cacheKey: String?, forceReq: Boolean
    ): Observable<String> {
        // A null or empty default also stops here, so such lookups never read the cache or reach
        // the network.
        if (sceneSn.isNullOrEmpty() || key.isNullOrEmpty() || default.isNullOrEmpty()) {
            // 参数不全：返回 default
            return Observable.just(default)
        }
        // 1. 有缓存且不强制刷新：直接返回，不发请求
        if (!cacheKey.isNullOrEmpty() && !forceReq) {
            // An empty cacheKey skips this read, so that lookup goes to the network every time and
            // its answer is never stored.
            val cached = cacheFor(byUser)[cacheKey]
            if (cached != null) {
                Logger.info(TAG, "getABTestTarget(cache): sceneSn=$sceneSn key=$key value=$cached")
                // A cache hit skips the enablement check too, so a scene stopped on the server
                // keeps its cached group until reset.
                return Observable.just(normalizeTarget(sceneSn, cached))
            }
        }
        // 2. 请求远端，失败或未开启时回退 default
        return requestSceneSnTarget(byUser, sceneSn, contextData)
            .map { result -> handleTargetResult(default, cacheKey, byUser, sceneSn, contextData, key, result) }
    }

    /**
     * Converts the context to JSON and compares the resolved group with target; a failed
     * conversion sends a null context.
     */
    fun getTargetWithContextData(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: ContextData, default: String?,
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
        // A failed conversion sends a null context for the whole batch; squareId is null, so cache
        // entries are unscoped.
        val targetContextJson = toJsonObject(ContextData(product = PRODUCT))
        return getTargetsForTypes(byUser, typeList, targetContextJson, null, forceReq).map { mapResult ->
            // 取出命中 target 的 sceneSn
            mapResult.filterValues {
                // A null target never equals a non-null group, so it gives an empty list.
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
        // Types with an empty sceneSn, key or default are dropped entirely and appear neither in
        // the request nor in the result.
        val types = abTestTypeList?.filter { it.sceneSn.isNotEmpty() && it.key.isNotEmpty() && it.default.isNotEmpty() }
        if (types.isNullOrEmpty()) return Observable.just(emptyMap())

        // Filled in three stages: cache hits in list order, then remote hits in reply order, then
        // defaults. The map keeps insertion order, so the result order can differ from the input
        // list.
        val result = mutableMapOf<String, String>()
        // 1. 缓存命中
        if (!forceReq) {
            for (type in types) {
                val cacheKey = buildCacheKey(squareId, type.sceneSn, type.key)
                if (cacheKey.isNotEmpty()) {
                    // Cache hits are skipped when forceReq is true, so every type goes to the
                    // network.
                    cacheFor(byUser)[cacheKey]?.let { cachedValue ->
                        result[type.sceneSn] = normalizeTarget(type.sceneSn, cachedValue)
                    }
                }
            }
        }
        // An empty value counts as a miss, so only non-empty cached groups stop a type from being
        // requested.
        val cacheMissed = types.filter { result[it.sceneSn].isNullOrEmpty()  }  // 筛选出缓存没命中的数据
        // Returns the mutable map itself on a full cache hit; the remote path returns a copy.
        if (cacheMissed.isEmpty()) return Observable.just(result)  // 如果缓存全中，直接返回结果

        // 2. 未命中的 sceneSn 请求远端
        val abTestSceneSnList = cacheMissed.map { it.sceneSn }
        // The map holding the cache hits is passed on and filled further by
        // handleTargetListResult, so hits and remote answers end up in one result.
        return requestSceneSnListTarget(byUser, abTestSceneSnList, contextData)
            .map { multiRet -> handleTargetListResult(types, result, cacheMissed, byUser, contextData, multiRet) }
            .doOnNext { map ->
                // 3. 更新缓存
                cacheTargetResults(types, squareId, byUser, map)
            }
    }

    /**
     * Null and empty parts are dropped before joining. Example: ("12", "s", "k") gives "12-s-k",
     * (null, "s", "k") gives "s-k", and all null gives "", which callers treat as "do not cache".
     */
    private fun buildCacheKey(squareId: String?, sceneSn: String?, key: String?): String {
        return listOf(
            squareId, sceneSn, key
        ).filter { !it.isNullOrEmpty() }.joinToString("-")
    }

    /**
     * Returns false without a request when sceneSn, key or target is missing; an empty default is
     * handled by getTargetWithCacheInner.
     */
    fun getTargetWithCache(
        byUser: Boolean,
        sceneSn: String?, key: String?,
        contextData: JsonObject?, default: String?,
        target: String?, cacheKey: String?, forceReq: Boolean
    ): Observable<Boolean> {
        if (sceneSn.isNullOrEmpty() || key.isNullOrEmpty()|| target.isNullOrEmpty()) {
            return Observable.just(false)
        }

        return getTargetWithCacheInner(byUser, sceneSn, key, contextData, default, cacheKey, forceReq).map {
            return@map TextUtils.equals(target, it)
        }
    }

    /**
     * Returns target unchanged; every resolved value, cached or remote, passes through here before
     * it is emitted.
     */
    private fun normalizeTarget(sceneSn: String?, target: String): String = target

    private fun requestSceneSnTarget(
        byUser: Boolean,
        sceneSn: String?,
        contextData: JsonObject?,
    ): Observable<GLResult<ABTestResult>> {
        // Placeholder result with no ABTestResult and GLProtoResult.UNKNOWN as the code; callers
        // turn it into the default.
        if (sceneSn.isNullOrEmpty()) return Observable.just(GLResult(GLProtoResult.UNKNOWN, null))
        // The enablement check always runs first, so the target request is sent only for scenes
        // known to have a running experiment.
        return  isSceneSnEnabled2(sceneSn)
            .flatMap { enable -> requestTargetIfEnabled(byUser, sceneSn, contextData, enable) }
    }

    private fun requestTargetIfEnabled(
        byUser: Boolean,
        sceneSn: String,
        contextData: JsonObject?,
        enable: Boolean,
    ): Observable<GLResult<ABTestResult>> {
        // A disabled scene gives a placeholder with a null ABTestResult and makes no repo call.
        if (!enable) return Observable.just(GLResult(GLProtoResult.UNKNOWN, null))
        return requestRemoteTargets(byUser, listOf(sceneSn), contextData)
            .map { result -> findMatchingResult(sceneSn, result) }
    }

    private fun requestSceneSnListTarget(
        byUser: Boolean,
        sceneSnList: List<String>?,
        contextData: JsonObject?,
    ): Observable<GLResult<List<ABTestResult>>> {
        // Also guards the get(0) in isSceneSnListEnabled, which needs a non-empty list.
        if (sceneSnList.isNullOrEmpty()) return Observable.just(GLResult(GLProtoResult.UNKNOWN, null))
        // The whole batch is checked under the prefix of its first scene and is requested at once
        // if any scene in it is enabled.
        return isSceneSnListEnabled(sceneSnList)
            .flatMap { enable -> requestTargetsIfEnabled(byUser, sceneSnList, contextData, enable) }
    }

    private fun requestTargetsIfEnabled(
        byUser: Boolean,
        sceneSnList: List<String>,
        contextData: JsonObject?,
        enable: Boolean,
    ): Observable<GLResult<List<ABTestResult>>> {
        // A disabled batch gives a placeholder with an empty list; handleTargetListResult then
        // fills every type with its default.
        if (!enable) return Observable.just(GLResult(GLProtoResult.UNKNOWN, emptyList()))
        return requestRemoteTargets(byUser, sceneSnList, contextData)
            .map { result -> filterMatchingResults(sceneSnList, result) }
    }

    private fun requestRemoteTargets(
        byUser: Boolean,
        sceneSnList: List<String>,
        contextData: JsonObject?,
    ): Observable<GLResult<List<ABTestResult>>> {
        // A user lookup sends the uid and a null device id; a device lookup sends the device id
        // and a null uid.
        return if (byUser) {
            val uid = RepoHelper.getUid()
            // Without a uid no request is sent and the empty placeholder comes back, so user
            // lookups resolve to defaults while signed out.
            if (uid.isNullOrEmpty()) return Observable.just(GLResult(GLProtoResult.UNKNOWN, emptyList()))
            abTestRepo?.getABTestResult(contextData, null, sceneSnList, uid)
        } else {
            val udid = YXFDeviceInfo.getDeviceId()
            if (udid.isNullOrEmpty()) return Observable.just(GLResult(GLProtoResult.UNKNOWN, emptyList()))
            // A null repo falls through to the placeholder below instead of throwing.
            abTestRepo?.getABTestResult(contextData, udid, sceneSnList, null)
        } ?: Observable.just(GLResult(GLProtoResult.UNKNOWN, emptyList()))
    }

    private fun filterMatchingResults(
        sceneSnList: List<String>,
        result: GLResult<List<ABTestResult>>,
    ): GLResult<List<ABTestResult>> {
        // Keeps the server's result code but drops entries for scenes that were not asked for; a
        // null list stays null.
        val filtered = result.specific?.filter { it.sceneSn in sceneSnList }
        return GLResult(result.result, filtered)
    }

    private fun findMatchingResult(
        sceneSn: String,
        result: GLResult<List<ABTestResult>>,
    ): GLResult<ABTestResult> {
        // Takes the first entry for the scene; if there is none, the result keeps its code with a
        // null ABTestResult.
        val matched = result.specific?.firstOrNull { TextUtils.equals(sceneSn, it.sceneSn) }
        return GLResult(result.result, matched)
    }

    private fun handleTargetResult(
        default: String,
        cacheKey: String?,
        byUser: Boolean,
        sceneSn: String,
        contextData: JsonObject?,
        key: String,
        result: GLResult<ABTestResult>,
    ): String {
        var target = default
        // Only a successful result is read and cached, so a failed lookup is retried on the next
        // call instead of being stored.
        if (result.isSuccess) {
            val abTestResult = result.specific
            // Uses the first config whose key matches, then falls back to default when its value
            // is empty. Example: configs [target="", x="1"] with key "target" give default, even
            // if a later config also has key "target".
            val value = abTestResult?.matchResult?.configs
                ?.firstOrNull { TextUtils.equals(key, it.key) }
                ?.value
                ?.takeIf { it.isNotEmpty() }
                ?: default
            // A success with no matching config stores the default too, so later calls get it from
            // the cache until reset.
            if (!cacheKey.isNullOrEmpty()) {
                if (byUser) cacheFor(true)[cacheKey] = value
                else cacheFor(false)[cacheKey] = value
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

        // Failure leaves target as default, so the caller always receives a non-empty group.
        return normalizeTarget(sceneSn, target)
    }

    private fun handleTargetListResult(
        types: List<ABTestType>,
        result: MutableMap<String, String>,
        cacheMissed: List<ABTestType>,
        byUser: Boolean,
        contextData: JsonObject?,
        multiRet: GLResult<List<ABTestResult>>,
    ): Map<String, String> {
        // Only types in cacheMissed are matched, so reply entries for scenes already served from
        // the cache are ignored.
        if (multiRet.isSuccess) {
            for (value in multiRet.specific ?: emptyList()) {
                cacheMissed.firstOrNull { it.sceneSn == value.sceneSn }?.let { type ->
                    val target = value.matchResult?.configs
                        ?.firstOrNull { TextUtils.equals(type.key, it.key) }
                        ?.value
                        ?.takeIf { it.isNotEmpty() }
                    // An empty or missing config value becomes the type's default.
                    result[type.sceneSn] = normalizeTarget(type.sceneSn, target ?: type.default)
                    recordMatchResult(byUser, value.sceneSn, value.matchResult, contextData)
                }
            }
        }
        // 远端没有结果的用默认值填充
        for (type in types) {
            // Runs even when the request failed or the batch was disabled, so every filtered type
            // gets a value.
            if (result[type.sceneSn].isNullOrEmpty()) {
                result[type.sceneSn] = normalizeTarget(type.sceneSn, type.default)
            }
        }
        // A read-only copy; the working map is left behind.
        return result.toMap()
    }

    private fun cacheTargetResults(
        types: List<ABTestType>,
        squareId: String?,
        byUser: Boolean,
        map: Map<String, String>,
    ) {
        // Writes every type in the batch, including those filled with defaults after a failed or
        // disabled request and those that were cache hits, so later calls are served from the
        // cache until reset.
        for (type in types) {
            val cacheKey = buildCacheKey(squareId, type.sceneSn, type.key)
            val value = map[type.sceneSn] ?: continue
            // Empty keys and empty values are skipped, which keeps the "empty means miss" rule in
            // getTargetsForTypes.
            if (cacheKey.isNotEmpty() && value.isNotEmpty()) {
                if (byUser) cacheFor(true)[cacheKey] = value
                else cacheFor(false)[cacheKey] = value
            }
        }
    }

    /**
     * Any exception from the conversion gives null; the public overloads replace that null with an
     * empty JsonObject, and the internal paths pass it on as is.
     */
    private fun toJsonObject(cxt: ContextData): JsonObject? =
        try {
            JsonUtil.toJsonObject(cxt)
        } catch (e: Exception) {
            null
        }

    private fun recordMatchResult(
        byUser: Boolean, sceneSn: String?,
        matchResult: MatchResult?, contextData: JsonObject?,
    ) {
    }

    /**
     * 判断 sceneSn 是否有运行中的实验：缓存可用时直接返回，否则按 prefix 请求远端。
     */
    private fun isSceneSnEnabled2(sceneSn: String?): Observable<Boolean> {
        // The prefix is taken from the full sceneSn; a missing or empty prefix counts as disabled
        // without a request.
        val prefix = extractPrefix(sceneSn)
        if (prefix.isNullOrEmpty()) return Observable.just(false)
        // Flags are kept per full sceneSn, while the refresh time is kept per prefix, so one fetch
        // refreshes the timer for every scene sharing that prefix.
        val cachedEnabled = sceneSnCache[sceneSn]
        val lastRequestTime = sceneSnRequestTime[prefix]
        val now = SystemClock.elapsedRealtime()
        // Refetch when this scene has no flag yet, or when its prefix was last fetched more than
        // 10000 ms ago. Example: last fetch at 20000, now 29000, elapsed 9000, so the cached flag
        // is used.
        if (cachedEnabled == null || (lastRequestTime != null && (now - lastRequestTime) > REQUEST_INTERNAL)) {
            // Requests the whole prefix but asks only about this scene, so only it is marked false
            // when missing from a successful reply.
            return fetchSceneSnInfo(prefix, listOf(sceneSn)).map { result ->
                val info = result.firstOrNull { TextUtils.equals(sceneSn, it.sceneSn) }
                // False when the scene is absent from the reply or the fetch failed and returned
                // an empty list.
                val enabled = !info?.abtestInfos.isNullOrEmpty()
                Logger.info(TAG, "isSceneSnEnabled(remote): sceneSn=$sceneSn prefix=$prefix matched=${info != null} abtestInfoSize=${info?.abtestInfos?.size ?: -1} enabled=$enabled")
                enabled
            }
        }
        Logger.info(TAG, "isSceneSnEnabled(cache): sceneSn=$sceneSn prefix=$prefix enabled=$cachedEnabled")
        // A non-null flag is returned even when no request time was recorded for its prefix.
        return Observable.just(cachedEnabled)
    }


    private fun isSceneSnListEnabled(sceneSnList: List<String>?): Observable<Boolean> {
        // Callers pass a non-empty list; only the first scene's prefix decides the fetch.
        val prefix = extractPrefix(sceneSnList?.get(0))
        if (prefix.isNullOrEmpty()) return Observable.just(false)
        // 只有全部 sceneSn 都有缓存时才使用缓存
        val cachedEnabled: Boolean? = sceneSnList
            ?.takeIf { list -> list.all { sceneSnCache.containsKey(it) } }
            ?.any { sceneSnCache[it] == true }
         // The refresh time is read for the first scene's prefix only, so scenes under other
         // prefixes are never refreshed here.
         val lastRequestTime = sceneSnRequestTime[prefix]
        val now = SystemClock.elapsedRealtime()
        if (cachedEnabled == null || (lastRequestTime != null && (now - lastRequestTime) > REQUEST_INTERNAL)) {
            // All requested scenes are passed so that any absent from a successful reply are
            // marked false.
            return fetchSceneSnInfo(prefix, sceneSnList.orEmpty()).map { result ->
                result.any {
                    // Enabled if any requested scene in the reply has at least one running
                    // experiment; an empty or failed reply gives false.
                    sceneSnList?.contains(it.sceneSn) == true && !it.abtestInfos.isNullOrEmpty()
                }
            }
        }

        return Observable.just(cachedEnabled)
    }

    /**
     * Uses the product-only context and an unscoped cache key; true only when the type's group
     * equals target, and false for a null type or target.
     */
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
        return getTargetWithContextData(byUser, sceneSn, key, ContextData(product = PRODUCT), default, target, resolvedCacheKey, forceReq)
    }
}
