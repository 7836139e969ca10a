/*
 * Asks the server about a list of ids and records a boolean for each id it answers. packParams
 * sends every id in one JSON array, and unpackResults fills idIsExists from the response's array
 * of objects, so the map is empty until a response has been unpacked.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class StrategyIntersectionProto(val ids: List<String>) : GLApiProto() {

    /**
     * Blank ids are never stored, and an id repeated in the response keeps its last value.
     */
    var idIsExists = hashMapOf<String, Boolean>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        val idArray = JsonArray()
        ids.forEach {
            idArray.add(it)
        }
        params?.add(Util.d(""), idArray)
    }

    override fun unpackResults(results: JsonObject?) {
        val itemsArray = results?.getAsJsonArray(Util.d(""))
        // A missing or mistyped field throws, which stops the loop, but entries already stored
        // stay in the map.
        try {
            itemsArray?.forEach {
                val itemsJson = it?.asJsonObject ?: return@forEach
                val id = itemsJson.get(Util.d("")).asString ?: return@forEach
                val isExists = itemsJson.get(Util.d("")).asBoolean
                if (id.isNotBlank()) {
                    idIsExists[id] = isExists
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
