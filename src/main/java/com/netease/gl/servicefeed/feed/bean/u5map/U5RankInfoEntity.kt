/*
 * Holds one mutable, nullable entry of a u5 ranking that Gson maps from JSON. LIST_TYPE_TOKEN lets
 * Gson parse a whole array of entries. The *Compat getters return 0 in place of a null.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

/**
 * u5排行信息
 */
data class U5RankInfoEntity(
        @SerializedName("godIcon")
        var godIcon: String?,
        @SerializedName("godNick")
        var godNick: String?,
        @SerializedName("uid")
        var uid: String?,
        @SerializedName("passRecord")
        var passRecord: Long?,
        @SerializedName("ranking")
        var ranking: Int?,
        @SerializedName("roleIcon")
        var roleIcon: String?,
        @SerializedName("roleNick")
        var roleNick: String?
) {
    companion object {
        /**
         * Generic types are erased at runtime, but this anonymous subclass keeps
         * List<U5RankInfoEntity> in its superclass signature, where Gson can read it.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<U5RankInfoEntity>> = object : TypeToken<List<U5RankInfoEntity>>(){}
    }

    /**
     * For example, a null passRecord gives 0L, and 1200 stays 1200.
     */
    val passRecordCompat
        get() = passRecord ?: 0L

    val rankCompat
        get() = ranking ?: 0

    override fun toString(): String {
        // The fields are joined in declaration order, and any null shows as "null".
        return Util.d("") + godIcon + Util.d("") + godNick + Util.d("") + uid + Util.d("") + passRecord +
                Util.d("") + ranking + Util.d("") + roleIcon + Util.d("") + roleNick + ")"
    }
}
