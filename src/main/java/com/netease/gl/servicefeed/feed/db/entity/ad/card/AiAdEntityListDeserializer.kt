/*
 * Turns a JSON array into a list of AiAdEntity for Gson, one entry per element. deserialize passes
 * through the Robust patch check and then delegates to deserializeList. deserializeList parses
 * each element and attaches that element's JsonObject to the entity as rawJson.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

import java.lang.reflect.Type

class AiAdEntityListDeserializer : JsonDeserializer<Any?> {

    companion object {
        // Robust hot-patch hook; a loaded patch may take over the methods below.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(json, typeOfT, context),
            this,
            changeQuickRedirect,
            false,
            104088,
            arrayOf<Class<*>>(JsonElement::class.java, Type::class.java, JsonDeserializationContext::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result
        }
        // Returns the list typed as Any? to satisfy JsonDeserializer<Any?>. A null result here
        // means parsing failed.
        return deserializeList(json, typeOfT, context)
    }

    @Suppress("UNCHECKED_CAST")
    fun deserializeList(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<AiAdEntity?>? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(json, typeOfT, context),
            this,
            changeQuickRedirect,
            false,
            104087,
            arrayOf<Class<*>>(JsonElement::class.java, Type::class.java, JsonDeserializationContext::class.java),
            List::class.java
        )
        if (result.isSupported) {
            return result.result as List<AiAdEntity?>?
        }
        return try {
            // Keeps element positions: a JSON null element yields a null entry, so [ {...}, null ]
            // becomes [entity, null] with size 2.
            val entityList = json.asJsonArray.map { item ->
                val rawJsonEntity = if (item.isJsonNull) {
                    null
                } else {
                    JsonUtil.fromJson(item, AiAdEntity::class.java)
                }
                // The safe call skips null entries. For a parsed entity, an element that is not a
                // JSON object makes asJsonObject throw.
                rawJsonEntity?.rawJson = item.asJsonObject
                rawJsonEntity
            }
            entityList
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), e.toString())
            null
        }
    }
}
