package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect

data class WinPrizeInfo(
    val id: String?,
    val asId: String?,
    val prizeIcon: String?,
    val prizeName: String?,
    val winText: String?,
    val prizeId: String?,
    val prizeType: String?,
    val config: PrizeConfig?,
    val useUrl: String?
): IReward {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val LIST_TYPE_TOKEN = object : TypeToken<List<WinPrizeInfo>>() {}
    }

    override val rewardType: String?
        get() = prizeType

    override val rewardId: String?
        get() = prizeId

    override val bagId: String?
        get() = null

    override val rewardIcon: String?
        get() = prizeIcon

    override val rewardName: String?
        get() = prizeName
}
