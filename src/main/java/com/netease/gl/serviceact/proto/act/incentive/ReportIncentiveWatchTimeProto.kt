/*
 * Reports a watch time for one incentive task by sending the square id, task id, type and watch
 * time, plus an optional tag and version. It then reads one integer back from the reply into
 * serverWatchTime.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class ReportIncentiveWatchTimeProto(val squareId: String?,
                                    val taskId: String?,
                                    val type: String?,
                                    val watchTime: Int,
                                    val tag: String?,
                                    val incentiveVersion:Int? = null) : GLIncentiveProto() {

    /**
     * Defaults to 0 and becomes 0 again whenever the reply is null or lacks the field.
     */
    var serverWatchTime: Int = 0

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
        params?.addProperty(Util.d(""), taskId)
        params?.addProperty(Util.d(""), type)
        params?.addProperty(Util.d(""), watchTime)
        // The tag is sent only when it is non-null and not blank, so "  " is dropped.
        tag?.takeIf { it.isNotBlank() }?.apply { params?.addProperty(Util.d(""), this) }
        // Added only when a version was passed; the default null leaves this key out.
        incentiveVersion?.let {
            params?.addProperty(Util.d(""),it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // The base unpackResults is not called here, unlike in packParams.
        serverWatchTime = (results?.get(Util.d(""))?.asInt) ?: 0
    }
}
