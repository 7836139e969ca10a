/*
 * Sends an activity id, a list of ids, a type and optional device identifiers, and parses the
 * reply into an ActCommonInfoResult. packParams first lets the base class pack its fields and then
 * adds these, and actCommonInfoResult stays null until unpackResults has run.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetTaskStatusInfoProto(
    val actId: String,
    val asIdList: List<String>,
    val asType: Int,
    val deviceFingerprint: String? = null,
    val udid: String? = null,
    val unionId: String? = null
) :
    GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * Only unpackResults can set this, and each reply replaces the previous value.
     */
    var actCommonInfoResult: ActCommonInfoResult? = null
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        // The ids are sent as a JSON array in list order, and an empty list still sends an empty
        // array.
        JsonArray().let { array ->
            asIdList.forEach(array::add)
            params?.add(Util.d(""), array)
        }
        params?.addProperty(Util.d(""), asType)
        // Gson writes a null identifier as JSON null rather than leaving the key out.
        params?.addProperty(Util.d(""), deviceFingerprint)
        params?.addProperty(Util.d(""), udid)
        params?.addProperty(Util.d(""), unionId)
        params?.addProperty(Util.d(""), true)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        actCommonInfoResult = JsonUtil.fromJson<ActCommonInfoResult>(results, ActCommonInfoResult::class.java)
    }
}
