/*
 * Holds one prize entry whose fields Gson maps by the listed JSON keys, and exposes it through
 * IReward with fallbacks between paired fields.
 */
package com.netease.gl.serviceact.bean.act.draw

import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceact.bean.act.immerse.IReward

data class DrawWinPrizeInfo(
        @SerializedName("asId")
        val asId: String?,
        @SerializedName("prizeIcon")
        val prizeIcon: String?,
        @SerializedName("prizeName")
        var prizeName: String?,
        @SerializedName("winText")//额外附属文案
        val winText: String?,
        @SerializedName("prizeId")
        val prizeId: String?,
        @SerializedName("useUrl")//打开直接去使用
        val useUrl: String?,
        @SerializedName("prizeType")
        val prizeType: Int,
        @SerializedName("prizeRemark")
        val prizeRemark: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("order")
        val order: Int,
        @SerializedName("bdUserLevels")
        val bdUserLevels: List<String>?
) : IReward {

    /**
     * Prefers name over prizeName; e.g. null name and prizeName "Coupon" yields "Coupon".
     */
    override fun getRewardName(): String?  = name ?: prizeName
    override fun getRewardId(): String?  = prizeId
    /**
     * The Int prizeType becomes its decimal string, e.g. 3 gives "3".
     */
    override fun getRewardType(): String  = prizeType.toString()
    /**
     * Same fallback as the name: icon first, then prizeIcon.
     */
    override fun getRewardIcon(): String?  = icon ?: prizeIcon
    /**
     * No bag id is carried, so this is always null.
     */
    override fun getBagId(): String?  = null
}
