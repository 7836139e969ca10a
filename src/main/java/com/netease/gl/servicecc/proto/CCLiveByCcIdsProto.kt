/*
 * Sends a list of CC ids as a JSON array and collects the CCLiveEntity records returned for them
 * into ccLiveEntityList.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CCLiveByCcIdsProto(
        private val ccIdList: List<Long>
) : GLApiProto() {
    /**
     * The same list is reused across calls, and each unpackResults clears it first, so it holds
     * only the latest response.
     */
    val ccLiveEntityList = arrayListOf<CCLiveEntity>()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Ids are copied in list order. An empty ccIdList still sends the key with an empty array,
        // e.g. [] for no ids.
        val idArray = JsonArray()
        for (id in ccIdList) {
            idArray.add(id)
        }
        params?.add(Util.d(""), idArray)
    }

    override fun unpackResults(results: JsonArray?,) {
        super.unpackResults(results)
        ccLiveEntityList.also {
            it.clear()
            // A null results array or a null parse adds nothing after the clear, so the list ends
            // up empty rather than keeping old entries.
            it += JsonUtil.fromJson(results, object : TypeToken<List<CCLiveEntity>>() {}) ?: emptyList()
        }
    }
}
