/*
 * Describes one request: the item id is added to the base parameters when the request is packed,
 * and the reply object is mapped onto SquareRankingItemInfo when it is unpacked. Callers then read
 * the result through itemInfo.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RankingItemDetailProto(private val itemId: String) : GLApiProto() {

    /**
     * Stays null until unpackResults has run, and only this class can assign it.
     */
    var itemInfo: SquareRankingItemInfo? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), itemId)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        itemInfo = JsonUtil.fromJson(json, SquareRankingItemInfo::class.java)
    }

}
