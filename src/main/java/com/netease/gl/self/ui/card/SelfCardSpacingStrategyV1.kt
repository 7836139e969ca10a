/*
 * Picks the dp gap above a card from its type, with no gap when no card comes before it.
 */
package com.netease.gl.self.ui.card

import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.CardSpacingStrategy

class SelfCardSpacingStrategyV1 : CardSpacingStrategy {
    override fun getSpacingDp(previous: AbilityCardType?, current: AbilityCardType): Float {
        // Example: a HeartEase card after any card gets 12dp, and a type not listed gets 13dp.
        return if (previous == null) {
            0F
        } else {
            when (current) {
                AbilityCardType.CREATION, AbilityCardType.WELFARE -> 8F
                AbilityCardType.HeartEase -> 12F
                else -> 13F
            }
        }
    }
}
