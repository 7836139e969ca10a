/*
 * Describes one won prize and maps its prize fields onto the IReward accessors, so it can be
 * handled like any other reward.
 */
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

        /**
         * The anonymous subclass keeps List<WinPrizeInfo> at runtime, letting Gson parse JSON
         * arrays despite erasure.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<WinPrizeInfo>>() {}
    }

    override fun getRewardType(): String?  = prizeType

    override fun getRewardId(): String?  = prizeId

    /**
     * A won prize has no bag, so this is always null.
     */
    override fun getBagId(): String?  = null

    override fun getRewardIcon(): String?  = prizeIcon

    override fun getRewardName(): String?  = prizeName
}
