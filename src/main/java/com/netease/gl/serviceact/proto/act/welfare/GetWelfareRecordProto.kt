/*
 * Sends appKey, rewardBagId, roleId and server, then reads two long values, now and applyTime,
 * from the results, each only when its key is present.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class GetWelfareRecordProto(val rewardBagId: String, val appKey: String, val server: String, val roleId: String) : GLWelfareProto() {

    /**
     * Both stay 0 when the matching key is missing, so callers cannot tell a missing key from a
     * returned 0.
     */
    var now: Long = 0
    var applyTime: Long = 0

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), rewardBagId)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val nowKey = Util.d("")
        if(results?.has(nowKey) == true){
            // Nothing here catches exceptions, so a non-numeric value throws out of unpackResults
            // before applyTime is read.
            now = results.get(nowKey).asLong
        }
        val applyTimeKey = Util.d("")
        if(results?.has(applyTimeKey) == true){
            applyTime = results.get(applyTimeKey).asLong
        }
    }
}
