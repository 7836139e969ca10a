package com.netease.gl.serviceconfig.abtest

import be.m_2
import com.google.gson.JsonObject

interface ABTestV2Sdk {

    fun getABTestRepo(): ABTestRepo

    fun newABTestRepo(repo: Any, repos: Any): ABTestRepo

    fun reset()

    fun getDefaultContextData(): ContextData

    fun isMatchABTest(
        byUser: Boolean,
        type: ABTestType,
        target: String, // user target
        fallback: Boolean = false
    ): m_2<Boolean>

    fun getABTestTarget(
        byUser: Boolean,
        type: ABTestType,
        fallback: Boolean = false
    ): m_2<String>

    fun isMatchABTest(
        byUser: Boolean,
        types: List<ABTestType>,
        target: String, // user target
        fallback: Boolean
    ): m_2<List<String>>

    fun isMatchABTest(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: ContextData,
        target: String, // user target
        fallback: String?,
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): m_2<Boolean>

    fun getABTestTarget(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: ContextData,
        fallback: String?,   // default target
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): m_2<String>

    fun isMatchABTest(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: JsonObject,
        target: String, // user target
        fallback: String?,
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): m_2<Boolean>

    fun getABTestTarget(
        byUser: Boolean,
        scene: String,
        key: String,
        abctx: JsonObject,
        fallback: String?, // default target
        defaultTarget: String? = null,
        useFallback: Boolean = false,
    ): m_2<String>

    fun isMatchABTestBySquareId(
        byUser: Boolean,
        squareId: String,
        type: ABTestType,
        target: String, // user target
        fallback: Boolean = false
    ): m_2<Boolean>

    fun getABTestTargetBySquareId(
        byUser: Boolean,
        squareId: String,
        type: ABTestType,
        fallback: Boolean = false
    ): m_2<String>

    fun shouldShowTab2Strategy(byUser: Boolean = false): m_2<Boolean>

    fun getVideoPlayer(byUser: Boolean): m_2<List<String>>

    /**
     * 视频广场预加载
     */
    fun getVideoSquarePreLoad(byUser: Boolean): m_2<String>

    fun getVideoTabPreLoad(byUser: Boolean): m_2<String>

    /**
     * 视频配音引导弹窗配置
     */
    fun getVideoWelfareDabingPopup(byUser: Boolean): m_2<String>

    fun isDabingPopupHidden(byUser: Boolean): m_2<Boolean>

    /**
     * 是否展示-极速时代-胶囊
     */
    fun getShowSpeedUpControl(byUser: Boolean = false): m_2<String>

    fun isGlobalPlazaEnabled(byUser: Boolean = false): m_2<String>

    /**
     * 品质广场热梗卡片
     */
    fun isGlobalPlazaHotCardEnabled(byUser: Boolean = false): m_2<String>

    fun enableAiTop1Card(byUser: Boolean = false): m_2<Boolean>

    /**
     * 签到入口AI小助手
     */
    fun isSignInAiEntranceEnabled(byUser: Boolean = false): m_2<Boolean>

    /**
     * 侧边栏AI小助手展示
     */
    fun isSidebarAiEnabled(byUser: Boolean = false): m_2<Boolean>

    fun publishAiEntrance(byUser: Boolean = false): m_2<String>

    fun isHotBoard(scene: String, byUser: Boolean = false): m_2<Boolean>

    fun isMandatoryVideoCover(byUser: Boolean = false): m_2<Boolean>

    fun isStateMachineMatch(byUser: Boolean = false): m_2<Boolean>

    fun isLiveStreamCoverImageSize(byUser: Boolean = false): m_2<Boolean>

    /**
     * 是否支持ai搜索
     */
    fun enableAiSearch(byUser: Boolean = false): m_2<String>

    /**
     * 是否优化封面展示
     */
    fun isImproveCoverQuality(byUser: Boolean = false): m_2<Boolean>

    /**
     * Spotlight 是否显示已关注主播 section
     */
    fun canShowSpotlightFollowedAnchor(): m_2<Boolean>

