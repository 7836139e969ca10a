/*
 * Sends channel strings as a JSON array and fills ccLiveEntityList with the CCLiveEntity records
 * returned for them.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CCRoomDetailFromChannelProto(
        private val channelList: List<String>
) : GLApiProto() {
    /**
     * Cleared on each unpack, so only the latest response's entries remain. A null results array
     * leaves it empty.
     */
    val ccLiveEntityList = arrayListOf<CCLiveEntity>()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val channelArray = JsonArray()
        // Keeps the order of channelList, and duplicate channels are sent as given.
        channelList.forEach { channelArray.add(it) }
        params?.add(Util.d(""), channelArray)
    }

    override fun unpackResults(results: JsonArray?,) {
        super.unpackResults(results)
        ccLiveEntityList.also {
            it.clear()
            it += JsonUtil.fromJson(results, object : TypeToken<List<CCLiveEntity>>() {}) ?: emptyList()
        }
    }
}
