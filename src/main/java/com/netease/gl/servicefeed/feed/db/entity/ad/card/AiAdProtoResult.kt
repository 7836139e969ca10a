/*
 * Gson model of an ad response: an untyped experiment value plus an item list parsed through
 * AiAdEntityListDeserializer.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class AiAdProtoResult(
    @SerializedName("experiment") var experiment: Any?,
    @JsonAdapter(AiAdEntityListDeserializer::class)
    @SerializedName("items") var items: List<AiAdEntity>?,
)
