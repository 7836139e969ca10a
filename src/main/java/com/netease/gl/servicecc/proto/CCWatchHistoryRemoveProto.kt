/*
 * Sends a list of anchor uids as a JSON array. Nothing is read from the response beyond what the
 * base class handles.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CCWatchHistoryRemoveProto(
        private val anchorUidList: List<Int>?
) : GLActProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val anchorUidArray = JsonArray()
        // A null list still sends the key with an empty array instead of leaving it out.
        anchorUidList?.forEach { anchorUidArray.add(it) }
        params?.add(Util.d(""), anchorUidArray)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
