/*
 * Handles taps on an ad card: the raw click is always tracked, then the ad-place click is logged
 * with the holder's page id and the jump URL opens in a web page.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import tracking.ViewClickTracker

internal class AdClickListener(
    private val ad: BeidouAdEntity,
    private val holder: RedBookNewVersionHolderV2
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.track(v)
        val url = ad.staticConfig?.jumpUrl
        // A null or empty jump URL ends here, so nothing is logged or launched.
        if (url.isNullOrEmpty()) return
        val pageId = PageUtils.findPageId(holder.fragment)
        BeidouAdLogger.clk_ad_place(pageId, ad)
        Sdks.serviceH5Sdk.webLaunchUtil().launch(holder.context, url)
    }

}
