/*
 * Handles a tap on an ad entry shown by GameFragment: it clears the new-tip red dot on the first
 * tap, then logs the click and routes to the ad's target.
 */
package com.netease.gl.compfeed.game.fragment

import android.view.View
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class AdClickListener(private val fragment: GameFragment, private val adData: AdData): View.OnClickListener {
    override fun onClick(view: View?) {
        // Only a tap made while the dot is visible hides the dot and the tip layout and records
        // the red-dot click; later taps skip this block.
        if (fragment.binding.ivNewTipRedDot.visibility == View.VISIBLE) {
            fragment.binding.ivNewTipRedDot.visibility = View.GONE
            fragment.binding.newTipLayout.visibility = View.GONE
            fragment.discoveryFragmentViewModel.addRedDotClkRecord(adData)
        }
        // Both click loggers get the same page id, and routing runs only after logging.
        val pageId = PageUtils.findPageId(fragment)
        OperationAdLogHelper.clkEventIcon(pageId, adData)
        AdCardLogger.clk_ad_place(pageId, adData)
        FeedRouter.router.glRouterHandle(fragment.mContext, adData)
    }
}
