/*
 * Declares the contract for querying A/B experiments. Callers can fetch the target string an
 * experiment assigns, or ask whether that target equals a given value. Experiments are addressed
 * in three ways: by an ABTestType, by a square id plus a type, or by a scene and key with context
 * passed as ContextData or as a Gson JsonObject. The feature-specific methods further down take a
 * byUser flag, and some also take a scene or square id. Apart from the repository and context
 * accessors, only the two cache lookups return a plain value instead of an RxJava Observable.
 */
package com.netease.gl.serviceconfig.abtest

import io.reactivex.Observable
import com.google.gson.JsonObject

interface ABTestV2Sdk {

    fun getABTestRepo(): ABTestRepo

    /**
     * Both parameters are typed Any, so the signature puts no compile-time limit on what callers
     * pass.
     */
    fun newABTestRepo(repo: Any, repos: Any): ABTestRepo

    fun reset()

    /**
     * Returns the same ContextData type that the scene/key overloads below accept as abctx.
     */
    fun getDefaultContextData(): ContextData

    /**
     * Compares the type's assigned target with the caller's target and emits the result as a
     * Boolean. The Boolean fallback defaults to false when it is omitted.
     */
    fun isMatchABTest(
        byUser: Boolean,
        type: ABTestType,
        target: String, // user target
        fallback: Boolean = false
    ): Observable<Boolean>

    /**
     * Counterpart of the single-type isMatchABTest that emits the assigned target string itself
     * instead of comparing it.
     */
    fun getABTestTarget(
        byUser: Boolean,
        type: ABTestType,
        fallback: Boolean = false
    ): Observable<String>

    /**
     * Unlike the single-type overload, fallback has no default here, so it must always be passed.
     * The result is a list of strings rather than a Boolean.
     */
    fun isMatchABTest(
        byUser: Boolean,
        types: List<ABTestType>,
        target: String, // user target
        fallback: Boolean
    ): Observable<List<String>>

    /**
     * Addresses the experiment by scene and key instead of ABTestType. Here fallback is a nullable
     * String, and defaultTarget and useFallback default to null and false.
     */
    fun isMatchABTest(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: ContextData,
        target: String, // user target
        fallback: String?,
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): Observable<Boolean>

    fun getABTestTarget(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: ContextData,
        fallback: String?,   // default target
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): Observable<String>

    /**
     * Same parameters as the ContextData overload, except that the context is a raw Gson
     * JsonObject. Callers holding JSON need not build a ContextData first.
     */
    fun isMatchABTest(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: JsonObject,
        target: String, // user target
        fallback: String?,
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): Observable<Boolean>

    fun getABTestTarget(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: JsonObject,
        fallback: String?, // default target
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): Observable<String>

    /**
     * Adds a squareId ahead of the type, so the same ABTestType can be queried for a specific
     * square. The Boolean fallback again defaults to false.
     */
    fun isMatchABTestBySquareId(
        byUser: Boolean,
        squareId: String,
        type: ABTestType,
        target: String, // user target
        fallback: Boolean = false
    ): Observable<Boolean>

    fun getABTestTargetBySquareId(
        byUser: Boolean,
        squareId: String,
        type: ABTestType,
        fallback: Boolean = false
    ): Observable<String>

    /**
     * Most feature methods from here on default byUser to false, so calling them with no arguments
     * is legal.
     */
    fun shouldShowTab2Strategy(byUser: Boolean = false): Observable<Boolean>

    /**
     * byUser has no default here, so every call must pass it explicitly. The same holds for
     * getVideoSquarePreLoad, getVideoTabPreLoad, getVideoWelfareDabingPopup and
     * isDabingPopupHidden.
     */
    fun getVideoPlayer(byUser: Boolean): Observable<List<String>>

    /**
     * 视频广场预加载
     */
    fun getVideoSquarePreLoad(byUser: Boolean): Observable<String>

    fun getVideoTabPreLoad(byUser: Boolean): Observable<String>

    /**
     * 视频配音引导弹窗配置
     */
    fun getVideoWelfareDabingPopup(byUser: Boolean): Observable<String>

    fun isDabingPopupHidden(byUser: Boolean): Observable<Boolean>

    /**
     * 是否展示-极速时代-胶囊
     */
    fun getShowSpeedUpControl(byUser: Boolean = false): Observable<String>

    fun isGlobalPlazaEnabled(byUser: Boolean = false): Observable<String>

    /**
     * 品质广场热梗卡片
     */
    fun isGlobalPlazaHotCardEnabled(byUser: Boolean = false): Observable<String>

    fun enableAiTop1Card(byUser: Boolean = false): Observable<Boolean>

    /**
     * 签到入口AI小助手
     */
    fun isSignInAiEntranceEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * 侧边栏AI小助手展示
     */
    fun isSidebarAiEnabled(byUser: Boolean = false): Observable<Boolean>

    fun publishAiEntrance(byUser: Boolean = false): Observable<String>

