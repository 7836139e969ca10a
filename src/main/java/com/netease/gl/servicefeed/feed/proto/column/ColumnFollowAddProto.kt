/*
 * Sends a column's id, type and source, then keeps the ColumnFav record found under one key of the
 * response object. Callers read columnFavInfo, which never returns null: it gives a new ColumnFav
 * when unpackResults has not run or the response lacked that key.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ColumnFollowAddProto(private val columnId: String?, private val columnType: String?, private val source: String? = null) : GLApiProto() {

    private var columnFav: ColumnFav? = null
        set
        get

    /**
     * Each read made without a parsed record builds a fresh ColumnFav, so two such reads return
     * separate objects.
     */
    val columnFavInfo: ColumnFav
        get() = columnFav ?: ColumnFav()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // A null or empty columnType is replaced by a fallback from Util.d before it is sent.
        val cType = if (columnType.isNullOrEmpty()) {
            Util.d("")
        } else {
            columnType
        }
        params.addProperty(Util.d(""), columnId)
        params.addProperty(Util.d(""), cType)
        // Gson's addProperty stores a null string as JSON null, so columnId and source are still
        // sent when they are null.
        params.addProperty(Util.d(""), source)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val resultKey = Util.d("")
        // If results is null or lacks the key, columnFav keeps its previous value.
        if (results?.has(resultKey) == true) {
            columnFav = JsonUtil.fromJson(results[resultKey], ColumnFav::class.java)
        }
    }

}
