/*
 * Sends a request to cancel a question, carrying optional sender, message and receiver ids and an
 * error-tip flag; the response goes only to the base class, and nothing is stored.
 */
package com.netease.gl.serviceim.net.botp2p

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

class CancelQuestionProto(val fromUid: String?, val msgId: String?, val toUid: String?, val requireErrorTip: Boolean) :
    GLApiProto() {

    override fun api() = com.netease.xcrash.Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null id is left out of the params entirely rather than sent as a JSON null.
        fromUid?.let { params?.addProperty(com.netease.xcrash.Util.d(""), it) }
        msgId?.let { params?.addProperty(com.netease.xcrash.Util.d(""), it) }
        toUid?.let { params?.addProperty(com.netease.xcrash.Util.d(""), it) }
        params?.addProperty(com.netease.xcrash.Util.d(""), requireErrorTip)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
