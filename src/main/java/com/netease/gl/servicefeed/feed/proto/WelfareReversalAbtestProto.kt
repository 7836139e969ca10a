/*
 * Fetches the welfare reversal A/B test result. packParams adds deviceId, uid and two fixed values
 * at the top level, plus a nested object with one more fixed value. unpackResults maps the reply
 * into reversalResult, which preViewTime reads.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class WelfareReversalAbtestProto(
    private val uid: String?,
    private val deviceId: String?
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        jsonObject?.addProperty(Util.d(""), deviceId)
        jsonObject?.addProperty(Util.d(""), uid)
        jsonObject?.addProperty(Util.d(""), Util.d(""))
        jsonObject?.addProperty(Util.d(""), Util.d(""))

        val jsonObjectDevice = JsonObject()
        jsonObjectDevice.addProperty(Util.d(""), Util.d(""))
        jsonObject?.add(Util.d(""), jsonObjectDevice)
    }

    var reversalResult: ReversalAbtestInfo? = null
        private set
    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)

        reversalResult = JsonUtil.fromJson(jsonObject, ReversalAbtestInfo::class.java)
    }

    /**
     * Returns 0 both before a response is unpacked and when the result's previewEndTime is null,
     * so a value of 0 cannot tell these two cases apart.
     */
    val preViewTime: Long
        get() = reversalResult?.previewEndTime ?: 0L
}
