/*
 * Requests game recommendations for a keyword. Unlike the other search requests here, it extends
 * GLApiProto, and its reply is unpacked as a JSON array.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicesearch.entity.SearchGameRecItem
import com.netease.xcrash.Util.d

class SearchGameRecProto(private val keyword: String) : GLApiProto() {

    var gameRecItems: List<SearchGameRecItem>? = null

    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(d(""), keyword)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
        // SearchGameRecItem objects rather than generic maps.
        gameRecItems = JsonUtil.fromJson(results, object : TypeToken<List<SearchGameRecItem>>() {})
    }
}
