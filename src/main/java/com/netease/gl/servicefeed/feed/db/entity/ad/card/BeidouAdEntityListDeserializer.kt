/*
 * Converts a JSON array into a list of BeidouAdEntity for Gson, keeping JSON nulls as null entries
 * and attaching each entry's source object to its parsed entity; any failure while parsing makes
 * the whole list null.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

import java.lang.reflect.Type

class BeidouAdEntityListDeserializer : JsonDeserializer<List<BeidouAdEntity?>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<BeidouAdEntity?>? {
        return try {
            // A non-array value throws here and lands in the catch, so the field ends up null.
            json.asJsonArray.map {
                val entity = if (it.isJsonNull) {
                    null
                } else {
                    JsonUtil.fromJson(it, BeidouAdEntity::class.java)
                }
                // Keep the original JSON of each entry alongside the parsed entity
                entity?.apply {
                    rawJson = it.asJsonObject
                }
                entity
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), e.toString())
            null
        }
    }
}
