/*
 * Requests a page of maps owned by uid and turns the response array into U5MapEntity items.
 * packParams adds uid, count and page after the base parameters. unpackResults reads one key and,
 * unlike packParams, does not call super.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapListByUserProto(
        val uid: String?,
        val count: Int,
        val page: Int) : GLApiProto() {
    /**
     * Stays null, or keeps its earlier value, when the key is missing or parsing throws.
     */
    var maps: List<U5MapEntity>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), uid)
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), page)
    }

    override fun unpackResults(results: JsonObject?) {
        val key = Util.d("")
        if (results?.has(key) == true) {
            try {
                maps = JsonUtil.fromJson(results.getAsJsonArray(key), U5MapEntity.getListTypeToken())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
