/*
 * Gson-mapped prize entry that serves as an IReward, with prizeId, name and icon mapped straight
 * onto the reward getters.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.annotations.SerializedName

/**
 *   奖品相关信息
 */
data class MilestonePrizeInfo(@SerializedName("prizeId") val prizeId: String?,
                              @SerializedName("name") val name: String?,
                              @SerializedName("prizeName") var prizeName: String?,
                              @SerializedName("icon") val icon: String?,
                              @SerializedName("order") val order: Int,
                              @SerializedName("prizeType") val prizeType: Int): IReward {

    override fun getRewardId(): String? {
        return prizeId
    }

    /**
     * Returns name, not the separate mutable prizeName field.
     */
    override fun getRewardName(): String? {
        return name
    }

    override fun getRewardIcon(): String? {
        return icon
    }

    /**
     * The integer prizeType becomes its decimal string, e.g. 3 becomes "3".
     */
    override fun getRewardType(): String? {
        return prizeType.toString()
    }

    /**
     * Prize entries carry no bag id, so this always returns null.
     */
    override fun getBagId(): String? {
        return null
    }

}
