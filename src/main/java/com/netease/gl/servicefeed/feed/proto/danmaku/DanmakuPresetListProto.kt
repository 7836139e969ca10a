/*
 * Loads the preset danmaku for a feed and turns the reply into a list of DanmakuPreset. The reply
 * may arrive as an object wrapping the array, as a bare array or as a primitive, with one
 * unpackResults overload for each shape. All three overloads replace presets, and parsePresets
 * does the validation, the unit conversion and the de-duplication.
 */
package com.netease.gl.servicefeed.feed.proto.danmaku

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import danmaku.DanmakuPreset

class DanmakuPresetListProto(
    private val feedId: String
) : GLApiProto() {

    private var presets: List<DanmakuPreset> = emptyList()

    override fun api(): String = "/app/danmaku/presetList"

    override fun packParams(params: JsonObject?) {
        params ?: return
        params.addProperty("type", "FEED")
        params.addProperty("contentId", feedId)
    }

    override fun unpackResults(results: JsonObject?) {
        // Fields are tried in ARRAY_FIELDS order and the first one holding an array wins; if none
        // does, presets becomes empty.
        val array = ARRAY_FIELDS.firstNotNullOfOrNull { field ->
            results
                ?.get(field)
                ?.takeIf { it.isJsonArray }
                ?.asJsonArray
        }
        presets = parsePresets(array)
    }

    override fun unpackResults(results: JsonArray?) {
        presets = parsePresets(results)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        // A primitive reply carries no presets, so any earlier list is cleared.
        presets = emptyList()
    }

    fun getPresets(): List<DanmakuPreset> = presets

    private fun parsePresets(array: JsonArray?): List<DanmakuPreset> {
        array ?: return emptyList()
        val parsed = ArrayList<DanmakuPreset>()
        for (item in array) {
            // Entries are skipped, rather than failing the whole list, when they are not objects
            // or lack a non-blank presetId, a non-blank content or a finite non-negative
            // timestampSec.
            val present = item
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
                ?.let { obj ->
                    val presetId = obj.getStringField("presetId")?.takeIf { it.isNotBlank() }
                    val content = obj.getStringField("content")?.takeIf { it.isNotBlank() }
                    val timestampSec = obj.getDoubleField("timestampSec")?.takeIf { it.isFinite() && it >= 0.0 }
                    if (presetId == null || content == null || timestampSec == null) {
                        null
                    } else {
                        // Seconds become milliseconds with truncation: 12.3456 gives 12345.6,
                        // which is stored as 12345.
                        val timestampMs = (timestampSec * 1000.0).toLong()
                        if (timestampMs < 0L) {
                            null
                        } else {
                            DanmakuPreset(
                                presetId = presetId,
                                timestampMs = timestampMs,
                                content = content,
                                sort = obj.getIntField("sort") ?: 0
                            )
                        }
                    }
                }
            if (present != null) {
                parsed.add(present)
            }
        }
        // De-duplication keeps the first entry for each presetId and keeps the server's order, so
        // a later duplicate with other content is dropped.
        val seen = HashSet<String>()
        val result = ArrayList<DanmakuPreset>()
        parsed.forEach { item ->
            if (seen.add(item.presetId)) {
                result.add(item)
            }
        }
        return result
    }

    private fun JsonObject.getStringField(name: String): String? {
        return get(name)
            ?.takeIf { it.isJsonPrimitive }
            ?.asJsonPrimitive
            ?.takeIf { it.isString }
            ?.asString
    }

    private fun JsonObject.getIntField(name: String): Int? {
        // Only JSON numbers count, so a quoted "3" yields null. Fractions truncate toward zero and
        // out-of-range values are clamped: 3.7 gives 3 and 1e12 gives Int.MAX_VALUE.
        return get(name)
            ?.takeIf { it.isJsonPrimitive }
            ?.asJsonPrimitive
            ?.takeIf { it.isNumber }
            ?.asDouble
            ?.takeIf { it.isFinite() }
            ?.coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble())
            ?.toInt()
    }

    private fun JsonObject.getDoubleField(name: String): Double? {
        return get(name)
            ?.takeIf { it.isJsonPrimitive }
            ?.asJsonPrimitive
            ?.takeIf { it.isNumber }
            ?.asDouble
    }

    private companion object {
        private val ARRAY_FIELDS = listOf("items", "list", "presets", "presetList")
    }
}
