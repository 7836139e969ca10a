package com.netease.gl.servicegamecenter.cps.helper

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.bean.GiftRewardBag

/** The reward bags a game's gift entry shows. */
object GiftRewardHelper {

    /**
     * The gift's bags without empty entries. A game whose detail page takes rewards by booking
     * shows only its booking bags.
     */
    @JvmStatic
    fun rewardBags(gameInfo: GameInfoEntity?, giftInfo: GiftInfo?): List<GiftRewardBag> {
        val bags = giftInfo?.rewardBag?.filterNotNull() ?: return emptyList()
        return if (gameInfo?.gameDetailPageInfo?.isRewardTypeBook == true) bags.filter { it.isBookType } else bags
    }
}
