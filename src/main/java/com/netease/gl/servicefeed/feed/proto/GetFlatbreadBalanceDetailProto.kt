/*
 * Fetches the flatbread balance detail for one activity item. packParams writes actId, asId and
 * the constant 34, and unpackResults parses the response object into balanceDetail.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetFlatbreadBalanceDetailProto(
    val actId: String?,
    val asId: String?
) : GLActProto() {

    var balanceDetail: ActUserFlatBreadBalance? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)

        obj?.addProperty(Util.d(""), actId)
        obj?.addProperty(Util.d(""), asId)
        // This is a fixed value that goes out with every request; no constructor argument can
        // change it.
        obj?.addProperty(Util.d(""), 34)
    }

    override fun unpackResults(obj: JsonObject?) {
        balanceDetail = JsonUtil.fromJson(obj, ActUserFlatBreadBalance::class.java)
    }
}
