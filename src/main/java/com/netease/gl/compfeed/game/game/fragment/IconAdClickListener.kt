/*
 * Handles a click on an icon ad in three steps: it records the generic view click, clears the
 * red-dot badge if one is showing, then logs the click under the delegate's page id and routes to
 * the ad's target.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * 图标广告点击：消除小红点、上报并跳转
 */
class IconAdClickListener(
    private val accessor: GameFragmentDelegate.ViewAccessor,
    private val delegate: GameFragmentDelegate,
    private val adData: AdData
) : View.OnClickListener {

    override fun onClick(view: View) {
        //补充公用上报
        ViewClickTracker.trackClick(view)
        accessor.run {
            //消除小红点
            val redDot = getIvNewTipRedDot()
            val newTip = getNewTipLayout()
            when {
                // The badge is cleared only when it exists and is visible, so repeat clicks don't
                // call consumeGameTabRedDotByAdData again; the new-tip layout is hidden along with
                // it.
                redDot != null && redDot.visibility == View.VISIBLE -> {
                    redDot.visibility = View.GONE
                    newTip?.visibility = View.GONE
                    delegate.viewModel.consumeGameTabRedDotByAdData(adData)
                }
            }
        }

        //点击上报
        val pageId = delegate.getProxyPageId()
        // Both loggers get the same page id, read once, so their two reports refer to the same
        // page.
        OperationAdLogHelper.clkEventIcon(pageId, adData)
        AdCardLogger.clk_ad_place(pageId, adData)

        //结束,跳转
        FeedRouter.router
            .glRouterHandle(delegate.context, adData)
    }

}
