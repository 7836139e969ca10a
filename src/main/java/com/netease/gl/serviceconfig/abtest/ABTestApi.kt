/*
 * Declares the A/B test service. It fetches and caches the experiment context, answers match and
 * value queries synchronously, and exposes many feature targets as Observables of
 * ABTargetResolution. The generic entry points take byUser, a square id, an ABTestType and
 * sometimes a target, and the scene lookup adds a sceneSn, a key, JSON context data, a target
 * value and a cache key. The many named methods take only forceReq and sometimes a square id. It
 * can also create an ABTestExecutor from untyped repositories.
 */
package com.netease.gl.serviceconfig.abtest

import io.reactivex.Observable
import com.google.gson.JsonObject

/**
 * Results come in two shapes. Observable<ABTargetResolution> is non-null, while the
 * Observable<ABTargetResolution?>? variants need null checks on both the wrapper and its value.
 */
interface ABTestApi {
        /**
         * The Observable itself is non-null but may emit a null context.
         */
        fun getABTestResults(): Observable<ABTestContext?>
        /**
         * Answers synchronously as a Boolean, unlike the Observable lookups.
         */
        fun isABTestMatched(byUser: Boolean,squareId:String, type: ABTestType?,betaId:String,target:String):Boolean
        /**
         * Like isABTestMatched, this answers at once, giving the value for betaId or null instead
         * of a match flag.
         */
        fun getABTestValue(byUser: Boolean,squareId:String, type: ABTestType?,betaId:String):String?
        fun getABTestTargetByType(byUser: Boolean, type: ABTestType?, forceReq:Boolean): Observable<ABTestContext?>
        /**
         * Returns the held context directly rather than through an Observable, so the result may
         * be null.
         */
        fun getABTestCache(): ABTestContext?
        fun reset()
        fun isABTestInitialized(): Boolean
        /**
         * Here type is non-null, unlike in getABTestTargetByType, and forceReq defaults to false.
         * Kotlin forbids default values on overrides, so every implementation keeps this default.
         */
        fun getABTestTargetResolution(byUser: Boolean, type: ABTestType, forceReq:Boolean = false): Observable<ABTargetResolution>
        /**
         * Takes the repositories untyped and may return null, so callers must handle a missing
         * executor.
         */
        fun createABTestExecutor(repo: Any?, repos: Any?): ABTestExecutor?
        fun isABTestSwitchOn():Boolean
        /**
         * Yields a CommunityConfigEntity rather than a resolution, and is nullable at both levels.
         */
        fun getIncentivePlazaConfig(forceReq:Boolean=false): Observable<CommunityConfigEntity?>?
        fun getSceneExperimentValue(
            byUser: Boolean,
            sceneSn: String,
            key: String,
            contextData: JsonObject,
            targetValue: String,
            cacheKey: String,
            forceReq: Boolean
        ): Observable<ABTargetResolution>

