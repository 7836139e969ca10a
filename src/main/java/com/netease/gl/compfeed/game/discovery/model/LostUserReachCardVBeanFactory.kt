/*
 * Builds a LostUserReachCardVBean from a material item's extra data, pairing its link with its red
 * point icon, and returns null when no card can be made.
 */
package com.netease.gl.compfeed.game.discovery.model

import com.netease.gl.compfeed.game.sdk.LostUserReachCardVBean
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem

object LostUserReachCardVBeanFactory {

    fun fromMaterialItem(materialItem: MaterialItem?): LostUserReachCardVBean? {
        var lostUserReachCardVBean: LostUserReachCardVBean? = null
        try {
            val extra = materialItem?.extra

            // The card is made only when the extra exists and has a non-empty red point icon. Any
            // exception thrown while building it is swallowed, and null is returned.
            if (extra != null && !extra.redPointIcon.isNullOrEmpty()) {
                lostUserReachCardVBean = LostUserReachCardVBean(extra.link, extra.redPointIcon)
            }
        } catch (e: Exception) {
        }
        return lostUserReachCardVBean
    }
}
