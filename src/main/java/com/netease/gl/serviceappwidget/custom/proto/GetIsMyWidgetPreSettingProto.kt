/*
 * Sends optional lists of widget preset ids and setting ids and collects a per-key boolean answer
 * into ResultAddWidget entries. packParams writes each non-null list as a JSON string array, and
 * skips a null list entirely. unpackResults walks the entries of the reply object and appends to
 * resultList.
 */
package com.netease.gl.serviceappwidget.custom.proto

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.servicenet.proto.GLDesktopWidgetProto
import com.netease.xcrash.Util

class GetIsMyWidgetPreSettingProto(
    val widgetPreIds: List<String>?,
    val settingIds: List<String>?
) : GLDesktopWidgetProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        widgetPreIds?.let {
            val array = JsonArray().apply {
                it.forEach {
                    add(it)
                }
            }
            params?.add(Util.d(""), array)
        }
        settingIds?.let {
            val array = JsonArray().apply {
                it.forEach {
                    add(it)
                }
            }
            params?.add(Util.d(""), array)
        }
    }

    /**
     * Nothing clears this list, so unpacking twice on the same instance adds to the entries
     * already there.
     */
    val resultList = mutableListOf<ResultAddWidget>()

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            try {
                it.entrySet()?.forEach {
                    val key: String = it.key
                    val value: JsonElement = it.value
                    // Only boolean values are kept, and strings, numbers, nulls and nested objects
                    // are skipped; e.g. {"a":true,"b":1} yields only ResultAddWidget("a", true).
                    if (value.isJsonPrimitive && value.asJsonPrimitive.isBoolean) {
                        resultList.add(ResultAddWidget(key, value.asBoolean))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
