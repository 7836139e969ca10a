/*
 * Reports a single column read position, made up of the column ID and its show index. It records
 * whether the call's primitive result was true.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 上报漫画阅读历史
 */
internal class ComicReadHistoryReportProto(
    private val columnId: String,
    private val columnShowIndex: Int,
) : GLApiProto() {

    var success: Boolean = false
        private set

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), columnId)
        params.addProperty(Util.d(""), columnShowIndex)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // A null result counts as failure; a string primitive counts as true only if it parses as
        // true.
        success = results?.asBoolean ?: false
    }
}
