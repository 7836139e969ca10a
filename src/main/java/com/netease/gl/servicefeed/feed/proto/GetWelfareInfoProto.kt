/*
 * Requests welfare info for one role and server. packParams adds roleId and server only when they
 * are non-null but always adds appKey. unpackResults decodes the first element of the reply array
 * as a WelfareInfoResult.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class GetWelfareInfoProto(
    val appKey: String?,
    val roleId: String?,
    val server: String?
): GLWelfareProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // A null roleId or server omits the key entirely, while a null appKey is sent as JSON
        // null.
        roleId?.let {
            json?.addProperty(Util.d(""), it)
        }
        server?.let {
            json?.addProperty(Util.d(""), it)
        }
        json?.addProperty(Util.d(""), appKey)
    }

    var welfareInfoResult: WelfareInfoResult? = null

    override fun unpackResults(data: JsonArray?) {
        super.unpackResults(data)
        // Resetting first means an empty array or a parse failure leaves null rather than a
        // previous result.
        welfareInfoResult = null
        runCatching {
            // With a two-element array only index 0 is read, and with zero elements the result
            // stays null.
            if (data != null && data.size() != 0)
                welfareInfoResult = JsonUtil.fromJson(data[0]?.asJsonObject, WelfareInfoResult::class.java)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
