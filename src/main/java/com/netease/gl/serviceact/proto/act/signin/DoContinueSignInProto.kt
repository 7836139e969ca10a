/*
 * Performs a continuous sign-in for one config id and keeps both the parsed result and its
 * winPrizeLogInfos list. packParams adds configId only when both the parameter object and configId
 * are non-null, and unpackResults parses only a non-null reply.
 */
package com.netease.gl.serviceact.proto.act.signin

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeInfo
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class DoContinueSignInProto(private val configId: String?) : GLActProto() {
    var signInWinPrizeResult: SignInWinPrizeResult? = null
    var list: List<SignInWinPrizeInfo>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            configId?.let { configId ->
                params.addProperty(Util.d(""), configId)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            try {
                signInWinPrizeResult = JsonUtil.fromJson(it,SignInWinPrizeResult::class.java)
                list = signInWinPrizeResult?.winPrizeLogInfos
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }
}
