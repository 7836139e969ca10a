/*
 * Fetches the danmaku strategy and turns the JSON result into a DanmakuStrategy exposed through
 * strategy. unpackResults reads the base, quick and entry groups through readBoolean and readInt.
 * These return null for a missing group, a group that is not an object, or a value of the wrong
 * JSON type, and each field then falls back to its own default. strategy starts as a default
 * DanmakuStrategy and is replaced only by unpackResults.
 */
package com.netease.gl.servicefeed.feed.proto.danmaku

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import danmaku.DanmakuEntryStrategy
import danmaku.DanmakuStrategy

class DanmakuStrategyProto : GLApiProto() {

    var strategy: DanmakuStrategy = DanmakuStrategy()
        private set

    public override fun api(): String {
        return "/app/danmaku/strategy"
    }

    public override fun unpackResults(results: JsonObject?) {
        // A null results object, or a missing or non-boolean base.enabled, yields false.
        val enabled = results?.readBoolean("base", "enabled") ?: false

        // The default instance's maxContentLength is the fallback when the value is missing, zero
        // or negative.
        val baseMaxLen = DanmakuStrategy().maxContentLength
        val maxLen = results
            ?.readInt("base", "maxContentLength")
            ?.takeIf { it > 0 }
            ?: baseMaxLen

        // A missing, zero or negative bubble duration falls back to 6 seconds.
        val bubbleDurationSec = results
            ?.readInt("quick", "bubbleDurationSec")
            ?.takeIf { it > 0 }
            ?: 6

        val entryEnabled = results?.readBoolean("entry", "enabled")
        // entry stays null unless entry.enabled is a real boolean, so maxPerTypeOnScreen alone
        // never creates it; for example 3 gives 3, while 2.5 or 7 gives 1.
        val entry = entryEnabled?.let { enable ->
            // Only whole numbers from 1 to 5 are accepted, otherwise 1
            val max = results?.getAsJsonObject("entry")
                ?.get("maxPerTypeOnScreen")
                ?.asJsonPrimitiveOrNull()
                ?.takeIf { it.isNumber }
                ?.asDouble
                ?.takeIf { it in 1.0..5.0 && it == it.toInt().toDouble() }
                ?.toInt()
                ?: 1

            DanmakuEntryStrategy(
                enabled = enable,
                maxPerTypeOnScreen = max
            )
        }

        strategy = DanmakuStrategy(
            enabled = enabled,
            maxContentLength = maxLen,
            bubbleDurationSec = bubbleDurationSec,
            entry = entry
        )
    }

    private fun JsonObject.readBoolean(group: String, key: String): Boolean? {
        return get(group)?.takeIf { it.isJsonObject }?.asJsonObject?.get(key)?.asJsonPrimitiveOrNull()?.takeIf { it.isBoolean }?.asBoolean
    }

    private fun JsonObject.readInt(group: String, key: String): Int? {
        val primitive = this.get(group)
            ?.takeIf { it.isJsonObject }?.asJsonObject
            ?.get(key)?.asJsonPrimitiveOrNull()
            ?.takeIf { it.isNumber }
            ?: return null
        // Reading the number as a double accepts fractions, so 12.9 truncates to 12. Values past
        // the Int range are clamped, so 1e12 becomes Int.MAX_VALUE.
        val dv = primitive.asDouble
        if (dv.isNaN() || dv.isInfinite()) return null
        return dv
            .coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble())
            .toInt()
    }

    private fun JsonElement.asJsonPrimitiveOrNull(): JsonPrimitive? {
        return if (isJsonPrimitive) asJsonPrimitive else null
    }
}
