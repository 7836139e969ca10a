/*
 * Fetches a challenge record for one activity. Only actId is sent, and the response object is
 * parsed into a U5ChallengeRecord that getChallengeRecord exposes.
 */
package com.netease.gl.serviceact.proto.act.u5

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeRecord
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5ChallengeRecordProto (
    val actId: String?
): GLApiProto() {

    private var challengeRecord: U5ChallengeRecord? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * super.packParams is not called, so only actId is added to the parameters.
     */
    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), actId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            // Any exception from parsing is caught and dropped, and challengeRecord then keeps its
            // earlier value, which is null on first use.
            try {
                challengeRecord = JsonUtil.fromJson(it, U5ChallengeRecord::class.java)
            } catch (e: Exception) {}
        }
    }

    fun getChallengeRecord(): U5ChallengeRecord? {
        return challengeRecord
    }
}
