/*
 * Fetches sign-in info for one activity item. When the JsonObject is non-null, packParams writes
 * actId, asId and the constant 40, and unpackResults parses the response object into info.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetContinueSignInInfoProtoV2(val actId: String?, val asId: String): GLActProto() {

    var info: ActSignInInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        if(obj != null){
            obj.addProperty(Util.d(""), actId)
            obj.addProperty(Util.d(""), asId)
            // The 40 is hard-coded, so every request from this class sends the same value and
            // callers cannot change it.
            obj.addProperty(Util.d(""), 40)
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        info = JsonUtil.fromJson(obj, ActSignInInfo::class.java)
    }

}
