/*
 * Fetches a list of map tag strings. unpackResults reads one array field from the response and
 * stores it in mapTypes.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

public class SearchU5MapTagListProto : GLApiProto() {
    var mapTypes: List<String>? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        // A null response leaves mapTypes unchanged.
        if (results == null) return
        try {
            val mapTagsJson = results.get(Util.d(""))
            // A field that is not a JsonArray is passed on as null.
            val mapTags = JsonUtil.fromJson<List<String>?>(
                mapTagsJson as? JsonArray,
                object : TypeToken<List<String>>() {}
            )
            this.mapTypes = mapTags
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
