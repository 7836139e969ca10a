/*
 * Requests one saved widget setting by its id together with an array of file feature strings. It
 * then parses the object reply into an AppWidgetConfigModel, which is held in widgetConfig.
 */
package com.netease.gl.serviceappwidget.custom.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceappwidget.model.AppWidgetConfigModel
import com.netease.gl.servicenet.proto.GLDesktopWidgetProto
import com.netease.xcrash.Util

class GetMySettingProto(private val mySettingId: String, private val fileFeatures: Array<String>) :
    GLDesktopWidgetProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), mySettingId)
        // The feature array is always sent, and an empty Array produces an empty JSON array.
        val array = JsonArray().apply {
            fileFeatures.forEach {
                add(it)
            }
        }
        params?.add(Util.d(""), array)
    }

    /**
     * This stays null until unpackResults runs, because only that method assigns it.
     */
    var widgetConfig: AppWidgetConfigModel? = null
        private set

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        widgetConfig = JsonUtil.fromJson(results, AppWidgetConfigModel::class.java)
    }
}
