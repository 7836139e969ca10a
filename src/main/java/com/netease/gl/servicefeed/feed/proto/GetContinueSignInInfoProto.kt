/*
 * Fetches continuous sign-in info for one square. packParams adds squareId only when both it and
 * the JsonObject are non-null, and unpackResults parses the response into info.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetContinueSignInInfoProto(val squareId: String?): GLActProto() {

    var info: TaskContinueSignInInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        if (obj != null && squareId != null) {
            obj.addProperty(Util.d(""), squareId)
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        // A null response returns early, so info keeps its earlier value, which is null on first
        // use.
        if (obj == null) {
            return
        }
        // A parse exception is printed and swallowed, so info is not reassigned and the caller
        // sees no error.
        try {
            info = JsonUtil.fromJson(obj, TaskContinueSignInInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
