/*
 * Handles a tap on a single game card: after click tracking and fast-click filtering, it picks an
 * app key by card type, logs the click with the card's raw JSON and experiment, then invokes the
 * optional callback.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.view.View
import com.netease.gl.compfeed.game.recommend.log.RecommendTabLogger
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class SingleItemVhBindClickListener(
    private val card: PlayingGameCardData,
    private val pageId: String,
    private val onItemClick: ((PlayingGameCardData) -> Unit)?
)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (Utils.isFastClick()) return
        // Only LostSingle and NeedUpdate supply gameAppKey; every other card type is logged with
        // an empty key.
        val appKey = when (card) {
            is PlayingGameCardData.LostSingle -> {
                card.gameAppKey
            }
            is PlayingGameCardData.NeedUpdate -> {
                card.gameAppKey
            }
            else -> {
                ""
            }
        }
        val jsonObject = card.rawJsonString
        RecommendTabLogger.clickPlayingModule(
            pageId, appKey, jsonObject, Util.d(""),
            card.experiment
        )

        onItemClick?.invoke(card)
    }
}
