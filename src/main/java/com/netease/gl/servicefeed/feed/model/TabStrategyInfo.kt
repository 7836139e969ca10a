/*
 * Parses tab strategy entries from server JSON given as either org.json or Gson trees. fromJson
 * maps one org.json object, and the org.json fromJsonArray runs it on each element, while the Gson
 * fromJsonArray repeats the same mapping inline. Missing strings become empty, enabled defaults to
 * true and isCrossDay to false. Nested action, UI, secondary tab and trigger objects go to their
 * own parsers.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonArray
import com.netease.xcrash.Util
import org.json.JSONArray
import org.json.JSONObject

/**
 * TabStrategyInfo 类表示标签页策略信息。
 * 提供了从 JSON 数组和 GsonArray 数组创建列表和单个对象的静态方法。
 */
data class TabStrategyInfo(
    val id: String,
    val tab: String,
    val tabName: String,
    val scene: String,
    val sceneName: String,
    val action: TabStrategyAction,
    val uiObject: TabStrategyUIObject,
    val assetType: String = "",
    val isCrossDay: Boolean = false,
    val enabled: Boolean = true,
    val secondaryTab: TabStrategySecondaryTab? = null,
    val trigger: TabStrategyTrigger = TabStrategyTrigger(),
    val iconSource: String = "",
    val iconFallbackReason: String = ""
) {

    /** The strategy's id under the names the tab code reads it by. */
    val strategyId: String get() = id

    /** The server tab key ("tab2", "tab3", "tab5") under the names the tab code reads it by. */
    val tabId: String get() = tab
    /**
     * Returns the same tab value as tabId.
     */
    val tabKey: String get() = tab
    companion object {
        // 解析失败时返回 null
        fun fromJson(json: JSONObject): TabStrategyInfo? {
            // Any exception from a field or nested parser makes the whole entry null instead of a
            // partly filled object.
            return try {
                val id = json.optString(Util.d(""), "")
                val tab = json.optString(Util.d(""), "")
                val tabName = json.optString(Util.d(""), "")
                val scene = json.optString(Util.d(""), "")
                val sceneName = json.optString(Util.d(""), "")
                // optJSONObject yields null for a missing or non-object member, and
                // TabStrategyAction.fromJson then returns an action with both fields null.
                val action = TabStrategyAction.fromJson(json.optJSONObject(Util.d("")))
                val uiObject = TabStrategyUIObject.fromJson(json.optJSONObject(Util.d("")))

                TabStrategyInfo(
                    id, tab, tabName, scene, sceneName, action, uiObject,
                    assetType = json.optString("assetType", ""),
                    isCrossDay = json.optBoolean("isCrossDay", false),
                    enabled = json.optBoolean("enabled", true),
                    secondaryTab = TabStrategySecondaryTab.fromJson(json.optJSONObject("secondaryTab")),
                    trigger = TabStrategyTrigger.fromJson(json.optJSONObject("trigger"))
                )
            } catch (e: Exception) {
                null
            }
        }

        fun fromJsonArray(jsonArray: JSONArray?): List<TabStrategyInfo> {
            if (jsonArray == null) {
                return emptyList()
            }
            val tabStrategyInfoList = mutableListOf<TabStrategyInfo>()
            // Entries stay in array order, and any entry for which fromJson returns null is left
            // out, so the list can be shorter than the array.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(i)
                fromJson(jsonObject)?.let { tabStrategyInfoList.add(it) }
            }
            return tabStrategyInfoList
        }

        fun fromJsonArray(jsonArray: JsonArray?): List<TabStrategyInfo> {
            if (jsonArray == null) {
                return emptyList()
            }
            val tabStrategyInfoList = mutableListOf<TabStrategyInfo>()
            for (element in jsonArray) {
                // Each element has its own try, so an element that is not an object, or that has a
                // member of the wrong type, is skipped and the loop moves on to the next one.
                try {
                    val jsonObject = element.asJsonObject
                    // A missing member gives null from get, and the elvis turns it into an empty
                    // string, matching the org.json defaults.
                    val id = jsonObject.get(Util.d(""))?.asString ?: ""
                    val tab = jsonObject.get(Util.d(""))?.asString ?: ""
                    val tabName = jsonObject.get(Util.d(""))?.asString ?: ""
                    val scene = jsonObject.get(Util.d(""))?.asString ?: ""
                    val sceneName = jsonObject.get(Util.d(""))?.asString ?: ""
                    val action = TabStrategyAction.fromGsonJson(jsonObject.getAsJsonObject(Util.d("")))
                    val uiObject = TabStrategyUIObject.fromGsonJson(jsonObject.getAsJsonObject(Util.d("")))

                    val tabStrategyInfo = TabStrategyInfo(
                        id, tab, tabName, scene, sceneName, action, uiObject,
                        assetType = jsonObject.get("assetType")?.asString ?: "",
                        isCrossDay = jsonObject.get("isCrossDay")?.asBoolean ?: false,
                        enabled = jsonObject.get("enabled")?.asBoolean ?: true,
                        secondaryTab = TabStrategySecondaryTab.fromGsonJson(jsonObject.getAsJsonObject("secondaryTab")),
                        trigger = TabStrategyTrigger.fromGsonJson(jsonObject.getAsJsonObject("trigger"))
                    )
                    // An entry is added only once it is fully built, so a failure in a nested
                    // parser drops the element instead of leaving a partial one.
                    tabStrategyInfoList.add(tabStrategyInfo)
                } catch (e: Exception) {
                    continue
                }
            }
            return tabStrategyInfoList
        }
    }
}
