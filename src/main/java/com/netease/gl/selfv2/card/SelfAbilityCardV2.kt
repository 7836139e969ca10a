/*
 * A base for V2 cards that exposes the host fragment as SelfFragmentV2; the unchecked cast throws
 * if the host is another type.
 */
package com.netease.gl.selfv2.card

import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.selfv2.SelfFragmentV2

abstract class SelfAbilityCardV2(
    cardType: AbilityCardType,
    hostPage: ISelfCardHostPage
) : SelfAbilityCard(cardType, hostPage) {

    val fragmentV2: SelfFragmentV2
        get() = fragment as SelfFragmentV2
}
