/*
 * Converts a JSON array into a list of CpsRecItem objects for Gson and keeps each element's source
 * JSON on the item parsed from it. deserialize first asks the Robust PatchProxy whether a
 * replacement is installed through the shared changeQuickRedirect field. Without one, it hands off
 * to deserializeItems, which makes the same check before parsing the array element by element.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonArray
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

class CpsRecItemListDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(json, typeOfT, context),
            this,
            changeQuickRedirect,
            false,
            104459,
            arrayOf<Class<*>>(JsonElement::class.java, Type::class.java, JsonDeserializationContext::class.java),
            Any::class.java
        )
        // A supported patch result is returned unchanged. Otherwise the list from deserializeItems
        // is returned, typed as Any? to fit the JsonDeserializer<Any?> contract.
        return if (patch.isSupported) {
            patch.result
        } else deserializeItems(
            json,
            typeOfT,
            context
        )
    }

    fun deserializeItems(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<CpsRecItem?>? {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(json, typeOfT, context),
            this,
            changeQuickRedirect,
            false,
            104458,
            arrayOf<Class<*>>(JsonElement::class.java, Type::class.java, JsonDeserializationContext::class.java),
            List::class.java
        )
        return if (patch.isSupported) {
            patch.result as List<CpsRecItem?>?
        } else try {
            // getAsJsonArray throws when the input is not an array. That exception, like any other
            // during parsing, is caught below and yields null for the whole list.
            val jsonArray: JsonArray = json.getAsJsonArray()!!
            val items: MutableList<CpsRecItem?> = ArrayList<CpsRecItem?>(10)
            for (element in jsonArray) {
                // JSON null elements become null entries, so the list keeps the array's length and
                // positions; for example, [{...}, null] gives [item, null].
                val recItem = if (element.isJsonNull()) null else JsonUtil.fromJson(
                    element,
                    CpsRecItem::class.java
                )
                // Only non-null items get rawJson. getAsJsonObject throws for a non-object element
                // such as a number, which sends the whole call to the catch block.
                recItem?.rawJson = element.getAsJsonObject()
                items.add(recItem)
            }
            items
        } catch (e: Exception) {
            // Failures are logged and reported as null, never as a partial list.
            LogUtil.e(Util.d(""), e.toString())
            null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
