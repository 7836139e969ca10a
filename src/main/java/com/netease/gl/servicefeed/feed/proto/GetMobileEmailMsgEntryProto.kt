package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMobileEmailMsgEntryProto : GLApiProto() {

    var unReadCount: Int? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        if (results != null && results.has(key)) {
            unReadCount = results.get(key).asInt
        }
    }
}
