/*
 * Requests the record for one reward bag and role. packParams sends all four constructor values,
 * and unpackResults copies two long values from the reply into now and applyTime.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class GetWelfareRecordProto(
    val rewardBagId: String?,
    val appKey: String?,
    val server: String?,
    val roleId: String?
) : GLWelfareProto() {
    override fun api(): String = Util.d("")

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), appKey)
        json?.addProperty(Util.d(""), rewardBagId)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    /**
     * Stays 0 when the reply lacks its key.
     */
    var now = 0L

    var applyTime = 0L

    override fun unpackResults(data: JsonObject?) {
        super.unpackResults(data)
        val nowKey = Util.d("")
        // The has check skips a missing key, so a field that was already set keeps its value.
        if (data?.has(nowKey) == true) {
            now = data.get(nowKey).asLong
        }
        val applyTimeKey = Util.d("")
        if (data?.has(applyTimeKey) == true) {
            applyTime = data.get(applyTimeKey).asLong
        }
    }
}
