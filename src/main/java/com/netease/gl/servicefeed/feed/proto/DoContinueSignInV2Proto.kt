/*
 * Sends a sign-in request keyed by actId and asId, and maps the whole reply onto
 * SignInWinPrizeResultV2 in signInResult.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class DoContinueSignInV2Proto(
    val actId: String,
    val asId: String
) : GLActProto() {

    var signInResult: SignInWinPrizeResultV2? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), actId)
        json?.addProperty(Util.d(""), asId)
        // This fixed number is sent with every request, whatever the constructor arguments are.
        json?.addProperty(Util.d(""), 40)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        signInResult = JsonUtil.fromJson(json, SignInWinPrizeResultV2::class.java)
    }

}
