/*
 * Fetches challenge info for one activity. packParams sends actId, unpackResults parses the
 * response object into a U5ChallengeInfo, and getChallengeInfo returns it.
 */
package com.netease.gl.serviceact.proto.act.u5

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5ChallengeInfoProto(
    val actId: String?
): GLApiProto() {

    private var challengeInfo: U5ChallengeInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * super.packParams is not called, so this method adds only actId.
     */
    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), actId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            // Any parse exception is swallowed, and challengeInfo keeps its earlier value, which
            // is null on first use.
            try {
                challengeInfo = JsonUtil.fromJson(it, U5ChallengeInfo::class.java)
            } catch (e: Exception) {}
        }
    }

    fun getChallengeInfo(): U5ChallengeInfo? {
        return challengeInfo
    }
}
