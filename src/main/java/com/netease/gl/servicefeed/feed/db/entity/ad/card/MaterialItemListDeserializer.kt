/*
 * Turns a JSON array into a list of MaterialItem, parsing each element on its own through
 * JsonUtil. JSON nulls stay as null entries. Any exception during the pass makes the whole result
 * null, not a partial list.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

import java.lang.reflect.Type

class MaterialItemListDeserializer : JsonDeserializer<@JvmSuppressWildcards List<MaterialItem?>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<MaterialItem?>? {
        try {
            // This throws when the input is not an array, and the catch then returns null.
            val jsonArray = json.asJsonArray
            return jsonArray.map { jsonElement ->
                // JSON null entries stay as null items in the list
                val item: MaterialItem? = if (jsonElement.isJsonNull) {
                    null
                } else {
                    JsonUtil.fromJson(jsonElement, MaterialItem::class.java)
                }
                // A safe-call assignment skips its right side when item is null, so asJsonObject
                // never runs on a JSON null element.
                item?.rawJson = jsonElement.asJsonObject
                item
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "$e")
            return null
        }
    }
}
