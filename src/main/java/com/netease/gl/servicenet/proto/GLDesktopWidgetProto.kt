/*
 * Base for requests to GLServers.getDesktopWidgetHost(): each subclass supplies api(), and
 * makeRequest builds the request from that host, api() and apiLevel().
 */
package com.netease.gl.servicenet.proto

import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.GLServers

abstract class GLDesktopWidgetProto : GLBaseProto() {
    abstract fun api(): String
    fun host(): String {
        return GLServers.getDesktopWidgetHost()
    }

    override fun makeRequest(): GLClient.Req {
        return GLClient.newRequest(host(), api(), apiLevel())
    }
}
