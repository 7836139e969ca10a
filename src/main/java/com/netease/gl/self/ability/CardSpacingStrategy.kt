package com.netease.gl.self.ability

/**
 * The space in dp above a card, given the card before it (null for the first card).
 */
interface CardSpacingStrategy {
    fun getSpacingDp(previous: AbilityCardType?, current: AbilityCardType): Float
}
