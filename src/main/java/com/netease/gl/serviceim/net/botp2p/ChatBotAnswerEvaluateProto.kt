/*
 * Posts an evaluation type for a bot's answer, keyed by the bot uid and agentBizSn; the response
 * goes only to the base class.
 */
package com.netease.gl.serviceim.net.botp2p

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatBotAnswerEvaluateProto(val botUid: String, val agentBizSn: String, val evaluateType: String) : GLApiProto() {
    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        // All three values are non-null, so each key is written whenever params is non-null.
        super.packParams(params)
        params?.addProperty(Util.d(""), botUid)
        params?.addProperty(Util.d(""), agentBizSn)
        params?.addProperty(Util.d(""), evaluateType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
