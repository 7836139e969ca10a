/*
 * Implements ImTalmeLinRouter by passing each call on to an activity starter, a helper or
 * GlRouter. Ad, app-config and URI clicks all go through the GlRouter singleton, and ad clicks are
 * also logged. The score-detail launches build a ScoreDetailStartParam, fill in only the fields
 * for their case, then start SquareScoreDetailActivity.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.netease.gl.compfeed.creation.catalog.trending.activity.ScoreCommentHintSettingActivity
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapCommentHintSettingActivity
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapDetailActivity
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.router.GlRouter
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceim.ImTalmeLinRouter
import com.netease.gl.ui.activity.AddressBookActivity
import com.netease.gl.ui.activity.InteractionNotificationActivity
import com.netease.gl.ui.activity.MessageCommentActivity
import com.netease.gl.ui.activity.QrCodePageActivity
import com.netease.xcrash.Util

internal class ImTalmeLinRouterImpl private constructor() : ImTalmeLinRouter {
    /**
     * adData is typed Any here. Anything that is not an AdData is ignored, with no routing and no
     * log.
     */
    override fun clkAd(context: Context, adData: Any, pageId: String) {
        if (adData !is AdData) return
        GlRouter.getInstance().handle(context, adData)
        // The click is logged after routing, under the caller's page id.
        AdCardLogger.clk_ad_place(pageId, adData)
    }

    override fun clkAppConfigEntity(context: Context, appConfigEntity: AppConfigEntity) {
        GlRouter.getInstance().handle(context, appConfigEntity)
    }

    override fun clkUriConfigEntity(context: Context, uri: Uri): Boolean {
        // GlRouter's result for the URI is returned unchanged.
        return GlRouter.getInstance().handle(context, uri)
    }

    override fun launchInteractionNotificationActivity(context: Context) {
        if (context != null) {
            InteractionNotificationActivity.start(context)
        }
    }

    override fun launchMessageComment(context: Context, sessionId: String, msgId: String) {
        MessageCommentActivity.start(context, sessionId, msgId)
    }

    override fun launchScoreDetailAndJumpAnswer(context: Context, rankingItemId: String, answerId: String) {
        // The answer variant sets answerId and a fixed web anchor tab. It does not set commentId
        // or subCommentId, which the reply variant below does set.
        val param = ScoreDetailStartParam(rankingItemId)
        param.answerId = answerId
        param.webAnchorTab = Util.d("")
        SquareScoreDetailActivity.start(context, param)
    }

    override fun launchScoreDetailWithReply(context: Context, rankingItemId: String, commentId: String, subCommentId: String, isFromExcellentComment: Boolean?) {
        val param = ScoreDetailStartParam(rankingItemId)
        param.commentId = commentId
        param.subCommentId = subCommentId
        // A null isFromExcellentComment is passed through as it is.
        param.isFromExcellent = isFromExcellentComment
        SquareScoreDetailActivity.start(context, param)
    }

    override fun launchU5MapDetail(context: Context, mapId: String) {
        // Plain map detail goes through U5PartyMapHelper, while the reply variant below starts
        // U5MapDetailActivity directly.
        U5PartyMapHelper.launchU5MapDetail(context, mapId)
    }

    override fun launchU5MapDetailWithReply(context: Context, mapId: String, commentId: String, subCommentId: String) {
        U5MapDetailActivity.startForReply(context, mapId, commentId, subCommentId)
    }

    override fun startAddressBookActivity(activity: Activity, index: Int) {
        AddressBookActivity.start(activity, index)
    }

    override fun startPushSettingActivity(context: Context) {
        // Push settings are handed to the settings SDK held in Sdks rather than started here.
        Sdks.compSettingSdk.startPushSettingActivity(context)
    }

    override fun startQrCodePageActivityForPerson(context: Context, uid: String) {
        QrCodePageActivity.startForPerson(context, uid)
    }

    override fun startScoreCommentHintSettingActivity(context: Context) {
        ScoreCommentHintSettingActivity.start(context)
    }

    override fun startU5MapCommentHintSettingActivity(context: Context) {
        U5MapCommentHintSettingActivity.start(context)
    }

    companion object {
        /**
         * The instance is created on first access. Kotlin's lazy delegate synchronizes that first
         * access by default.
         */
        internal val instance: ImTalmeLinRouterImpl by lazy { ImTalmeLinRouterImpl() }
    }
}
