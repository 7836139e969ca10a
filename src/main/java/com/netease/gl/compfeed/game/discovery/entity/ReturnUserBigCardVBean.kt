/*
 * Holds the display data for a big card shown to returning users, along with the raw material item
 * it is built from.
 */
package com.netease.gl.compfeed.game.discovery.entity

import android.graphics.drawable.GradientDrawable
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem

data class ReturnUserBigCardVBean(
        val mainImageUrl: String?,
        val themeColor: Int,
        val rewardIcons: List<String>,
        val moreGameIcons: List<String>,
        val gameName: String?,
        val gameIcon: String?,
        val squareId: String?,
        val link: String?,
        val bannerImage: String?,
        val bannerTintColor: String?,
        val rawMaterialItem: MaterialItem?
) {

    /**
     * Built once on first access. The gradient runs top to bottom from colour int 0, which is
     * fully transparent, to themeColor.
     */
    val gradientDrawable: GradientDrawable by lazy {
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, themeColor))
    }

    companion object {

        /**
         * toInt() is needed because the literal is a Long beyond Int range; it keeps the same ARGB
         * bits as a negative Int.
         */
        const val DEFAULT_THEME_COLOR = 0xFF21385B.toInt()
    }
}
