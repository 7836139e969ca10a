/*
 * Builds an action holding an optional anchor and content from either an org.json or a Gson
 * object, and yields an action with both fields null when the object itself is null.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonObject
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * TabStrategyAction 类表示 Action 信息。
 * 提供了从 JSON 和 GsonJson 创建对象的静态方法。
 */
data class TabStrategyAction(
    val anchor: String?,
    val content: String?
) {
    companion object {
        /**
         * Missing keys fall back to null through the optString default, and takeIf turns empty
         * strings into null as well.
         */
        fun fromJson(json: JSONObject?): TabStrategyAction {
            if (json == null) {
                return TabStrategyAction(null, null)
            }
            // 空字符串按 null 处理
            return TabStrategyAction(
                anchor = json.optString(Util.d(""), null)?.takeIf { it.isNotEmpty() },
                content = json.optString(Util.d(""), null)?.takeIf { it.isNotEmpty() }
            )
        }

        fun fromGsonJson(json: JsonObject?): TabStrategyAction {
            if (json == null) {
                return TabStrategyAction(null, null)
            }
            // Unlike fromJson, empty strings are kept as they are here.
            return TabStrategyAction(
                anchor = json.get(Util.d(""))?.asString,
                content = json.get(Util.d(""))?.asString
            )
        }
    }
}
