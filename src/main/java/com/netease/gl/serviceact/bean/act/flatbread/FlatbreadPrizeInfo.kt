/*
 * Holds one prize entry and maps its icon, ID, name and type onto the IReward accessors by
 * returning the matching constructor fields.
 */
package com.netease.gl.serviceact.bean.act.flatbread

import com.netease.gl.serviceact.bean.act.immerse.IReward

/**
 * 奖品信息
 * */
data class FlatbreadPrizeInfo(
    val groupNum: Int,
    /**
     * 奖品icon
     * */
    val icon: String?,
    /**
     * 奖品名称
     * */
    val name: String?,
    val order: Int,
    /**
     * 奖品ID
     * */
    val prizeId: String?,
    /**
     * 奖品类型
     * */
    val prizeType: String?
): IReward {
    override fun getRewardIcon(): String?  = icon
    override fun getRewardId(): String?  = prizeId
    override fun getRewardName(): String?  = name
    override fun getRewardType(): String?  = prizeType

    /**
     * There is no bag ID field in this class, so this accessor returns null for every prize.
     */
    override fun getBagId(): String?  = null
}
