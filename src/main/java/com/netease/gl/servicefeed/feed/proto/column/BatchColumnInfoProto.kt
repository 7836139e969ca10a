/*
 * Requests details for several columns in one call by sending the ids as a JSON array plus a
 * hot-score flag, then keeps the parsed response list for callers to read afterwards.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BatchColumnInfoProto(private val columnIds: List<String>, private val hotScore: Boolean = false) : GLApiProto() {

    /**
     * Only unpackResults assigns this, so it stays null until a response has been parsed.
     */
    var columnDetailList: List<ColumnDetailEntity>? = null
        private set
        get

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.apply {
            val idArray = JsonArray()
            // Ids keep the order of columnIds, duplicates are sent as given, and an empty list
            // sends an empty array.
            columnIds.forEach { id ->
                idArray.add(id)
            }
            add(Util.d(""), idArray)
            // hotScore defaults to false and is sent even when false.
            addProperty(Util.d(""), hotScore)
        }
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        columnDetailList = JsonUtil.fromJson(results, ColumnDetailEntity.LIST_TYPE_TOKEN)
    }

}
