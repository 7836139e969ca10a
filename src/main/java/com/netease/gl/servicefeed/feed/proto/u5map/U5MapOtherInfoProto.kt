/*
 * Requests per-role info for one map and exposes it through infos, which reads as an empty list
 * until roleMapOtherInfo has been parsed. packParams sends mapId and roleIdList, and unpackResults
 * fills playInfos only when that key is present.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.U5MapPlayInfo
import com.netease.gl.servicenet.proto.GLApiProto

class U5MapOtherInfoProto(private val mapId: String?,private val roleIdList:List<String>) : GLApiProto() {
    private var playInfos: List<U5MapPlayInfo>? = null

    val infos: List<U5MapPlayInfo>
        get() = playInfos.orEmpty()

    override fun api(): String {
        return "/game-creation/u5/role/map-otherInfo"
    }
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("mapId", mapId)
        params?.add(
            "roleIdList",
            JsonArray().apply {
                roleIdList.toList().forEach(::add)
            },
        )
    }
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Any exception while parsing, such as roleMapOtherInfo not being an array, is printed and
        // swallowed, and the earlier playInfos stay in place.
        try {
            if (results?.has("roleMapOtherInfo") == true) {
                playInfos = JsonUtil.parseList(results["roleMapOtherInfo"].asJsonArray, U5MapPlayInfo.listTypeToken)?.toList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
