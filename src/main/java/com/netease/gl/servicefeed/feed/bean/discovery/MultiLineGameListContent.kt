/*
 * Holds recommendation items, each with a recType and a list of games, plus an untyped experiment
 * value.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName

class MultiLineGameListContent {
    @SerializedName("experiment")
    var experiment: Any? = null

    @SerializedName("items")
    var items: List<MultiLineRecItem>? = null

    fun getAllRecTypes(): List<String> {
        return items?.mapNotNull { it.recType } ?: emptyList()
    }

    fun getGamesByRecType(recType: String): List<MultiLineGameInfo> {
        // Only the first item with that recType counts; no match, null items or null games give an
        // empty list.
        return items?.firstOrNull { it.recType == recType }?.games ?: emptyList()
    }
}
