/*
 * Nullable rank-entry data for a map, with a Gson type token for decoding a JSON array of entries
 * into a typed list.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class U5MapRankEntity(
    val improve: Int?,
    val rank: Int?,
    val playerScore: String?,
    val tagList: List<String>?,
    @SerializedName("")
    val mapEntity: U5MapEntity?,
) {
    companion object {
        /**
         * Gson needs the full generic type to build List<U5MapRankEntity> elements, because a
         * plain List class loses its element type at runtime.
         */
        val listTypeToken = object : TypeToken<List<U5MapRankEntity>>() {}
    }
}
