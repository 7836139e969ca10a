/*
 * Asks to delete read history for the given column IDs, which are sent as one string array. The
 * returned number is kept in deletedCount.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 删除指定漫画的阅读历史
 */
internal class ComicReadHistoryDeleteByColumnIdsProto(
    private val columnIds: List<String>,
) : GLApiProto() {

    var deletedCount: Long = 0
        private set

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        val jsonArray = JsonArray()
        columnIds.forEach {
            jsonArray.add(it)
        }
        params.add(Util.d(""), jsonArray)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // A null result gives 0, so a count of 0 cannot tell "nothing deleted" apart from "no
        // number returned".
        deletedCount = results?.asLong ?: 0L
    }
}
