/*
 * Builds the request for an activity task-status call. packParams writes the constructor values
 * into the outgoing JSON object after the base class has added its own fields. unpackResults maps
 * the reply object onto actCommonInfoResult, which stays null until a response has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.ActCommonInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetTaskStatusInfoProto(
    val actId: String,
    val asIdList: List<String>,
    val asType: Int,
    val deviceFingerprint: String? = null,
    val udid: String? = null,
    val unionId: String? = null) : GLActProto() {

    override fun api() = Util.d("")

    var actCommonInfoResult: ActCommonInfoResult? = null
        /**
         * The private setter means only unpackResults can assign the result.
         */
        private set

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // When json is null, no field from this class is written.
        json?.run {
            addProperty(Util.d(""), actId)
            val arr = JsonArray()
            // Ids are copied in list order, and an empty list still sends an empty array.
            asIdList.forEach {
                arr.add(it)
            }
            add(Util.d(""), arr)
            addProperty(Util.d(""), asType)
            // Gson stores a null String as JSON null, so these optional ids are always present as
            // keys.
            addProperty(Util.d(""), deviceFingerprint)
            addProperty(Util.d(""), udid)
            addProperty(Util.d(""), unionId)
            // A constant true flag goes out with every request.
            addProperty(Util.d(""), true)
        }
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        actCommonInfoResult = JsonUtil.fromJson(json, ActCommonInfoResult::class.java)
    }

}
