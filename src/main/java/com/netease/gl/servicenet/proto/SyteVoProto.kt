package com.netease.gl.servicenet.proto

import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.GLServers

/**
 * Base of the AI creation requests (sytevo.*: templates, creation tasks, user images): each names its api
 * path under the AI service's host.
 */
abstract class SyteVoProto : GLBaseProto() {
    abstract fun api(): String

    fun host(): String {
        return GLServers.getGodAiHost()
    }

    override fun makeRequest(): GLClient.Req {
        return GLClient.newRequest(host(), api(), apiLevel())
    }
}
