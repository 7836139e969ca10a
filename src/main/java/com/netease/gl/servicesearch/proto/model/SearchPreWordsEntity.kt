package com.netease.gl.servicesearch.proto.model

import com.google.gson.annotations.SerializedName

/** A word the search box shows as its hint, with the priority that orders the rolling hints. */
data class SearchPreWordsEntity(
    @SerializedName("preWord")
    val preWord: String? = null,
    @SerializedName("priority")
    val priority: Int = 0,
)
