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
import nn.PromoteOtherInfo

/**
 * Host-side callbacks the game center uses to open pages and report events. The host supplies an
 * implementation through ServiceGameCenterSdk.setRouter, and it is kept in
 * ServiceGameCenterSdkImp.router.
 */
interface GameCenterTalmeLinRouter {

    fun openUri(context: Context?, uri: Uri?)

    fun showPromotion(promoteInfo: PromoteInfo, pageId: String?, otherInfo: PromoteOtherInfo?)

    /**
     * Same as showPromotion, with an added redPoint flag.
     */
    fun showPromotionWithRedPoint(promoteInfo: PromoteInfo, redPoint: Boolean, pageId: String?, otherInfo: PromoteOtherInfo?)

    fun createGameCenterIntent(pContext: Context): Intent;

    fun getCurrentGameInfo(activity: Activity?): GameInfoEntity?

    fun isGameReady(activity: Activity?): Boolean

    fun isGameActivityVisible(activity: Activity?): Boolean

    fun dismissGameDialog(activity: Activity?)

    fun openAppConfig(context: Context, config: AppConfigEntity)

    fun reportPageVisit(pageId: String, visitLocation: String)

    fun reportPageEvent(pageId: String, intoType: String, content: String, visitLocation: String)

    fun openUserCenter(context: Context, uid: String)

    fun openAdPage(context: Context, adData: AdData)

    fun reportAdShow(pageId: String?, adData: AdData?, colorId: String?)

    fun reportAdDuration(pageId: String?, adData: AdData?, time: Long)

    fun reportAdClick(pageId: String?, adData: AdData?, colorId: String?)

    fun openSquare(context: Context, squareId: String)

    fun openSquareList(context: Context, squareId: String)

    fun openSquareHome(context: Context, squareId: String)

    fun openUserGame(context: Context, id: String, uid: String)

    fun isViewAttached(view: View): Boolean

    /**
     * Empty companion, so other code can declare extensions on
     * GameCenterTalmeLinRouter.Companion.
     */
    companion object
}
