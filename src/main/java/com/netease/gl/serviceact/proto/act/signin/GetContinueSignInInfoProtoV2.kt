/*
 * Fetches V2 sign-in info for an activity and asId, sending both ids plus the fixed number 40, and
 * parses the reply into info after the base class has handled it.
 */
package com.netease.gl.serviceact.proto.act.signin

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetContinueSignInInfoProtoV2(val actId: String?, val asId: String) : GLActProto() {
    var info: ActSignInInfo? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Unlike asId, actId may be null, and addProperty then sends it as JSON null instead of
        // leaving it out.
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), 40)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        info = JsonUtil.fromJson(results,ActSignInInfo::class.java)
    }
}
