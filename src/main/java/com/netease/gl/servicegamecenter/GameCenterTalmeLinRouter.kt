/*
 * Declares what the game-center module asks of the app around it: routing from a Uri, an
 * AppConfigEntity or an AdData, opening pages outside this module, checking which activity is
 * showing, and logging card, ad and search events. An implementation is handed to
 * ServiceGameCenterSdk.setRouter, which stores it in ServiceGameCenterSdkImp.router so that
 * game-center code can call through that one shared instance.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.OtherInfo

interface GameCenterTalmeLinRouter {

    /**
     * First of three glRouterHandle overloads; the other two take an AppConfigEntity or an AdData,
     * so the caller picks one by the type of what it routes from.
     */
    fun glRouterHandle(context: Context?, uri: Uri?)

    fun cardLogExposurePromoteCardGeneral(promoteInfo: PromoteInfo, pageId: String?, otherInfo: OtherInfo?)

    /**
     * Same as cardLogExposurePromoteCardGeneral, with an added redPoint flag.
     */
    fun cardLogExposurePromoteCardSingle(promoteInfo: PromoteInfo, redPoint: Boolean, pageId: String?, otherInfo: OtherInfo?)

    /**
     * The returned Intent is non-null even though the context passed in may be null.
     */
    fun getWelcomeActivityIntent(context: Context?): Intent

    fun getGameDetailsActivityMGameInfo(activity: Activity): GameInfoEntity?

    fun isCurrentGameDetailsActivity(activity: Activity): Boolean

    fun isWelcomeActivity(activity: Activity?): Boolean

    fun startDiscoverFriendFull(activity: Activity?)

    fun glRouterHandle(context: Context?, config: AppConfigEntity?)

    fun logClkSearch(pageId: String?, visitLocation: String?)

    fun logSearchResult(pageId: String?, intoType: String?, content: String?, visitLocation: String?)

    fun startHomePageActivity(context: Context?, uid: String?)

    fun glRouterHandle(context: Context?, adData: AdData?)

    /**
     * Ad logging comes in three calls, for exposure, consume and click; consume takes a time where
     * the other two take a colorId.
     */
    fun adCardLoggerExposureAdPlace(pageId: String?, adData: AdData?, colorId: String?)

    fun adCardLoggerConsumeAdPlace(pageId: String?, adData: AdData?, time: Long)

    fun adCardLoggerClkAdPlace(pageId: String?, adData: AdData?, colorId: String?)

    fun startGameDetailsActivity(context: Context?, squareId: String?)

    fun startCooperativeGameDetailsActivity(context: Context, squareId: String)

    fun showNewGameAppointSuccessPopup(context: Context, squareId: String)

    fun startFeedDetailActivity(context: Context?, id: String?, uid: String?)

    fun feedContentUtilIsVailLogUnit(view: View): Boolean

    fun userRecommendSwitchHelperGetVoiceRoomUserSize(): Int

    fun userRecommendSwitchHelperIsMasterOpen(): Boolean

    /**
     * Empty companion, so other code can declare extensions on
     * GameCenterTalmeLinRouter.Companion.
     */
    companion object
}
