/*
 * Holds one material entry that Gson builds from the JSON keys of the same names. It also holds
 * the raw JSON object it came from, which Gson skips and MaterialItemListDeserializer sets after
 * parsing.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class MaterialItem(
    @SerializedName("itemId")
    val itemId: String?,

    @SerializedName("squareId")
    val squareId: String?,

    @SerializedName("scene")
    val scene: String?,

    @SerializedName("isFallback")
    val isFallback: Boolean?,

    @SerializedName("extra")
    val extra: MaterialItemExtra?,

    @SerializedName("experiment")
    var experiment: Any?,

    @SerializedName("finalScore")
    val finalScore: Int = 0,
) {
    @Transient
    var rawJson: JsonObject? = null

    val id: String?
        get() = itemId
}
