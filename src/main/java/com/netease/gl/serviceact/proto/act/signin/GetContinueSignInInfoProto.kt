/*
 * Fetches continuous sign-in info for a square id and parses the reply into info. The square id is
 * added only when both it and the parameter object are non-null, and parsing is skipped for a null
 * reply.
 */
package com.netease.gl.serviceact.proto.act.signin

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetContinueSignInInfoProto(val squareId: String?) : GLActProto() {
    var info: TaskContinueSignInInfo? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            squareId?.let { squareId ->
                params.addProperty(Util.d(""), squareId)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            try {
                info = JsonUtil.fromJson(it,TaskContinueSignInInfo::class.java)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
