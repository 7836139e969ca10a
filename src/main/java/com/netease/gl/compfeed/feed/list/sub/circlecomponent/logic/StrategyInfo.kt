/*
 * Holds one strategy entry's game, square and strategy IDs as nullable Gson-mapped fields, each
 * defaulting to null when the JSON omits it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class StrategyInfo(
    @SerializedName("game")
    val game: String? = null,
    @SerializedName("squareId")
    val squareId: String? = null,
    @SerializedName("strategyId")
    val strategyId: String? = null
) {
    companion object {
        /**
         * The anonymous subclass keeps the generic List type at runtime, so Gson can parse a JSON
         * array into StrategyInfo elements.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<StrategyInfo>>() {}
    }
}
