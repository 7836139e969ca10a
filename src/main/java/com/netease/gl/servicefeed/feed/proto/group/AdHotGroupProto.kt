package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * The hot groups a circle's recommend-group card shows, picked by the card's group query.
 */
class AdHotGroupProto(val timeLine: String?, val groupQuery: JsonObject?) : GLApiProto() {
    var groupList: List<AdHotGroup>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), timeLine ?: "")
        groupQuery?.let { params?.add(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        if (results?.has(key) == true) {
            groupList = JsonUtil.fromJson(results.getAsJsonArray(key), AdHotGroup.LIST_TYPE_TOKEN)
        }
    }
}
