/*
 * Sends progress on an incentive task and reads back the updated progress. It takes the same
 * constructor values as ApplyIncentiveTaskProto but adds no boolean flags, and it keeps no raw
 * reply.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class DoIncentiveTaskProto (
    val appKey: String?,
    val squareId: String?,
    val taskId: String?,
    val taskType: String?,
    val feedIdList: List<String>?,
    val currentProgress: Int = 0,
    val tag: String? = null,
    val incentiveVersion: Int? = null
) : GLIncentiveProto() {

    override fun api() = Util.d("")

    var progress: Int = 0

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), taskId)
        params?.addProperty(Util.d(""), taskType)
        params?.addProperty(Util.d(""), currentProgress)

        // With no feedIdList, an empty array is still sent.
        params?.add(Util.d(""), JsonArray().apply {
            feedIdList?.forEach(::add)
        })
        // A blank tag and a null version are left out of the body.
        tag?.let { if (!it.isNullOrBlank()) params?.addProperty(Util.d(""), it) }
        incentiveVersion?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // If the reply lacks the key, progress keeps its last value, which is 0 on a new instance.
        if (results?.has(Util.d("")) == true) {
            progress = results[Util.d("")].asInt
        }
    }
}
