/*
 * Prize data that also acts as an IReward by returning its own fields from the reward getters.
 */
package com.netease.gl.serviceact.bean.act.immerse

data class PrizeInfo(
    val icon: String?,
    val name: String?,
    val prizeId: String?,
    val prizeType: String?,
    val prizeNum: Int = 0,  // 默认为0
    val config: PrizeConfig?,
    val bdUserLevels: List<String>?
) : IReward {
    override fun getRewardType(): String? {
        return prizeType
    }

    /**
     * A prize carries no bag, so the bag id is always null.
     */
    override fun getBagId(): String? {
        return null
    }

    override fun getRewardName(): String? {
        return name
    }

    override fun getRewardId(): String? {
        return prizeId
    }

    override fun getRewardIcon(): String? {
        return icon
    }
}
