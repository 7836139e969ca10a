/*
 * Sends one request that carries several column ids as a JSON array, with an optional source. It
 * only packs parameters and reads nothing back from the response.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ColumnBatchDelFavProto(private val columnIds: List<String>, private val source: String? = null) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.apply {
            val idArray = JsonArray()
            columnIds.forEach { id ->
                idArray.add(id)
            }
            add(Util.d(""), idArray)
            // When source is null the field is left out entirely, so the default constructor
            // argument sends only the id array.
            if (source != null) {
                addProperty(Util.d(""), source)
            }
        }
    }

}
