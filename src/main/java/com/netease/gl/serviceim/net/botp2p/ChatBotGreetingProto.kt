/*
 * Asks for a chatbot greeting for an action type, optionally tied to one bot id; the response is
 * left to the base class.
 */
package com.netease.gl.serviceim.net.botp2p

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatBotGreetingProto(val actionType: String,val botId : String?) : GLApiProto() {
    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), actionType)
            // A null or empty botId leaves the key out, so only actionType is sent.
            if (!botId.isNullOrEmpty())
                addProperty(Util.d(""), botId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
