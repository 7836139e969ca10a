/*
 * Requests one column's detail by its id and parses the entire results object into columnDetail,
 * which stays null until unpackResults runs.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ColumnNextDetailProto(private val columnId: String) : GLApiProto() {

    var columnDetail: ColumnDetailEntity? = null
        private set
        get

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.apply {
            addProperty(Util.d(""), columnId)
        }
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        // The whole results object is mapped here, not a field under a key as in the follow
        // protos.
        columnDetail = JsonUtil.fromJson(results, ColumnDetailEntity::class.java)
    }

}
