/*
 * Builds an incentive task request from the constructor values and reads back progress, a
 * today-finish flag and a grant amount. unpackResults keeps the raw reply in resultJson and copies
 * each of the three fields only when the reply has that key.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class ApplyIncentiveTaskProto constructor(
    val squareId: String?,
    val appKey: String?,
    val taskId: String?,
    val taskType: String?,
    val feedIdList: List<String>?,
    val currentProgress: Int = 0,
    val tag: String? = null,
    val incentiveVersion: Int? =null
) : GLIncentiveProto() {

    override fun api() = Util.d("")

    var resultJson: JsonObject? = null

    var grantAmount: Int = 0

    var progress: Int = 0

    var todayFinish: Boolean = false


    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), taskId)
        params?.addProperty(Util.d(""), taskType)
        params?.addProperty(Util.d(""), currentProgress)
        params?.addProperty(Util.d(""), true)
        // When taskType matches this value, one more boolean is sent as false.
        if (taskType == Util.d("")) {
            params?.addProperty(Util.d(""), false)
        }
        // A null feedIdList still sends an empty array.
        params?.add(Util.d(""), JsonArray().apply {
            feedIdList?.forEach(::add)
        })
        // The tag is sent only when it has non-blank text, and incentiveVersion only when it is
        // non-null, so absent values leave their keys out instead of sending JSON null.
        tag?.let { if (!it.isNullOrBlank()) params?.addProperty(Util.d(""), it) }
        incentiveVersion?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        resultJson = results
        // When a key is missing, its field keeps its previous value, which is 0 or false on a
        // fresh instance.
        if (results?.has(Util.d("")) == true) {
            progress = results[Util.d("")].asInt
        }

        if (results?.has(Util.d("")) == true) {
            todayFinish = results[Util.d("")].asBoolean
        }

        if (results?.has(Util.d("")) == true) {
            grantAmount = results[Util.d("")].asInt
        }
    }
}
