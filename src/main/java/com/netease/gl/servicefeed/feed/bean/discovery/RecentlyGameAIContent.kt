/*
 * Reads a recent-game recommendation payload and lists the squareId of each recommended game.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName

class RecentlyGameAIContent {
    @SerializedName("recommend")
    var recommend: Recommend? = null

    @SerializedName("recommendGameList")
    var recommendGameList: List<RecommendGame>? = null

    fun getSquareIds(): List<String> {
        if (recommendGameList.isNullOrEmpty()) {
            return emptyList()
        }
        // Null or empty lists return early above; entries with a null squareId are dropped.
        return recommendGameList!!.mapNotNull { it.squareId }
    }

    class Recommend {
        @SerializedName("experiment")
        var experiment: Any = ""
    }

    class RecommendGame {
        @SerializedName("squareId")
        var squareId: String? = null
    }
}