        /**
         * These comic target getters give forceReq no default, so every call must pass it. The
         * is-prefixed Observable checks below instead all default it to false.
         */
        fun getComicFirstEpisodeTarget(forceReq:Boolean): Observable<ABTargetResolution>
        fun getComicTabTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun getComicHomeTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun getComicShelfTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun getComicDetailTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun getComicReadingTarget(forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * Both squareId and target may be null here.
         */
        fun isMatchABTestBySquareId(byUser: Boolean,squareId:String?,type: ABTestType? ,target:String?,forceReq:Boolean=false): Observable<ABTargetResolution>

        /**
         * Another group that requires forceReq, and each of its methods returns a non-null
         * Observable.
         */
        fun getMeTabTarget(forceReq:Boolean): Observable<ABTargetResolution>
        fun getComicPopupTarget(forceReq:Boolean): Observable<ABTargetResolution>
        fun getComicRecommendTarget(forceReq:Boolean): Observable<ABTargetResolution>
        fun getComicCommentTarget(forceReq:Boolean): Observable<ABTargetResolution>
        fun getComicSidebarTarget(forceReq:Boolean): Observable<ABTargetResolution>
        fun getComicPreloadTarget(forceReq:Boolean): Observable<ABTargetResolution>
        /**
         * 是否展示激励计划广场新前端
         */
        fun isIncentivePendentNewFrontend(squareId: String?, forceReq: Boolean = false): Observable<ABTargetResolution?>?

        /**
         * 激励计划挂件
         */
        fun getIncentivePendentTarget(forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * These three use the nullable shape, while getSquareScanEntranceTarget below returns a
         * non-null Observable and needs a non-null squareId.
         */
        fun isComicImmersiveFirstEpisodeSquareEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isGameReturnGiftsEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isMeActivityAdExtendEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getSquareScanEntranceTarget(squareId: String, forceReq: Boolean = false): Observable<ABTargetResolution>

        /**
         * Unlike isMatchABTestBySquareId, this takes no target, and forceReq has no default.
         */
        fun getSquareABTestTarget(
            byUser: Boolean,
            squareId: String?,
            type: ABTestType?,
            forceReq: Boolean
        ): Observable<ABTargetResolution?>?

        /**
         * 判断特定广场是否符合喝爽了活动条件
         */
        fun isDrinkTaskMatch(squareId: String?, forceReq: Boolean = false): Observable<ABTargetResolution>

        /**
         * 是否开启小程序游戏
         */
        fun getMiniGameTarget(forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * The two mini game checks are nullable at both levels, while getSquareMiniGameTarget
         * requires a square id and returns a non-null Observable.
         */
        fun isMiniGameGameTabEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isMiniGameSidebarEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getSquareMiniGameTarget(squareId:String,forceReq:Boolean) : Observable<ABTargetResolution>
        fun isComicInterstitialAdVipEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isComicInterstitialAdFloatingEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicFloatingAdTarget(forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * This getter and the interstitial target getters after it default forceReq to false and
         * use the nullable shape, unlike getComicFloatingAdTarget above.
         */
        fun getComicInterstitialAdExperiment(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isComicInterstitialAdRedpacketEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicInterstitialAdRedpacketTarget(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicInterstitialAdRollTarget(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicInterstitialAdFullscreenTarget(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicInterstitialAdV2Target(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isSidebarAiEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?

        fun getComicSubscribeTarget(forceReq: Boolean): Observable<ABTargetResolution>

        /**
         * The rating topic pair mixes shapes: the is-check is nullable and defaults forceReq,
         * while the target getter is non-null and requires it.
         */
        fun isRatingTopicAd(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getRatingTopicTarget(forceReq: Boolean): Observable<ABTargetResolution>

        /**
         * getSquareAiTarget requires a non-null squareId, while isAiAssistantEnabled accepts null.
         */
        fun getSquareAiTarget(squareId: String, forceReq: Boolean): Observable<ABTargetResolution>
        fun isAiAssistantEnabled(squareId: String?, forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicBannerTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun getComicDramaIndicatorTarget(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicAutoPlayTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun shouldShowTab2Strategy(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getSquareBannerTarget(squareId: String?, forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * It has no Target suffix in its name, yet it still uses the nullable shape with forceReq
         * defaulting to false.
         */
        fun getComicWatchHistoryMytab(forceReq: Boolean=false): Observable<ABTargetResolution?>?
        fun getComicSearchTarget(forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * Takes no square id despite its name, unlike getSquareBannerTarget above.
         */
        fun getSquareEntranceTarget(forceReq: Boolean): Observable<ABTargetResolution>
        fun isActTimerOptimizeEnabled(forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun isMainPageWidgetHidden(squareId: String?, forceReq: Boolean = false): Observable<ABTargetResolution?>?
        fun getComicInterstitialAdRatingTarget(forceReq: Boolean): Observable<ABTargetResolution>
        /**
         * Needs a non-null squareId and an explicit forceReq.
         */
        fun getSquareReadingTarget(squareId: String, forceReq: Boolean): Observable<ABTargetResolution>
    }
