/*
 * Sends a sign-in request for an optional config id and keeps the prize result. packParams adds
 * configId only when it is non-null. unpackResults maps a non-null reply onto SignInWinPrizeResult
 * and copies its winPrizeLogInfos reference into list.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeInfo
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class DoContinueSignInProto(
    val configId: String?
) : GLActProto() {

    var signInWinPrizeResult: SignInWinPrizeResult? = null
    /**
     * Null when the reply is null, when mapping fails, or when the result has no winPrizeLogInfos.
     */
    var list: List<SignInWinPrizeInfo>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        configId?.let { json?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        if (json != null) {
            // If mapping throws, the stack trace is printed and swallowed, so both fields keep
            // their earlier values, which are null on a fresh instance.
            try {
                signInWinPrizeResult =
                    JsonUtil.fromJson(json, SignInWinPrizeResult::class.java)
                list = signInWinPrizeResult?.winPrizeLogInfos
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
