/*
 * Sends an optional squareId and parses the object reply into blackResult. The id is added only
 * when it is non-null.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class NeteaseVipIsBlackProto(val squareId: String?) : GLExpProto() {

    var blackResult: NeteaseVipIsBlackResult? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        squareId?.let {
            params?.addProperty(Util.d(""), squareId)
        }
    }

    override fun unpackResults(params: JsonObject?) {
        super.unpackResults(params)

        // A null reply or a parse exception leaves blackResult null on a fresh instance. The
        // exception is printed and swallowed, so callers must handle a null result.
        params?.let {
            try {
                blackResult = JsonUtil.fromJson<NeteaseVipIsBlackResult>(params, NeteaseVipIsBlackResult::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
