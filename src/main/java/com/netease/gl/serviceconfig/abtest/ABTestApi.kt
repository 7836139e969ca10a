package com.netease.gl.serviceconfig.abtest

import b00.m_2
import com.google.gson.JsonObject

/**
 * Results come in two shapes. m_2<ABTargetResolution> is non-null, while the
 * m_2<ABTargetResolution?>? variants need null checks on both the wrapper and its value.
 */
interface ABTestApi {
        fun getABTestResults(): m_2<ABTestContext?>
        /**
         * Answers synchronously as a Boolean, unlike the m_2 lookups.
         */
        fun isABTestMatched(byUser: Boolean,squareId:String, type: ABTestType?,betaId:String,target:String):Boolean
        /**
         * Synchronous; the nullable result must be checked before use.
         */
        fun getABTestValue(byUser: Boolean,squareId:String, type: ABTestType?,betaId:String):String?
        fun getABTestTargetByType(byUser: Boolean, type: ABTestType?, forceReq:Boolean): m_2<ABTestContext?>
        /**
         * May return null, so callers must handle a missing cache.
         */
        fun getABTestCache(): ABTestContext?
        fun reset()
        fun isABTestInitialized(): Boolean
        /**
         * type is non-null here, unlike getABTestTargetByType; forceReq defaults to false.
         */
        fun getABTestTargetResolution(byUser: Boolean, type: ABTestType, forceReq:Boolean = false): m_2<ABTargetResolution>
        /**
         * May return null, so callers check before issuing requests.
         */
        fun createABTestExecutor(repo: Any?, repos: Any?): ABTestExecutor?
        fun isABTestSwitchOn():Boolean
        /**
         * Wraps a config entity rather than an ABTargetResolution; both levels are nullable.
         */
        fun getIncentivePlazaConfig(forceReq:Boolean=false): m_2<CommunityConfigEntity?>?
        fun getSceneExperimentValue(
            byUser: Boolean,
            sceneSn: String,
            key: String,
            contextData: JsonObject,
            targetValue: String,
            cacheKey: String,
            forceReq: Boolean
        ): m_2<ABTargetResolution>

        /**
         * These comic getters take forceReq with no default and return a non-null wrapper.
         */
        fun getComicFirstEpisodeTarget(forceReq:Boolean): m_2<ABTargetResolution>
        fun getComicTabTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicHomeTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicShelfTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicDetailTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicReadingTarget(forceReq: Boolean): m_2<ABTargetResolution>
        /**
         * squareId and target may be null, but the result wrapper itself is non-null.
         */
        fun isMatchABTestBySquareId(byUser: Boolean,squareId:String?,type: ABTestType? ,target:String?,forceReq:Boolean=false): m_2<ABTargetResolution>

        fun getMeTabTarget(forceReq:Boolean): m_2<ABTargetResolution>
        fun getComicPopupTarget(forceReq:Boolean): m_2<ABTargetResolution>
        fun getComicRecommendTarget(forceReq:Boolean): m_2<ABTargetResolution>
        fun getComicCommentTarget(forceReq:Boolean): m_2<ABTargetResolution>
        fun getComicSidebarTarget(forceReq:Boolean): m_2<ABTargetResolution>
        fun getComicPreloadTarget(forceReq:Boolean): m_2<ABTargetResolution>
        /**
         * 是否展示激励计划广场新前端
         */
        fun isIncentivePendentNewFrontend(squareId: String?, forceReq: Boolean = false): m_2<ABTargetResolution?>?

        /**
         * 激励计划挂件
         */
        fun getIncentivePendentTarget(forceReq: Boolean): m_2<ABTargetResolution>
        /**
         * This group returns nullable wrappers over nullable resolutions.
         */
        fun isComicImmersiveFirstEpisodeSquareEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isGameReturnGiftsEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isMeActivityAdExtendEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getSquareScanEntranceTarget(squareId: String, forceReq: Boolean = false): m_2<ABTargetResolution>

        /**
         * forceReq has no default here, so every caller chooses it explicitly.
         */
        fun getSquareABTestTarget(
            byUser: Boolean,
            squareId: String?,
            type: ABTestType?,
            forceReq: Boolean
        ): m_2<ABTargetResolution?>?

        /**
         * 判断特定广场是否符合喝爽了活动条件
         */
        fun isDrinkTaskMatch(squareId: String?, forceReq: Boolean = false): m_2<ABTargetResolution>

        /**
         * 是否开启小程序游戏
         */
        fun getMiniGameTarget(forceReq: Boolean): m_2<ABTargetResolution>
        /**
         * These are nullable-wrapper variants; getSquareMiniGameTarget below needs a non-null
         * squareId and returns a non-null wrapper.
         */
        fun isMiniGameGameTabEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isMiniGameSidebarEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getSquareMiniGameTarget(squareId:String,forceReq:Boolean) : m_2<ABTargetResolution>
        fun isComicInterstitialAdVipEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isComicInterstitialAdFloatingEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicFloatingAdTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicInterstitialAdExperiment(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isComicInterstitialAdRedpacketEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicInterstitialAdRedpacketTarget(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicInterstitialAdRollTarget(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicInterstitialAdFullscreenTarget(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicInterstitialAdV2Target(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isSidebarAiEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?

        fun getComicSubscribeTarget(forceReq: Boolean): m_2<ABTargetResolution>

        fun isRatingTopicAd(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getRatingTopicTarget(forceReq: Boolean): m_2<ABTargetResolution>

        /**
         * squareId is non-null here, while isAiAssistantEnabled below accepts null.
         */
        fun getSquareAiTarget(squareId: String, forceReq: Boolean): m_2<ABTargetResolution>
        fun isAiAssistantEnabled(squareId: String?, forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicBannerTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicDramaIndicatorTarget(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicAutoPlayTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun shouldShowTab2Strategy(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getSquareBannerTarget(squareId: String?, forceReq: Boolean): m_2<ABTargetResolution>
        fun getComicWatchHistoryMytab(forceReq: Boolean=false): m_2<ABTargetResolution?>?
        fun getComicSearchTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun getSquareEntranceTarget(forceReq: Boolean): m_2<ABTargetResolution>
        fun isActTimerOptimizeEnabled(forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun isMainPageWidgetHidden(squareId: String?, forceReq: Boolean = false): m_2<ABTargetResolution?>?
        fun getComicInterstitialAdRatingTarget(forceReq: Boolean): m_2<ABTargetResolution>
        /**
         * squareId is non-null here, unlike getSquareBannerTarget, which accepts null.
         */
        fun getSquareReadingTarget(squareId: String, forceReq: Boolean): m_2<ABTargetResolution>
    }
