/*
 * Asks for achievement content modules. packParams sends the type, role, server and square ids,
 * plus an optional array of scene names. unpackResults decodes the reply array into contentList.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshAchievementsContentProto(val moduleScenes: List<String>?,
                                  val moduleType: String?,
                                  val roleId: String?,
                                  val server: String?,
                                  val squareId: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), moduleType)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
        json?.addProperty(Util.d(""), squareId)
        // The scenes key is added only for a non-null list, and an empty list gives an empty
        // array. The four string fields above are sent even when null.
        moduleScenes?.run {
            val arr = JsonArray()
            forEach {
                arr.add(it)
            }
            json?.add(Util.d(""), arr)
        }
    }

    /**
     * Null until unpackResults runs.
     */
    var contentList: List<NshAchievementsContentEntity>? = null

    override fun unpackResults(data: JsonArray?) {
        super.unpackResults(data)
        // The list type token carries the element type, which a plain List class would lose to
        // erasure.
        contentList = JsonUtil.fromJson(data, NshAchievementsContentEntity.LIST_TYPE_TOKEN)
    }
}
