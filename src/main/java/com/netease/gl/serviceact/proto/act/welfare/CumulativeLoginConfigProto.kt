/*
 * Sends a single id parameter. When the results object holds the data key, JsonUtil converts that
 * member into a CumulativeLoginConfig; otherwise config stays null.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * @description 累登的配置请求
 */
class CumulativeLoginConfigProto(val id: String) : GLActProto() {

    var config: CumulativeLoginConfig? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        params?.addProperty(Util.d(""), id)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val dataKey = Util.d("")
        // Only a present key triggers conversion, so a missing key leaves any earlier config
        // untouched rather than clearing it.
        if (results?.has(dataKey) == true) {
            config = JsonUtil.fromJson(results.get(dataKey), CumulativeLoginConfig::class.java)
        }
    }
}
