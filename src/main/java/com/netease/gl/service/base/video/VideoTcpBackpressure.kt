/*
 * Builds OkHttp clients for Media3's OkHttpDataSource whose plain TCP sockets open with a chosen
 * receive-buffer size, and logs connect, TLS, connection and response events so the requested and
 * actual buffer sizes can be compared. createFactory builds a fresh client on every call, while
 * createSharedFactory reuses one lazily built client fixed at 1 MiB. Every client allows only
 * HTTP/1.1 and uses ReceiveBufferSocketFactory, whose connect overloads all start from the
 * no-argument createSocket. Each call gets its own EventListener, so the timing fields it holds
 * belong to that one call.
 */
package com.netease.gl.service.base.video

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.netease.gl.glbase.util.log.Logger
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.j_2

/**
 * Builds Media3 OkHttp data source factories whose sockets use a configurable TCP receive buffer.
 */
@UnstableApi
object VideoTcpBackpressure {
    private const val TAG = "VideoTcpBackpressure"
    /**
     * Built on first use and then reused by every createSharedFactory call; 1 shl 20 is 1,048,576
     * bytes, one of the sizes createClient accepts.
     */
    private val sharedVideoClient: OkHttpClient by lazy { createClient(1 shl 20) }

    @JvmStatic
    fun createFactory(
        userAgent: String,
        listener: TransferListener?,
        receiveBufferBytes: Int,
    ): OkHttpDataSource.Factory {
        // A size outside the allowed set fails here with IllegalArgumentException before any
        // factory is returned.
        return OkHttpDataSource.Factory(createClient(receiveBufferBytes))
            .setUserAgent(userAgent)
            .setTransferListener(listener)
    }

    @JvmStatic
    fun createSharedFactory(userAgent: String, listener: TransferListener?): OkHttpDataSource.Factory {
        return OkHttpDataSource.Factory(sharedVideoClient)
            .setUserAgent(userAgent)
            .setTransferListener(listener)
    }

