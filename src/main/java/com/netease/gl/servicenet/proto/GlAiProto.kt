/*
 * Base for requests to GLServers.getGodAiHost(): subclasses supply api(), and makeRequest passes
 * that host, api() and apiLevel() to GLClient.newRequest.
 */
package com.netease.gl.servicenet.proto

import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.GLServers

abstract class GlAiProto : GLBaseProto() {
    abstract fun api(): String
    fun host(): String {
        return GLServers.getGodAiHost()
    }

    override fun makeRequest(): GLClient.Req {
        return GLClient.newRequest(host(), api(), apiLevel())
    }
}
