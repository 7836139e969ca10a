/*
 * Sets up the Java-WebSocket per-message deflate extension so that both server and client keep
 * compression context between messages, and keeps that setup on copies.
 */
package com.netease.gl.servicenet.socket

import com.netease.xcrash.Util
import org.java_websocket.extensions.IExtension
import org.java_websocket.extensions.permessage_deflate.PerMessageDeflateExtension

class GLPerMessageDeflateExtension : PerMessageDeflateExtension() {

    init {
        setServerNoContextTakeover(false)
        setClientNoContextTakeover(false)
    }

    /**
     * A new instance of this subclass runs the init block again, so the copy keeps the
     * context-takeover settings.
     */
    override fun copyInstance(): IExtension {
        return GLPerMessageDeflateExtension()
    }

    override fun getProvidedExtensionAsClient(): String {
        return Util.d("")
    }
}
