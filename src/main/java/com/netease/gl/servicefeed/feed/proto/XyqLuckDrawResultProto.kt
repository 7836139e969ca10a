/*
 * Performs a luck draw for a role, server and sign date, sending each only when non-null, and
 * reads the drawn reward's index from the response.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

/**
 * 抽奖点抽奖
 */
class XyqLuckDrawResultProto(
        val roleId: String?,
        val server: String?,
        val signDate: String?) : GLWelfareProto() {

    /**
     * Null until a response that contains the index key has been unpacked.
     */
    var rewardIndex: Int? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        roleId?.let { json?.addProperty(Util.d(""), it) }

        server?.let { json?.addProperty(Util.d(""), server) }

        signDate?.let { json?.addProperty(Util.d(""), signDate) }
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        val indexKey = Util.d("")
        // A null object or a missing key leaves rewardIndex unchanged; otherwise the value is read
        // with asInt, so it has to be numeric.
        if (json != null && json.has(indexKey)) {
            rewardIndex = json[indexKey].asInt
        }
    }


}
