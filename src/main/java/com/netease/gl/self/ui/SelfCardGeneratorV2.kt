/*
 * Builds the v2 card set for a host page and gives it to a SelfCardController before starting it.
 * Compared with v1 it uses V2 mkey, entrance and super VIP cards, adds the comic history card and
 * has no creation cards.
 */
package com.netease.gl.self.ui

import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfCardController
import com.netease.gl.self.ability.comichistory.ComicHistoryAbilityCard
import com.netease.gl.self.ui.card.HeartEaseVipAbilityCard
import com.netease.gl.self.ui.card.RoleAbilityCard
import com.netease.gl.self.ui.card.WebAbilityCard
import com.netease.gl.selfv2.card.EntranceAbilityCardV2
import com.netease.gl.selfv2.card.NetEaseSuperVipCardV2
import com.netease.gl.selfv2.card.mkey.MkeyAbilityCardV2

/**
 * v2版本"我的"页控制层
 */
object SelfCardGeneratorV2 {
    fun initCardList(
        hostPage: ISelfCardHostPage,
        selfCardController: SelfCardController
    ) {
        selfCardController.submitCardList(
            listOf(
                MkeyAbilityCardV2(hostPage),
                RoleAbilityCard(hostPage),
                HeartEaseVipAbilityCard(hostPage),
                EntranceAbilityCardV2(hostPage),
                ComicHistoryAbilityCard(hostPage),
                WebAbilityCard(hostPage),
                NetEaseSuperVipCardV2(hostPage)
            )
        )
        // init runs only after submitCardList, in the same order as v1, so the controller starts
        // with the cards in place.
        selfCardController.init()
    }
}
