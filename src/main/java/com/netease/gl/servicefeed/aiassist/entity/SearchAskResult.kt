package com.netease.gl.servicefeed.aiassist.entity

import com.google.gson.JsonObject

/** The answer of an AI search ask, as the server sends it. */
data class SearchAskResult(
    val content: JsonObject? = null,
)
