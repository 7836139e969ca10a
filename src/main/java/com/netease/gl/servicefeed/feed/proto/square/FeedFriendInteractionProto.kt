/*
 * Asks for friend interactions on a set of feeds, sending the feed ids and user ids as JSON arrays
 * along with the stream source. unpackResults reads one array field of the reply into
 * FeedFriendInteractEntity objects, calls initExpiredTime on each, and then replaces the contents
 * of friendInteractEntityList with them.
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedFriendInteractEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class FeedFriendInteractionProto(
    private val uidList: List<String>,
    private val feedIdList: List<String>,
    private val streamSource: String
) : GLApiProto() {
    /**
     * The same list instance is cleared and refilled on each reply, so any holder of a reference
     * sees the new contents. It is left untouched when the reply or its array field is missing.
     */
    var friendInteractEntityList = mutableListOf<FeedFriendInteractEntity>()
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val feedIdArray = JsonArray()
        feedIdList.forEach {
            feedIdArray.add(it)
        }

        val uidArray = JsonArray()
        uidList.forEach {
            uidArray.add(it)
        }
        params?.add(Util.d(""), feedIdArray)
        params?.add(Util.d(""), uidArray)
        params?.addProperty(Util.d(""), streamSource)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.get(Util.d(""))?.let { element ->
            var list = JsonUtil.fromJson<List<FeedFriendInteractEntity>>(element.asJsonArray, FeedFriendInteractEntity.listTypeToken)

            // A null parse result becomes an empty list, so the clear below still removes the old
            // entries.
            if (list == null) {
                list = emptyList()
            }

            list.forEach {
                it.initExpiredTime()
            }

            friendInteractEntityList.clear()
            friendInteractEntityList.addAll(list)
        }
    }

}
