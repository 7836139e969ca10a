/*
 * Handles a tap on a need-update item's action button by tracking it, filtering rapid repeats,
 * logging the card with its gameAppKey, then calling the adapter's item callback.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.view.View
import com.netease.gl.compfeed.game.recommend.log.RecommendTabLogger
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class NeedUpdateItemVhBindActionButtonClickListener(
    private val card: PlayingGameCardData.NeedUpdate,
    private val pageId: String,
    private val adapter: PlayingGameBigCardView.GameCardItemAdapter,
		)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
		if (Utils.isFastClick()) return
        val jsonObject = card.rawJsonString
        RecommendTabLogger.clickPlayingModule(
            pageId, card.gameAppKey,
            jsonObject, Util.d("zw==\n"), card.experiment,
        )
        // The callback is read from the adapter at click time rather than captured at
        // construction, so a value set on the adapter later still applies.
        adapter.onItemClick?.invoke(card)
    }
}
