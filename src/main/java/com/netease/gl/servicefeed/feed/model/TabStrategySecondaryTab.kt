package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * The secondary tab a tab strategy points into: its id and the content shown there.
 */
data class TabStrategySecondaryTab(
    val tabId: String?,
    val content: String?
) {
    companion object {
        fun fromJson(json: JSONObject?): TabStrategySecondaryTab? = json?.let {
            TabStrategySecondaryTab(
                it.optString("tabId", null)?.takeIf { id -> id.isNotEmpty() },
                it.optString("content", null)?.takeIf { c -> c.isNotEmpty() }
            )
        }

        fun fromGsonJson(json: JsonObject?): TabStrategySecondaryTab? = json?.let {
            TabStrategySecondaryTab(it["tabId"]?.asString, it["content"]?.asString)
        }
    }
}
