/*
 * Builds the request for a deep-in video card feed whose response is parsed as FeedEntity lists
 * through the type token. packParams puts the resource types array and the square id into the
 * params. It adds a nested user-info object only when app key, role id and server are all present.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class DiscoveryDeepinVideoCardProto(
    val squareId: String, //专区ID
    val appKey: String?,
    val roleId: String?,
    val server: String?,
    val resourceTypes: List<String>?,
) : AbsFeedProto<FeedEntity>(0L, 0L, 20) {

    override fun api(): String = Util.d("")

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        val array = JsonArray()
        // A null resourceTypes still sends an empty array under its key.
        resourceTypes?.forEach {
            array.add(it)
        }
        params?.add(Util.d(""),array)
        params?.addProperty(Util.d(""),squareId)
        // The nested object is all-or-nothing: if any one of the three is null, it is left out
        // rather than sent partly filled.
        if (appKey!=null && roleId!=null && server!=null) {
            val userInfoParams = JsonObject()
            userInfoParams.addProperty(Util.d(""),appKey)
            userInfoParams.addProperty(Util.d(""),roleId)
            userInfoParams.addProperty(Util.d(""),server)
            params?.add(Util.d(""),userInfoParams)
        }
    }
}
