/*
 * Asks which of the given objects of one type are liked, and keeps the returned subset of IDs.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

class ReviewLikeFlagsProto(
    private val objectIds: List<String>,
    private val objectType: String
) : GLApiProto() {

    private var likedObjectIds: List<String> = emptyList()

    override fun api(): String = "/app/comic/review/like/batchFlags"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val idsArray = JsonArray().apply {
            // Every ID is sent, so an empty objectIds list goes out as an empty array.
            objectIds.forEach { add(it) }
        }
        params?.add("objectIds", idsArray)
        params?.addProperty("objectType", objectType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A reply without likedObjectIds leaves the list empty; JSON null elements are dropped and
        // other values are read with asString.
        results?.getAsJsonArray("likedObjectIds")?.let { array ->
            likedObjectIds = array.mapNotNull { element ->
                (element?.takeIf { !it.isJsonNull })?.asString
            }
        }
    }

    fun getLikedObjectIds(): List<String> = likedObjectIds
}
