/*
 * Returns the gap in dp placed before a card, from the previous and current card types, using one
 * of two tables chosen by isSingleRowStyle.
 */
package com.netease.gl.selfv2.card

import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.CardSpacingStrategy

class SelfCardSpacingStrategyV2(private val isSingleRowStyle: Boolean) : CardSpacingStrategy {

    override fun getSpacingDp(previous: AbilityCardType?, current: AbilityCardType): Float {
        return if (isSingleRowStyle) {
            getSingleRowSpacing(previous, current)
        } else {
            getNormalSpacing(previous, current)
        }
    }

    private fun getSingleRowSpacing(previous: AbilityCardType?, current: AbilityCardType): Float {
        return when {
            // When previous is null (the first card), MKEY gets 17 and ENTRANCE gets 32, while
            // other types get 11. An ENTRANCE after MKEY gets 40, and every other pair gets 24.
            previous == null && current == AbilityCardType.MKEY -> 17F
            previous == null && current == AbilityCardType.ENTRANCE -> 32F
            previous == null -> 11F
            previous == AbilityCardType.MKEY && current == AbilityCardType.ENTRANCE -> 40F
            else -> 24F
        }
    }

    private fun getNormalSpacing(previous: AbilityCardType?, current: AbilityCardType): Float {
        return when {
            // Order matters: a first card gets 0, and anything after COMIC_HISTORY gets 24 before
            // current is checked. For example, ENTRANCE after MKEY gives 11.
            previous == null -> 0F
            previous == AbilityCardType.COMIC_HISTORY -> 24F
            else -> {
                when (current) {
                    AbilityCardType.MKEY -> 17F
                    AbilityCardType.ENTRANCE -> 11F
                    AbilityCardType.COMIC_HISTORY -> 24F
                    else -> 13F
                }
            }
        }
    }
}
