/*
 * Builds a welfare request that adds role id, server and sign date to the outgoing parameters,
 * leaving out any that are null. After the response arrives, it reads an integer reward index when
 * the results carry its key.
 */
package com.netease.gl.serviceact.proto.act.xyq

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqLuckDrawResultProto(
    val roleId: String?,
    val server: String?,
    val signDate: String?
) : GLWelfareProto() {
    override fun api(): String {
        return Util.d("")
    }

    var rewardIndex: Int? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        roleId?.let {
            params?.addProperty(Util.d(""), it)
        }
        server?.let {
            params?.addProperty(Util.d(""), it)
        }
        signDate?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        if (results != null && results.has(key)) {
            // rewardIndex stays null when results are null or lack the key, so callers must check
            // it before use.
            rewardIndex = results[key].asInt
        }
    }
}
