/*
 * Loads details for a batch of maps: packParams sends the ids as a JSON array together with the
 * installHotComment flag, and unpackResults reads the array under a fixed key into maps.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapDetailProto(val list: List<String>, val installHotComment: Boolean = false): GLApiProto(){
    var maps: List<U5MapEntity>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Ids are added in list order, and an empty list still sends an empty array.
        val listJson = JsonArray()
        for (mapId in list){
            listJson.add(mapId)
        }
        params?.add(Util.d(""), listJson)
        params?.addProperty(Util.d(""), installHotComment)
    }

    override fun unpackResults(results: JsonObject?) {
        results?.let {
            val mapsKey = Util.d("")
            // Without that key, maps keeps its previous value.
            if (it.has(mapsKey)) {
                maps = JsonUtil.fromJson(it.getAsJsonArray(mapsKey), U5MapEntity.getListTypeToken())
            }
        }
    }
}
