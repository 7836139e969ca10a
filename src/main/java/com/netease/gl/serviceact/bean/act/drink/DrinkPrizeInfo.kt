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
    override val bagId: String?
        get() = null

    override val rewardIcon: String?
        get() = icon

    override val rewardId: String?
        get() = prizeId

    override val rewardName: String?
        get() = name

    override val rewardType: String?
        get() = prizeType

    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<DrinkPrizeInfo>> = object : TypeToken<List<DrinkPrizeInfo>>() {}
    }
}
