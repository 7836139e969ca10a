/*
 * Implements GameCenterTalmeLinRouter so the game-center service can reach app-side code through
 * one object. Most methods forward their arguments unchanged to an app helper: AdCardLogger,
 * CardLogger, SearchLogHelper, GlRouter, activity start helpers or Sdks.compfeedGameSdk. The class
 * keeps no state, so calls may come in any order. The internal constructor limits creation to this
 * module.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.netease.gl.compfeed.circle.helper.UserRecommendSwitchHelper
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.router.GlRouter
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.bean.OtherInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.GameCenterTalmeLinRouter
import com.netease.gl.ui.activity.welcome.WelcomeActivity

/**
 * desc  : [GameCenterTalmeLinRouter]实现
 */
class GameCenterTalmeLinRouterImpl internal constructor() : GameCenterTalmeLinRouter {

    /**
     * Nullable page id, ad data and color id go straight to the logger; nothing is checked here.
     */
    override fun adCardLoggerClkAdPlace(pageId: String?, adData: AdData?, colorId: String?) {
        AdCardLogger.clk_ad_place(pageId, adData, colorId)
    }

    override fun adCardLoggerConsumeAdPlace(pageId: String?, adData: AdData?, time: Long) {
        AdCardLogger.consume_ad_place(pageId, adData, time)
    }

    override fun adCardLoggerExposureAdPlace(pageId: String?, adData: AdData?, colorId: String?) {
        AdCardLogger.exposure_ad_place(pageId, adData, colorId)
    }

    override fun cardLogExposurePromoteCardGeneral(promoteInfo: PromoteInfo, pageId: String?, otherInfo: OtherInfo?) {
        CardLogger.exposure_promote_card_general(promoteInfo, pageId, otherInfo)
    }

    /**
     * Same as the general exposure event, plus the redPoint flag for the single-card variant.
     */
    override fun cardLogExposurePromoteCardSingle(promoteInfo: PromoteInfo, redPoint: Boolean, pageId: String?, otherInfo: OtherInfo?) {
        CardLogger.exposure_promote_card_single(promoteInfo, redPoint, pageId, otherInfo)
    }

    override fun feedContentUtilIsVailLogUnit(view: View): Boolean {
        return FeedContentUtil.isVailLogUnit(view)
    }

    /**
     * The game info is read from the game SDK for the given activity and may be null.
     */
    override fun getGameDetailsActivityMGameInfo(activity: Activity): GameInfoEntity? {
        return Sdks.compfeedGameSdk.getGameDetailActivityGameInfo(activity)
    }

    /**
     * Only builds an explicit Intent aimed at WelcomeActivity; the caller adds flags and starts
     * it.
     */
    override fun getWelcomeActivityIntent(context: Context?): Intent {
        return Intent(context, WelcomeActivity::class.java)
    }

    /**
     * Three overloads are told apart by the second parameter's type, so a bare null there would
     * not compile as ambiguous and callers must pass a typed value.
     */
    override fun glRouterHandle(context: Context?, uri: Uri?) {
        GlRouter.getInstance().handle(context, uri)
    }

    override fun glRouterHandle(context: Context?, config: AppConfigEntity?) {
        GlRouter.getInstance().handle(context, config)
    }

    override fun glRouterHandle(context: Context?, adData: AdData?) {
        GlRouter.getInstance().handle(context, adData)
    }

    override fun isCurrentGameDetailsActivity(activity: Activity): Boolean {
        return Sdks.compfeedGameSdk.isGameDetailActivity(activity)
    }

    /**
     * A null activity gives false, and a subclass of WelcomeActivity gives true.
     */
    override fun isWelcomeActivity(activity: Activity?): Boolean {
        return activity is WelcomeActivity
    }

    override fun logClkSearch(pageId: String?, visitLocation: String?) {
        SearchLogHelper.logClkSearch(pageId, visitLocation)
    }

    /**
     * A new search id is generated on every call, so two calls for the same search are logged with
     * different ids.
     */
    override fun logSearchResult(pageId: String?, intoType: String?, content: String?, visitLocation: String?) {
        SearchLogHelper.logSearchResult(pageId, intoType, content, visitLocation, SearchLogHelper.generateSearchId())
    }

    override fun showNewGameAppointSuccessPopup(context: Context, squareId: String) {
        Sdks.compfeedGameSdk.showNewGameAppointSuccessPopup(context, squareId)
    }

    override fun startCooperativeGameDetailsActivity(context: Context, squareId: String) {
        Sdks.compfeedGameSdk.startCooperativeGameDetailsActivity(context, squareId)
    }

    override fun startDiscoverFriendFull(activity: Activity?) {
        DiscoverFriendActivity.startDiscoverFriendFull(activity)
    }

    override fun startFeedDetailActivity(context: Context?, id: String?, uid: String?) {
        FeedDetailActivityVM.start(context, id, uid)
    }

    /**
     * The elvis returns turn nullable inputs into the non-null values the SDK needs; if either is
     * null, the method returns without starting anything.
     */
    override fun startGameDetailsActivity(context: Context?, squareId: String?) {
        Sdks.compfeedGameSdk.startGameDetailActivity(context ?: return, squareId ?: return)
    }

    /**
     * As with the game detail launch, a null context or uid ends the call silently.
     */
    override fun startHomePageActivity(context: Context?, uid: String?) {
        HomePageActivity.start(context ?: return, uid ?: return)
    }

    /**
     * The size is read from UserRecommendSwitchHelper on each call; this router caches nothing.
     */
    override fun userRecommendSwitchHelperGetVoiceRoomUserSize(): Int {
        return UserRecommendSwitchHelper.getVoiceRoomUserSize()
    }

    override fun userRecommendSwitchHelperIsMasterOpen(): Boolean {
        return UserRecommendSwitchHelper.isMasterOpen()
    }
}
