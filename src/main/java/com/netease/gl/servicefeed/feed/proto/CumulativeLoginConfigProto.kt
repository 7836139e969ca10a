/*
 * Requests a cumulative-login configuration by id and stores the parsed reply in config.
 * packParams builds the request, and unpackResults later fills the field from the response.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CumulativeLoginConfigProto(val id: String?): GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jo: JsonObject?) {
        super.packParams(jo)
        jo?.addProperty(Util.d(""), id)
    }

    var config: CumulativeLoginConfig? = null

    override fun unpackResults(jo: JsonObject?) {
        super.unpackResults(jo)

        val dataKey = Util.d("")
        // When the reply is null or lacks the data key, config is not touched, so it stays null or
        // keeps any earlier value.
        if (jo?.has(dataKey) == true) {
            config = JsonUtil.fromJson(jo[dataKey], CumulativeLoginConfig::class.java)
        }
    }
}