    internal fun createClient(receiveBufferBytes: Int): OkHttpClient {
        // Accepts only -1 or 65,536, 131,072, 262,144, 524,288 and 1,048,576 bytes; anything else,
        // including 0, throws IllegalArgumentException. -1 reaches the socket factory, which sets
        // no size for it, so the OS default stays.
        require(receiveBufferBytes in setOf(-1, 64 shl 10, 128 shl 10, 256 shl 10, 512 shl 10, 1 shl 20))
        // With only HTTP/1.1 allowed, transfers are not multiplexed as HTTP/2 streams over one
        // shared socket, so each connection's receive buffer serves a single transfer.
        return OkHttpClient.Builder()
            .f(j_2())
            .protocols(listOf(Protocol.HTTP_1_1))
            .socketFactory(ReceiveBufferSocketFactory(receiveBufferBytes))
            .e(8000L, TimeUnit.MILLISECONDS)
            .S(8000L, TimeUnit.MILLISECONDS)
            .k(true)
            .l(true)
            .eventListenerFactory(EventListener.Factory {
                // OkHttp asks the factory for a new listener per call, so the two start stamps
                // below are never shared across calls.
                object : EventListener() {
                    private var connectStartedNs = 0L
                    private var tlsStartedNs = 0L

                    override fun connectStart(
                        call: Call,
                        address: InetSocketAddress,
                        proxy: Proxy,
                    ) {
                        connectStartedNs = System.nanoTime()
                        Logger.debug(
                            TAG,
                            "call=${call.hashCode()} connectStart host=${address.hostString} " +
                                "proxy=${proxy.type()}",
                        )
                        // OkHttp opens SOCKS connections with its own proxied Socket instead of
                        // this client's SocketFactory, so the configured buffer is not applied and
                        // the sample is flagged.
                        if (proxy.type() == Proxy.Type.SOCKS) {
                            Logger.warn(
                                TAG,
                                "SOCKS bypasses the custom SocketFactory; sample is not a receive-buffer experiment",
                            )
                        }
                    }

                    override fun connectEnd(
                        call: Call,
                        address: InetSocketAddress,
                        proxy: Proxy,
                        protocol: Protocol?,
                    ) {
                        // Elapsed time is truncated to whole milliseconds: 45,600,000 ns logs as
                        // 45.
                        Logger.debug(
                            TAG,
                            "call=${call.hashCode()} connectEnd protocol=$protocol ms=" +
                                (System.nanoTime() - connectStartedNs) / 1_000_000,
                        )
                    }

                    override fun connectFailed(
                        call: Call,
                        address: InetSocketAddress,
                        proxy: Proxy,
                        protocol: Protocol?,
                        ioe: IOException,
                    ) {
                        Logger.error(
                            TAG,
                            "call=${call.hashCode()} connectFailed host=${address.hostString}",
                            ioe,
                        )
                    }

                    override fun secureConnectStart(call: Call) {
                        // Kept apart from connectStartedNs so secureConnectEnd reports only the
                        // TLS handshake time.
                        tlsStartedNs = System.nanoTime()
                        Logger.debug(TAG, "call=${call.hashCode()} secureConnectStart")
                    }

                    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
                        Logger.debug(
                            TAG,
                            "call=${call.hashCode()} secureConnectEnd ms=" +
                                (System.nanoTime() - tlsStartedNs) / 1_000_000,
                        )
                    }

                    /**
                     * Fires for pooled connections as well as new ones. The OS may adjust the
                     * requested size, so actual can differ from requested; a SocketException while
                     * reading it is logged instead of failing the call.
                     */
                    override fun connectionAcquired(call: Call, connection: Connection) {
                        try {
                            Logger.debug(
                                TAG,
                                "call=${call.hashCode()} acquired=${connection.hashCode()} " +
                                    "requested=$receiveBufferBytes actual=${connection.socket().receiveBufferSize} " +
                                    "protocol=${connection.protocol()}",
                            )
                        } catch (exception: SocketException) {
                            Logger.error(TAG, "could not read socket receive buffer", exception)
                        }
                    }

                    override fun responseHeadersEnd(call: Call, response: Response) {
                        Logger.debug(
                            TAG,
                            "call=${call.hashCode()} response=${response.u()} protocol=${response.U()} " +
                                "host=${response.W().k().h()}",
                        )
                    }
                }
            })
            .build()
    }

    /**
     * Every host/port overload delegates to connect, which starts from the no-argument
     * createSocket, so every socket from this factory gets the same buffer handling.
     */
    private class ReceiveBufferSocketFactory(
        private val receiveBufferBytes: Int,
    ) : SocketFactory() {
        override fun createSocket(): Socket {
            val socket = Socket()
            try {
                // Only positive sizes are applied, so -1 leaves the OS default. Setting the size
                // before connect matters because the TCP window scale is fixed during the
                // handshake.
                if (receiveBufferBytes > 0) socket.receiveBufferSize = receiveBufferBytes
                // connected is always false here because the socket is new; actual shows what the
                // OS granted.
                Logger.debug(
                    TAG,
                    "socket=${socket.hashCode()} create connected=${socket.isConnected} " +
                        "requested=$receiveBufferBytes actual=${socket.receiveBufferSize}",
                )
            } catch (exception: SocketException) {
                // Closing before rethrowing releases the unusable socket, and the caller sees only
                // the SocketException.
                socket.close()
                Logger.error(TAG, "could not configure socket receive buffer", exception)
                throw exception
            }
            return socket
        }

        override fun createSocket(host: String, port: Int): Socket =
            connect(InetSocketAddress(host, port))

        override fun createSocket(host: InetAddress, port: Int): Socket =
            connect(InetSocketAddress(host, port))

        override fun createSocket(
            host: String,
            port: Int,
            localHost: InetAddress,
            localPort: Int,
        ): Socket = connect(
            InetSocketAddress(host, port),
            InetSocketAddress(localHost, localPort),
        )

        override fun createSocket(
            host: InetAddress,
            port: Int,
            localHost: InetAddress,
            localPort: Int,
        ): Socket = connect(
            InetSocketAddress(host, port),
            InetSocketAddress(localHost, localPort),
        )

        /**
         * Binds to the local address first when one is given, then connects with an 8,000 ms
         * timeout. An IOException from either step closes the socket and is rethrown, while errors
         * from createSocket itself are raised before this try.
         */
        private fun connect(
            remote: InetSocketAddress,
            local: InetSocketAddress? = null,
        ): Socket = createSocket().also { socket ->
            try {
                local?.let(socket::bind)
                socket.connect(remote, 8_000)
            } catch (exception: IOException) {
                socket.close()
                Logger.error(TAG, "socket connect failed", exception)
                throw exception
            }
        }
    }
}
