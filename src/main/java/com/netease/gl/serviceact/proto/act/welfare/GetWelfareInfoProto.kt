/*
 * Builds a request from roleId, server and appKey on the GLWelfareProto base, whose results arrive
 * as a JSON array. Only the first element of that array is converted into a WelfareInfoResult.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class GetWelfareInfoProto(val appKey: String, val roleId: String, val server: String) : GLWelfareProto() {
    public override fun api(): String {
        return Util.d("")
    }

    var welfareInfoResult: WelfareInfoResult?= null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        roleId?.let { params?.addProperty(Util.d(""), roleId) }
        server?.let { params?.addProperty(Util.d(""), server) }
        params?.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            // Cleared first so an empty, null or failing response never leaves a result from an
            // earlier call; for example, an empty array ends with null.
            welfareInfoResult = null
            if (results != null && results.size() != 0) {
                welfareInfoResult = JsonUtil.fromJson(results.get(0)?.asJsonObject, WelfareInfoResult::class.java)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
