/*
 * Builds the fixed v1 card set for a host page, hands it to a SelfCardController and then starts
 * that controller. Every card gets the same host page, and the list is submitted before init so
 * the controller already holds the cards when it starts.
 */
package com.netease.gl.self.ui

import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfCardController
import com.netease.gl.self.ui.card.CreationAbilityCardV1
import com.netease.gl.self.ui.card.CreationVipAbilityCard
import com.netease.gl.self.ui.card.EntranceAbilityCard
import com.netease.gl.self.ui.card.HeartEaseVipAbilityCard
import com.netease.gl.self.ui.card.MkeyAbilityCard
import com.netease.gl.self.ui.card.NetEaseSuperVipCard
import com.netease.gl.self.ui.card.RoleAbilityCard
import com.netease.gl.self.ui.card.WebAbilityCard

/**
 * v1版本"我的"页控制层
 */
object SelfCardGeneratorV1 {

    fun initCardList(
        hostPage: ISelfCardHostPage,
        selfCardController: SelfCardController
    ) {
        // Eight cards are built new on each call, listed in the order the controller receives
        // them, and this set includes both creation cards.
        selfCardController.submitCardList(
            listOf(
                MkeyAbilityCard(hostPage),
                RoleAbilityCard(hostPage),
                HeartEaseVipAbilityCard(hostPage),
                CreationAbilityCardV1(hostPage),
                CreationVipAbilityCard(hostPage),
                EntranceAbilityCard(hostPage),
                WebAbilityCard(hostPage),
                NetEaseSuperVipCard(hostPage)
            )
        )
        selfCardController.init()
    }
}
