/*
 * Sends a list of widget size strings and parses the array reply into MyWidgetSimplifiedDto
 * records, which are held in resultList.
 */
package com.netease.gl.serviceappwidget.custom.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceappwidget.model.MyWidgetSimplifiedDto
import com.netease.gl.servicenet.proto.GLDesktopWidgetProto
import com.netease.xcrash.Util

class GetMySettingsSimplifiedProto(private val widgetSizes: List<String>) : GLDesktopWidgetProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val array = JsonArray().apply {
            widgetSizes.forEach {
                add(it)
            }
        }
        params?.add(Util.d(""), array)
    }

    /**
     * This is null until a reply is unpacked.
     */
    var resultList: List<MyWidgetSimplifiedDto>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // The anonymous TypeToken subclass keeps the List element type at runtime, so the array
        // deserializes into MyWidgetSimplifiedDto items rather than generic maps.
        resultList = JsonUtil.fromJson(results, object : TypeToken<List<MyWidgetSimplifiedDto>>() {})
    }
}
