/*
 * Holds one lucky-bag activity, made of an optional id and its session configs. It gives value
 * equality over both fields and a text form built from Util.d pieces.
 */
package com.netease.gl.compfeed.luckybag.bean

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class LuckyBagConfig(
    @SerializedName("actId") val actId: String?,
    @SerializedName("sessionList") val sessionList: List<LuckyBagTimeSlotConfig>
) {
    override fun equals(other: Any?): Boolean = if (this === other) true
    else other is LuckyBagConfig && actId == other.actId && sessionList == other.sessionList

    /**
     * A null actId counts as 0, so instances that are equal by equals also hash equally.
     */
    override fun hashCode(): Int = (actId?.hashCode() ?: 0) * 31 + sessionList.hashCode()

    override fun toString(): String {
        return Util.d("") + actId +
                Util.d("") + sessionList +
                ")"
    }
}
