/*
 * Describes one prize in the drink activity and exposes it through IReward, so shared reward code
 * can read it. The reward getters pass fields straight through, and the bag id is always null.
 */
package com.netease.gl.serviceact.bean.act.drink

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.PrizeConfig

data class DrinkPrizeInfo(
        val icon: String?,
        val iconType: Int?,
        val name: String?,
        val order: Int?,
        val prizeId: String?,
        val prizeType: String?,
        val drinkWinPrizeText: String?,
        val drinkWinPrizeLink: String?,
        val config: PrizeConfig?,
) : IReward {
    override fun getBagId(): String?  = null

    override fun getRewardIcon(): String?  = icon

    override fun getRewardId(): String?  = prizeId

    override fun getRewardName(): String?  = name

    override fun getRewardType(): String?  = prizeType

    companion object {
        /**
         * The anonymous subclass keeps the generic list type at runtime, so Gson can parse a JSON
         * array into DrinkPrizeInfo items.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<DrinkPrizeInfo>> = object : TypeToken<List<DrinkPrizeInfo>>() {}
    }
}
