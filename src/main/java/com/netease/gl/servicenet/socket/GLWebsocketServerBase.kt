/*
 * Provides an open WebSocket server bound to the given address, whose lifecycle callbacks only
 * log. Subclasses can override just the callbacks they need. Each callback writes one info line: a
 * Util.d prefix followed by the callback's arguments, joined by spaces.
 */
package com.netease.gl.servicenet.socket

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.net.InetSocketAddress
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

open class GLWebsocketServerBase(address: InetSocketAddress) : WebSocketServer(address) {

    /**
     * javaClass gives the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = javaClass.simpleName

    override fun onClose(conn: WebSocket?, code: Int, reason: String?, remote: Boolean) {
        LogUtil.i(TAG, Util.d("") + conn + " " + code + " " + reason + " " + remote)
    }

    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake?) {
        LogUtil.i(TAG, Util.d("") + conn + " " + handshake?.resourceDescriptor)
    }

    override fun onMessage(conn: WebSocket?, message: String?) {
        LogUtil.i(TAG, Util.d("") + conn + " " + message)
    }

    /**
     * The exception is only logged and is not rethrown, so the server keeps running.
     */
    override fun onError(conn: WebSocket?, e: Exception?) {
        LogUtil.i(TAG, Util.d("") + conn + " " + e)
    }

    override fun onStart() {
        LogUtil.i(TAG, Util.d(""))
    }
}
