/*
 * Holds the single current EngiModeWebsocketServer and forwards captured network traffic to its
 * subscribers. start replaces any earlier server, after which the send methods broadcast to
 * requestList or responseList; before any start, every method here does nothing or reports false
 * or null.
 */
package com.netease.debug.engine.remote

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

object RemoteDebugManager {
    val connSet = mutableSetOf<String>()
    private var websocketServer: EngiModeWebsocketServer? = null

    fun isConnectedRemote(): Boolean {
        // True only when at least one request subscriber and one response subscriber are
        // registered.
        return websocketServer?.let { it.requestList.isNotEmpty() && it.responseList.isNotEmpty() } ?: false
    }

    fun sendRequestRemote(uuid: String, headers: String?, body: ByteArray?) {
        websocketServer?.let {
            // Frames uuid, headers and UTF-8 body on three lines; trimIndent removes the shared
            // indentation, and a missing body leaves the last line empty.
            val msg = """
            $uuid
            $headers
            ${body?.let { b -> String(b, StandardCharsets.UTF_8) } ?: ""}
            """.trimIndent()
            it.broadcast(ByteBuffer.wrap(msg.toByteArray()), it.requestList)
        }
    }

    fun sendResponseRemote(uuid: String, headers: String?, body: ByteArray?) {
        websocketServer?.let {
            val msg = """
            $uuid
            $headers
            ${body?.let { b -> String(b, StandardCharsets.UTF_8) } ?: ""}
            """.trimIndent()
            it.broadcast(ByteBuffer.wrap(msg.toByteArray()), it.responseList)
        }
    }

    fun isPortValid(port: Int): Boolean {
        // Accepts 0 through 65535.
        return port >= 0 && port < 65536
    }

    fun start(socketPort: Int) {
        try {
            // Stops any earlier server before creating the replacement; exceptions are printed and
            // not rethrown.
            websocketServer?.stop()
            val server = EngiModeWebsocketServer(InetSocketAddress(socketPort))
            websocketServer = server
            server.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun check(): Boolean {
        return websocketServer?.isStart() ?: false
    }

    fun getSocketPort(): Int? {
        // Null until start has assigned a server.
        return websocketServer?.port
    }

}
