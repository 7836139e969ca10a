/*
 * Sends the given code as a request parameter together with a fixed pair of decoded values, then
 * parses the response into a ThirdAuthInfo. Callers read that result through getThirdAuthInfo once
 * the call has completed.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceoauth.model.ThirdAuthInfo
import com.netease.xcrash.Util

class WeChatOauthProto(
    private val code: String,
) : GLApiProto() {
    override fun api(): String = Util.d("")

    /**
     * Parameters are added only when params is non-null. The second property pairs two decoded
     * constants, so it does not depend on the code.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), code)
        params?.addProperty(Util.d(""), Util.d(""))
    }

    private var thirdAuthInfo: ThirdAuthInfo? = null

    fun getThirdAuthInfo(): ThirdAuthInfo? = thirdAuthInfo

    /**
     * thirdAuthInfo stays null until this runs with non-null results, so getThirdAuthInfo returns
     * null before a response arrives or when results is null.
     */
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let { thirdAuthInfo = JsonUtil.fromJson(it, ThirdAuthInfo::class.java) }
    }
}
