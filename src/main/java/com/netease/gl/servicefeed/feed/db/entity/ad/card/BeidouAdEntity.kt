package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class BeidouAdEntity(
    @SerializedName("id") var id: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("scenes") var scenes: List<String>?,
    @SerializedName("weight") var weight: Int?,
    @SerializedName("staticConfig") var staticConfig: BeidouStaticConfig?,
    @SerializedName("experiment") var experiment: Any?,
) {
    @Transient var rawJson: JsonObject? = null

    // Valid when it has an id and its static config shows an image or a title.
    fun isValid(): Boolean {
        return !id.isNullOrEmpty() &&
            (!staticConfig?.image.isNullOrEmpty() || !staticConfig?.title.isNullOrEmpty())
    }
}
