/*
 * Declares what this base module needs from another module: opening the feed video, detail and
 * long-text screens, building feed text, logging banner clicks, following squares, getting a
 * screenshot helper and booking games. Callers reach the implementation through
 * ServiceBaseRouter.router, so they depend only on this interface.
 */
package com.netease.gl.service.base.componnet

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.netease.gl.service.base.gamecenter.GameActionImpl
import com.netease.gl.service.base.interfaces.ISquareFollowResult
import com.netease.gl.service.sdk.base.IScreenshotHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity

interface IServiceBaseRouter {

    fun feedViewStartGlVideoStreamActivity(context: Context, view: View, feedEntity: FeedEntity, pageKey: String)

    fun feedViewStartFeedDetailActivity(context: Context, feedEntity: FeedEntity, squareId: String)

    fun feedViewStartFeedLongTextActivity(context: Context, feedEntity: FeedEntity)

    fun glFeedClientContentText(feedEntity: FeedEntity, text: String): SpannableString

    fun discoveryLoggerClkFindTopBannerButton(pageId: String, adData: AdData)

    /**
     * The outcome comes back through squareFollowResult, not through a return value.
     */
    fun followSquare(context: Context?, follow: Boolean, showToast: Boolean, squareId: String?, via: String, squareFollowResult: ISquareFollowResult)

    fun getScreenshotHelper(): IScreenshotHelper

    fun bookGame(actionImpl: GameActionImpl, id: String?, bookingResult: GameBookingResultEntity?, squareId: String?, showResultDialog: Boolean)

}
