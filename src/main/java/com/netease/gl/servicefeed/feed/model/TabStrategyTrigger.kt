package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * When a tab strategy fires: its status (1 and 2 are live), whether a guide icon is to be shown
 * and whether one exists, and the count shown with it.
 */
data class TabStrategyTrigger(
    val status: Int = 0,
    val showGuideIcon: Boolean = false,
    val hasGuideIcon: Boolean = false,
    val count: Int = 0
) {
    companion object {
        fun fromJson(json: JSONObject?): TabStrategyTrigger = json?.let {
            TabStrategyTrigger(
                it.optInt("status", 0),
                it.optBoolean("showGuideIcon", false),
                it.optBoolean("hasGuideIcon", false),
                it.optInt("count", 0)
            )
        } ?: TabStrategyTrigger()

        fun fromGsonJson(json: JsonObject?): TabStrategyTrigger = json?.let {
            TabStrategyTrigger(
                it["status"]?.asInt ?: 0,
                it["showGuideIcon"]?.asBoolean ?: false,
                it["hasGuideIcon"]?.asBoolean ?: false,
                it["count"]?.asInt ?: 0
            )
        } ?: TabStrategyTrigger()
    }
}
