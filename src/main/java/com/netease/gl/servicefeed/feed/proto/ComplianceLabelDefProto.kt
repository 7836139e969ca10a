/*
 * Reads a top-level response array of label definitions into StatementLabelItem objects and keeps
 * the raw JSON text beside the parsed list. A parse failure resets both fields together, so
 * neither a stale list nor stale text is left behind.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 声明圈标签定义
 */
internal class ComplianceLabelDefProto : GLApiProto() {

    companion object {
        private const val TAG = "ComplianceLabelDefProto"
        private const val API_PATH = "/app/feed/compliance-label-def/active-list"
    }

    var rawResponseJson: String = ""

    var labels: List<StatementLabelItem> = emptyList()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        val tag = Util.d("")
        // With no response array the method logs and returns, leaving labels and rawResponseJson
        // as they were.
        if (results == null) {
            LogUtil.e(tag, Util.d(""))
            return
        }
        try {
            rawResponseJson = results.toString()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // StatementLabelItem instances instead of generic maps.
            val listType = object : TypeToken<List<StatementLabelItem>>() {}.type
            labels = gson.fromJson(results, listType) ?: emptyList()
            LogUtil.d(tag, Util.d("") + labels.size + Util.d(""))
        } catch (e: Exception) {
            labels = emptyList()
            rawResponseJson = ""
            LogUtil.e(tag, Util.d("") + e.message)
        }
    }
}
