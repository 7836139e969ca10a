/*
 * Defines one API request on top of GLApiProto: api() supplies the endpoint, packParams adds a
 * size count to the base parameters, and unpackResults fills three lists from arrays in the
 * response object. The lists stay null until unpackResults runs, and only this class can assign
 * them because their setters are private.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPlaceholderItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * size defaults to 51 and is sent unchanged as a request parameter, with no range check here.
 */
internal class ComicSearchPreSearchProto(private val size: Int = 51) : GLApiProto() {

    var hotRankingCollections: List<ColumnDetailEntity>? = null
        private set
    var guessYouWantCollections: List<ColumnDetailEntity>? = null
        private set
    var placeholders: List<ComicSearchPlaceholderItem>? = null
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {

        super.packParams(params)

        params.addProperty(Util.d(""), size)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        // Each list is read from its own named array, and the safe call passes null to
        // JsonUtil.fromJson when the whole results object is null.
        hotRankingCollections = JsonUtil.fromJson(results?.getAsJsonArray(Util.d("")),
                object : TypeToken<List<ColumnDetailEntity>>() {})
        guessYouWantCollections = JsonUtil.fromJson(results?.getAsJsonArray(Util.d("")),
                object : TypeToken<List<ColumnDetailEntity>>() {})
        placeholders = JsonUtil.fromJson(results?.getAsJsonArray(Util.d("")),
                object : TypeToken<List<ComicSearchPlaceholderItem>>() {})
    }

}
