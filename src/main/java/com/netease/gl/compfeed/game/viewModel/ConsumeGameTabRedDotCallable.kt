/*
 * Consumes the game tab red dot linked to an ad when run as a Callable. GameTabRedDotManager looks
 * up the red dot by the ad's id. A match is marked consumed by its red dot id and logged at info
 * level. When there is no match, only a warning naming the ad type and id is logged, and this is
 * not treated as an error.
 */
package com.netease.gl.compfeed.game.viewModel

import com.netease.gl.compfeed.game.discovery.manager.GameTabRedDotManager
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Marks the game tab red dot bound to the given ad as consumed, if there is one.
 */
internal class ConsumeGameTabRedDotCallable(
    private val adData: AdData,
    private val adTypeToConsume: String
) : Callable<Unit> {
    private fun consume() {
        GameTabRedDotManager.findRedDotByAdId(adData.id).let { config ->
            val separator = Util.d("")
            val tag = Util.d("")
            if (config != null) {
                GameTabRedDotManager.markAsConsumed(config.redDotId)
                LogUtil.i(
                    tag,
                    Util.d("") + adTypeToConsume + separator + adData.id + Util.d("") + config.redDotId
                )
            } else {
                LogUtil.w(tag, Util.d("") + adTypeToConsume + separator + adData.id)
            }
        }
    }

    override fun call() {
        consume()
    }
}
