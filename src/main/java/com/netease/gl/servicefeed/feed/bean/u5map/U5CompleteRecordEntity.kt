/*
 * Gson model of a map's completion record; a list type token covers arrays, and the Compat getters
 * turn a missing number into zero.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class U5CompleteRecordEntity(
    @SerializedName("fastestPassTime")
    var fastestPassTime: Long?,
    @SerializedName("passRate")
    var passRate: Double?,
    @SerializedName("recordHolder")
    var recordHolder: String?,
    @SerializedName("recordHolderIcon")
    var recordHolderIcon: String?,
){
    companion object {
        val LIST_TYPE_TOKEN = object : TypeToken<List<U5CompleteRecordEntity>>() {}
    }

    /**
     * A record without fastestPassTime yields 0L, so callers never handle null.
     */
    fun getFastestPassTimeCompat(): Long {
        return fastestPassTime?.toLong() ?: 0L
    }

    fun getPassRateCompat(): Double {
        return passRate?.toDouble() ?: 0.0
    }
}
