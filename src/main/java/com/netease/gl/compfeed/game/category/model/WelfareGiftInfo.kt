/*
 * Pairs a gift's display text with its link; VipRewardBagCache stores these per square id and
 * GameCategoryGameItem can carry one.
 */
package com.netease.gl.compfeed.game.category.model

import com.netease.xcrash.Util

data class WelfareGiftInfo(
    val showText: String,
    val showTextLink: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelfareGiftInfo) return false
        return showText == other.showText && showTextLink == other.showTextLink
    }

    /**
     * For showText "a" and showTextLink "b" this gives 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
        var result = showText.hashCode()
        result = 31 * result + showTextLink.hashCode()
        return result
    }

    override fun toString(): String {
        return Util.d("") + showText + Util.d("") +
                showTextLink + ")"
    }
}
