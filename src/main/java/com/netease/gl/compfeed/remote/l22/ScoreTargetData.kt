/*
 * Holds one score record that Gson fills from the JSON keys named in its SerializedName
 * annotations.
 */
package com.netease.gl.compfeed.remote.l22

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class ScoreTargetData(
    @SerializedName("battleTid") val battleTid: String?,
    @SerializedName("dailyScore") val dailyScore: Int = 0,
    @SerializedName("rankScores") val rankScores: Int = 0,
    @SerializedName("recentRanks") val recentRanks: List<Int>?
){
    companion object{
        /**
         * The anonymous subclass keeps the generic list type at runtime, so Gson can parse a JSON
         * array into a list of these records.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<ScoreTargetData>> = object : TypeToken<List<ScoreTargetData>>() {}
    }
}
