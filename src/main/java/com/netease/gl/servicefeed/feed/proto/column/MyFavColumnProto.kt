/*
 * Builds a request that carries column type filters, a count and a min/max time window. It then
 * parses the response, which is a top-level JSON array, into column card entities that are exposed
 * through topicEntities. It overrides the JsonArray form of unpackResults rather than the
 * JsonObject one.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class MyFavColumnProto(
    private val columnTypes: List<String>?,
    private val minTime: Long,
    private val maxTime: Long,
    private val count: Int,
    private val withReadHistory: Boolean = false) : GLApiProto() {

    private var columnCardEntities: List<ColumnCardEntity>? = null

    /**
     * Read-only view of the parsed list, which is null until unpackResults has run.
     */
    val topicEntities: List<ColumnCardEntity>?
        get() = columnCardEntities

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        val jsonArray = JsonArray()
        // A null columnTypes still sends an empty array under the key rather than leaving the key
        // out.
        columnTypes?.forEach { jsonArray.add(it) }
        params.add(Util.d(""), jsonArray)
        params.addProperty(Util.d(""), count)
        params.addProperty(Util.d(""), maxTime)
        params.addProperty(Util.d(""), minTime)
        // The flag is added only when true, so a false value leaves the key out of the request
        // entirely.
        if(withReadHistory) {
            params.addProperty(Util.d(""), withReadHistory)
        }
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        columnCardEntities = JsonUtil.fromJson(results, object : TypeToken<List<ColumnCardEntity>>() {})
    }

}
