/*
 * Sends a list of feed channel ids to the server as one JSON array parameter. The reply goes to
 * the base class, and nothing is kept from it.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UpsertUserDiscoveryChannelProto(val feedChannelIds: List<String>) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Ids are copied in list order, so an empty list still sends an empty array.
        val array = JsonArray()
        for (id in feedChannelIds) {
            array.add(id)
        }
        // If params is null, nothing is added and the ids are not sent.
        params?.add(Util.d(""), array)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
