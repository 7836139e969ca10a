/*
 * Server-sent-events request for AI pet chat that goes to the pet host; packParams adds nothing
 * beyond the base parameters.
 */
package com.netease.gl.serviceim.net.pet

import com.google.gson.JsonObject
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.proto.GLSseProto
import com.netease.xcrash.Util

class AIPetChatProto() : GLSseProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun host(): String {
        return GLServers.getPetHost()
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
    }
}
