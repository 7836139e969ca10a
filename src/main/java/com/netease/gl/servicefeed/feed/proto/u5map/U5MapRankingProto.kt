/*
 * Requests a page of maps for the ranking kind named by rankType and parses the returned array
 * into maps. Only the JsonObject response path fills maps; the JsonArray overload just defers to
 * the base class.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapRankingProto(val page: Int, val count: Int, val rankType: String) : GLApiProto() {

    override fun api(): String = Util.d("")

    /**
     * Starts empty, not null. A present key with a null parse result also gives an empty list,
     * while a missing key or a thrown error keeps the previous value.
     */
    var maps: List<U5MapEntity>? = listOf()

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), page)
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), rankType)
    }

    override fun unpackResults(results: JsonObject?) {
        val key = Util.d("")
        try {
            if (results?.has(key) == true) {
                val infos = JsonUtil.fromJson(results.getAsJsonArray(key), U5MapEntity.getListTypeToken())
                maps = infos ?: emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
    }


    /**
     * Candidate rankType values. The constructor accepts any String, and nothing here checks it
     * against these.
     */
    companion object {
        const val HOT_SEARCH = "HOT_SEARCH"
        const val RECENT_HOT = "RECENT_HOT"
        const val WEEKLY_PRAISE = "WEEKLY_PRAISE"
        const val SOAR_LIST = "SOAR_LIST"
    }
}