    /**
     * Spotlight 是否显示已看主播 section
     */
    fun canShowSpotlightWatchedAnchor(): m_2<Boolean>

    /**
     * Spotlight 是否显示直播 tab
     */
    fun canShowSpotlightLiveTab(): m_2<Boolean>

    /**
     * 是否展示ic+积分新版卡片
     */
    fun isIncentiveNewWelfareCard(scene: String, byUser: Boolean = false): m_2<String>

    fun isIncentive30Mode(scene: String, byUser: Boolean = false): m_2<Boolean>

    fun getIncentivePlazaConfig(byUser: Boolean = false): m_2<String>

    /**
     * 控制游戏回流礼包
     */
    fun isGameReturnGiftsEnabled(byUser: Boolean = false): m_2<Boolean>

    /**
     * 是否启动搜索UI增强模板
     */
    fun isSearchUIEnhancementEnabled(byUser: Boolean = false): m_2<Boolean>

    /**
     * 获取缓存的实验目标值
     */
    fun getTargetByCache(byUser: Boolean, squareId: String, type: ABTestType, target: String): String

    /**
     * 根据缓存值判断是否匹配实验命中
     *
     * @param target 命中值
     */
    fun isMatchByCache(
        byUser: Boolean,
        squareId: String,
        type: ABTestType,
        targetKey: String,
        target: String
    ): Boolean

    /**
     * 视频播放器垫图功能
     */
    fun isVideoHorizontalScreenFillingEnabled(byUser: Boolean = false): m_2<Boolean>

    /**
     * 视频广场视频动态封面识别
     */
    fun isVideoImageIdentifierEnabled(byUser: Boolean = false): m_2<Boolean>

    /**
     * 视频详情推下一条视频
     */
    fun getVideoNextGuideCount(byUser: Boolean): m_2<String>

    fun getDiscoveryTopTabAnchor(byUser: Boolean = false): m_2<String>

    fun isScoreBoard(scene: String, byUser: Boolean = false): m_2<Boolean>

    fun isImInAppPushEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isVideoAspectRatioAdaptEnabled(byUser: Boolean = false): m_2<Boolean>

    fun getLiveRoomScrollToVideoFeed(byUser: Boolean): m_2<String>

    fun getGlobalComicPreloadCount(byUser: Boolean = false): m_2<String>

    fun isScoreSchemeReply(byUser: Boolean = false): m_2<Boolean>

    fun isComicAutoNextEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isScoreShowListEntrance(byUser: Boolean = false): m_2<Boolean>

    fun getComicWatchHistoryMytab(byUser: Boolean = false): m_2<Boolean>

    fun isGlobalComicTheaterPreviewEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isComicTheaterTopTapEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isGlobalComicTheaterThreeColumnEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isVideoPlayerClearMode(byUser: Boolean = false): m_2<Boolean>

    fun enableDramaContinue(byUser: Boolean = false): m_2<Boolean>

    fun isGlobalComicWatchHistoryEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isGlobalComicWatchHistoryTab2Enabled(byUser: Boolean = false): m_2<Boolean>

    fun isScoreGameCard(byUser: Boolean = false): m_2<Boolean>

    fun isSearchHistoryBySquare(byUser: Boolean): m_2<Boolean>

    fun isDrinkTaskMatch(scene: String, byUser: Boolean = false): m_2<Boolean>

    fun isMePageToolSingleEnabled(byUser: Boolean = false): m_2<Boolean>

    fun getSquareRedbookTopTabs(squareId: String, byUser: Boolean = false): m_2<String>

    fun isScoreRankingCardV4(byUser: Boolean = false): m_2<Boolean>

    fun isDramaPermeateEnabled(byUser: Boolean = false): m_2<Boolean>

    fun isComicTabH5Enabled(byUser: Boolean = false): m_2<Boolean>

    fun isBackRefreshEnabled(byUser: Boolean = false): m_2<Boolean>
}
