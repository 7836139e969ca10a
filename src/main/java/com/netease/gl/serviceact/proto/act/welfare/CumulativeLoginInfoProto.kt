/*
 * Sends the config id together with appKey, roleId and server. It converts the whole results
 * object into a CumulativeLoginInfo instead of reading one member from it.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * @description 累登信息返回的协议
 */
class CumulativeLoginInfoProto(val cumulativeLoginConfigId: String?, val appKey: String?, val server: String?, val roleId: String?) : GLActProto() {

    var info: CumulativeLoginInfo ?= null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Null arguments are not skipped here: Gson's addProperty writes each null String as an
        // explicit JSON null, so all four keys are always present in the request.
        params?.addProperty(Util.d(""), cumulativeLoginConfigId)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        info = JsonUtil.fromJson(results, CumulativeLoginInfo::class.java)
    }
}
