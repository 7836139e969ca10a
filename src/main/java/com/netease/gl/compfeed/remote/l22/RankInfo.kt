/*
 * Gson-mapped rank entry that reads battleTid and rankScore from JSON. l22RankInfo is a mutable
 * extra without @SerializedName, so Gson uses its field name. The hand-written equals and hashCode
 * cover all three fields, as the data-class defaults would.
 */
package com.netease.gl.compfeed.remote.l22

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class RankInfo(
        @SerializedName("battleTid")
        val battleTid: String?,

        @SerializedName("rankScore")
        val rankScore: Int = 0,

        var l22RankInfo: L22RankInfo? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RankInfo) {
            return (battleTid == other.battleTid
                    && rankScore == other.rankScore
                    && l22RankInfo == other.l22RankInfo)
        }
        return false
    }

    /**
     * Each field is combined with the multiplier 31, and null fields add 0. Because l22RankInfo is
     * a var, changing it changes the hash, so an instance should not be changed while it sits in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = battleTid?.hashCode() ?: 0
        result = 31 * result + rankScore.hashCode()
        result = 31 * result + (l22RankInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + battleTid +
                Util.d("") + rankScore +
                Util.d("") + l22RankInfo + ")"
    }
}