    /**
     * scene comes before byUser, so a positional call must supply the scene first. The later
     * scene-taking methods share this order.
     */
    fun isHotBoard(scene: String, byUser: Boolean = false): Observable<Boolean>

    fun isMandatoryVideoCover(byUser: Boolean = false): Observable<Boolean>

    fun isStateMachineMatch(byUser: Boolean = false): Observable<Boolean>

    fun isLiveStreamCoverImageSize(byUser: Boolean = false): Observable<Boolean>

    /**
     * 是否支持ai搜索
     */
    fun enableAiSearch(byUser: Boolean = false): Observable<String>

    /**
     * 是否优化封面展示
     */
    fun isImproveCoverQuality(byUser: Boolean = false): Observable<Boolean>

    /**
     * Spotlight 是否显示已关注主播 section
     */
    fun canShowSpotlightFollowedAnchor(): Observable<Boolean>

    /**
     * Spotlight 是否显示已看主播 section
     */
    fun canShowSpotlightWatchedAnchor(): Observable<Boolean>

    /**
     * Spotlight 是否显示直播 tab
     */
    fun canShowSpotlightLiveTab(): Observable<Boolean>

    /**
     * 是否展示ic+积分新版卡片
     */
    fun isIncentiveNewWelfareCard(scene: String, byUser: Boolean = false): Observable<String>

    /**
     * Takes a scene like isIncentiveNewWelfareCard but emits a Boolean rather than a String.
     */
    fun isIncentive30Mode(scene: String, byUser: Boolean = false): Observable<Boolean>

    fun getIncentivePlazaConfig(byUser: Boolean = false): Observable<String>

    /**
     * 控制游戏回流礼包
     */
    fun isGameReturnGiftsEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * 是否启动搜索UI增强模板
     */
    fun isSearchUIEnhancementEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * 获取缓存的实验目标值
     */
    fun getTargetByCache(byUser: Boolean, squareId: String?, type: ABTestType, target: String?): String?

    /**
     * 根据缓存值判断是否匹配实验命中
     *
     * @param target 命中值
     */
    fun isMatchByCache(
        byUser: Boolean,
        squareId: String?,
        type: ABTestType,
        targetKey: String,
        target: String
    ): Boolean

    /**
     * 视频播放器垫图功能
     */
    fun isVideoHorizontalScreenFillingEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * 视频广场视频动态封面识别
     */
    fun isVideoImageIdentifierEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * 视频详情推下一条视频
     */
    fun getVideoNextGuideCount(byUser: Boolean): Observable<String>

    /**
     * Emits a String, so callers interpret the value themselves rather than receiving a yes/no
     * flag.
     */
    fun getDiscoveryTopTabAnchor(byUser: Boolean = false): Observable<String>

    fun isScoreBoard(scene: String, byUser: Boolean = false): Observable<Boolean>

    fun isImInAppPushEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isVideoAspectRatioAdaptEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * byUser is required here, unlike most neighbouring methods.
     */
    fun getLiveRoomScrollToVideoFeed(byUser: Boolean): Observable<String>

    /**
     * The preload count is delivered as a String, so callers must convert it to a number
     * themselves.
     */
    fun getGlobalComicPreloadCount(byUser: Boolean = false): Observable<String>

    fun isScoreSchemeReply(byUser: Boolean = false): Observable<Boolean>

    fun isComicAutoNextEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isScoreShowListEntrance(byUser: Boolean = false): Observable<Boolean>

    /**
     * Despite the get prefix, this emits a Boolean.
     */
    fun getComicWatchHistoryMytab(byUser: Boolean = false): Observable<Boolean>

    fun isGlobalComicTheaterPreviewEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isComicTheaterTopTapEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isGlobalComicTheaterThreeColumnEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isVideoPlayerClearMode(byUser: Boolean = false): Observable<Boolean>

    fun enableDramaContinue(byUser: Boolean = false): Observable<Boolean>

    fun isGlobalComicWatchHistoryEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isGlobalComicWatchHistoryTab2Enabled(byUser: Boolean = false): Observable<Boolean>

    fun isScoreGameCard(byUser: Boolean = false): Observable<Boolean>

    /**
     * byUser has no default, so it must be passed on every call.
     */
    fun isSearchHistoryBySquare(byUser: Boolean): Observable<Boolean>

    fun isDrinkTaskMatch(scene: String, byUser: Boolean = false): Observable<Boolean>

    fun isMePageToolSingleEnabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * squareId is required and comes before byUser. The result is a String rather than a Boolean.
     */
    fun getSquareRedbookTopTabs(squareId: String, byUser: Boolean = false): Observable<String>

    fun isScoreRankingCardV4(byUser: Boolean = false): Observable<Boolean>

    fun isDramaPermeateEnabled(byUser: Boolean = false): Observable<Boolean>

    fun isComicTabH5Enabled(byUser: Boolean = false): Observable<Boolean>

    /**
     * Like the other flag methods in this block, it defaults byUser to false and emits a Boolean.
     */
    fun isBackRefreshEnabled(byUser: Boolean = false): Observable<Boolean>
}
