/*
 * Implements IServiceBaseRouter by passing each call on to feed, game-circle, video and screenshot
 * code in this app. bookGame does the most work: it builds a GameBookingHelper from the action's
 * fragment or activity, configures it, then triggers the booking click. The feed navigation
 * methods open detail, long-text and video-stream screens for a FeedEntity.
 * glFeedClientContentText turns plain text into styled feed content. One lazily created instance
 * is exposed through the companion.
 */
package com.netease.gl.app

import android.content.Context
import android.text.SpannableString
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.IServiceBaseRouter
import com.netease.gl.service.base.gamecenter.GameActionImpl
import com.netease.gl.service.base.interfaces.ISquareFollowResult
import com.netease.gl.service.sdk.base.IScreenshotHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.ui.helper.ScreenshotHelper
import com.netease.xcrash.Util

internal class IServiceBaseRouterImpl private constructor() : IServiceBaseRouter {

    override fun bookGame(actionImpl: GameActionImpl, id: String?, bookingResult: GameBookingResultEntity?, squareId: String?,
                          showResultDialog: Boolean) {
        // The fragment takes precedence over the activity as the helper's host. If the action
        // carries neither, the method returns without booking anything.
        val bookingHelper: GameBookingHelper
        if (actionImpl.fragment != null) {
            // The view model is obtained through the fragment, so it is the GameCircleViewModel
            // scoped to that fragment.
            val circleViewModel = ViewModelProviders.of(actionImpl.fragment!!).get(GameCircleViewModel::class.java)
            // If the fragment has no activity attached, the activity currently tracked by
            // BaseActivityManager is used instead.
            val gameActivity = if (((actionImpl.fragment == null)))
                BaseActivityManager.getInstance().currentActivity
            else
                actionImpl.fragment!!.activity
                        ?: BaseActivityManager.getInstance().currentActivity
            bookingHelper = GameBookingHelper(gameActivity, id, bookingResult, circleViewModel, squareId)
        } else if (actionImpl.activity != null) {
            val viewModel = actionImpl.activity!!.getViewModel(GameCircleViewModel::class.java)
            bookingHelper = GameBookingHelper(actionImpl.activity, id, bookingResult, viewModel, squareId)
        } else
            return
        bookingHelper.setmBookSuccessCallBack(actionImpl.bookSuccessCallBack)
        bookingHelper.setShowResultDialog(showResultDialog)
        // Only a fragment host can mark the booking as coming from a square. An activity host
        // always passes false.
        bookingHelper.setFromSquare(actionImpl.fragment?.let { Sdks.compFeedSdk.isFromSquare(it) } ?: false)
        bookingHelper.clickBookingGame(actionImpl.context)

        bookingHelper.setPageId(actionImpl.pageId)
    }

    override fun discoveryLoggerClkFindTopBannerButton(pageId: String, adData: AdData) {
        Sdks.compfeedGameSdk.logClkFindTopBannerButton(pageId, adData)
    }

    override fun feedViewStartFeedDetailActivity(context: Context, feedEntity: FeedEntity, squareId: String) {
        // The detail screen gets fixed arguments (0, an entrance value from Util.d, an empty
        // string and true) plus the caller's square id.
        FeedDetailActivityVM.start(context, feedEntity, 0, Util.d(""), "", squareId, true)
    }

    override fun feedViewStartFeedLongTextActivity(context: Context, feedEntity: FeedEntity) {
        FeedDetailActivityVM.start(context, feedEntity, Util.d(""), FeedLongTextActivity::class.java)
    }

    override fun feedViewStartGlVideoStreamActivity(context: Context, view: View, feedEntity: FeedEntity, pageKey: String) {
        // The view is pushed to VideoParamHelper before the builder starts the stream. The square
        // id comes from the entity itself rather than from a parameter, and fetch-more is always
        // enabled.
        VideoParamHelper.pushVideoParam(view)
        GlVideoStreamActivityV2.Builder()
                .setFeedEntity(feedEntity)
                .setSquareId(feedEntity.squareId)
                .setFromPageKey(pageKey)
                .setFetchMore(true)
                .setFeedDetailEntrance(Util.d(""))
                .startVideoStream(context)
    }

    override fun followSquare(context: Context?, follow: Boolean, showToast: Boolean, squareId: String?,
                              via: String, squareFollowResult: ISquareFollowResult) {
        GameCircleHelper.followSquare(context, follow, showToast, squareId, via, squareFollowResult)
    }

    override fun getScreenshotHelper(): IScreenshotHelper {
        // Returns the ScreenshotHelper object itself, so every caller shares the same instance.
        return ScreenshotHelper
    }

    /**
     * Builds the content with the global context and a default mask. Link tags show their titles
     * and media tags are not clickable. Only the first component of getGlContent's result is
     * returned.
     */
    override fun glFeedClientContentText(feedEntity: FeedEntity, text: String): SpannableString {
        return FeedContentUtil.getGlContent(
                FeedClientContent.Builder()
                        .context(ContextProvider.getGlobalContext())
                        .source(SpannableString(text))
                        .mask(FeedContentUtil.createDefaultMask())
                        .feedEntity(feedEntity)
                        .isLinkTagShowTitle(true)
                        .isMediaTagClickable(false)
                        .build()
        ).first
    }

    companion object {
        internal val instance: IServiceBaseRouterImpl by lazy { IServiceBaseRouterImpl() }
    }
}
