/*
 * Fetches a reversal A/B test result for a user and device, sending both ids, two fixed values and
 * a nested attribute object with one fixed value. The object reply is parsed into reversalResult,
 * and preViewTime is derived from it.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class WelfareReversalAbtestProto(private val uid: String?, private val deviceId: String?) : GLApiProto() {

    /**
     * Only unpackResults sets it, and each reply replaces the earlier result.
     */
    var reversalResult: ReversalAbtestInfo? = null
        private set

    override fun api(): String = Util.d("")

    /**
     * Computed on every read, giving 0 whenever the chain yields null, for example before
     * unpackResults has run.
     */
    val preViewTime: Long
        get() = reversalResult?.previewEndTime ?: 0L

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), deviceId)
        params?.addProperty(Util.d(""),uid)
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), Util.d(""))
        val attr = JsonObject()
        attr.addProperty(Util.d(""), Util.d(""))
        params?.add(Util.d(""), attr)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        reversalResult = JsonUtil.fromJson(results,ReversalAbtestInfo::class.java)
    }

}
