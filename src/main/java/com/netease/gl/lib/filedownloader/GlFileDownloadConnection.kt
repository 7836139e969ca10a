package com.netease.gl.lib.filedownloader

import com.liulishuo.filedownloader.connection.FileDownloadConnection
import com.liulishuo.filedownloader.util.FileDownloadHelper
import com.netease.gl.lib.filedownloader.http.NetworkListener
import downloadutil.DownloadSettings
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * A download connection over OkHttp. The response's request id header, when the server sends
 * one, is kept per URL in [traceIdMap] (read by GlFileDownloadContentProvider).
 */
class GlFileDownloadConnection(private val client: OkHttpClient, private val url: String) : FileDownloadConnection {
    private val requestBuilder = Request.Builder().url(url)
    private var request: Request? = null
    private var response: Response? = null

    override fun addHeader(name: String, value: String) {
        requestBuilder.addHeader(name, value)
    }

    override fun dispatchAddResumeOffset(etag: String?, offset: Long): Boolean = false

    override fun getInputStream(): InputStream =
        response?.body?.byteStream() ?: throw IOException("no response body: $url")

    override fun getRequestHeaderFields(): Map<String, List<String>> =
        (request ?: requestBuilder.build()).headers.toMultimap()

    override fun getResponseHeaderFields(): Map<String, List<String>>? = response?.headers?.toMultimap()

    override fun getResponseHeaderField(name: String): String? = response?.header(name)

    override fun setRequestMethod(method: String): Boolean {
        requestBuilder.method(method, null)
        return true
    }

    override fun execute() {
        val built = requestBuilder.build()
        request = built
        val result = client.newCall(built).execute()
        response = result
        result.header(TRACE_ID_HEADER)?.let { traceIdMap[url] = it }
    }

    override fun getResponseCode(): Int =
        response?.code ?: throw IllegalStateException("request not executed: $url")

    override fun ending() {
        response?.body?.close()
        response = null
    }

    /** Makes the connections; every connection shares one client built from the given builder. */
    class Creator(builder: OkHttpClient.Builder?) : FileDownloadHelper.ConnectionCreator {
        private val client: OkHttpClient by lazy {
            val b = builder ?: OkHttpClient.Builder()
            if (DownloadSettings.enabled) {
                b.eventListenerFactory(NetworkListener.get())
            }
            b.build()
        }

        override fun create(url: String): FileDownloadConnection = GlFileDownloadConnection(client, url)
    }

    companion object {
        private const val TRACE_ID_HEADER = "X-Request-Id"

        /** The request id the server gave for each downloaded URL. */
        @JvmField
        val traceIdMap: MutableMap<String, String> = ConcurrentHashMap()
    }
}
