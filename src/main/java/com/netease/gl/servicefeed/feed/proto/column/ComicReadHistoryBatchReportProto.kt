/*
 * Reports several column read positions in one call. Each item becomes an object holding its
 * column ID and show index, and all of these objects go into one array parameter. The call's
 * primitive result is read into success.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryBatchItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 批量上报漫画阅读历史
 */
internal class ComicReadHistoryBatchReportProto(
    private val items: List<ComicReadHistoryBatchItem>,
) : GLApiProto() {

    var success: Boolean = false
        private set

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        val jsonArray = JsonArray()
        // Items keep their list order in the array, and an empty list sends an empty array.
        items.forEach { item ->
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""), item.columnId)
            jsonObject.addProperty(Util.d(""), item.columnShowIndex)
            jsonArray.add(jsonObject)
        }
        params.add(Util.d(""), jsonArray)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // A null result leaves success false. asBoolean reads a JSON boolean, or a string only
        // when it parses as true.
        success = results?.asBoolean ?: false
    }
}
