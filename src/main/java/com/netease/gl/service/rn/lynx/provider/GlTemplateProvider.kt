/*
 * Loads Lynx template bytes on background executors and hands them back through the callback.
 * loadTemplate checks a prefix: URIs that match go to the network path, and all others go to
 * LynxBundleManager's asset loader. On the network path, a host that passes isIpv4Host is
 * downloaded directly with HttpURLConnection, while any other host goes through
 * LynxBundleManager.loadBundle. Every path returns at once and reports success or failure later
 * from another thread.
 */
package com.netease.gl.service.rn.lynx.provider

import android.content.Context
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.gl.servicenet.executor.MinorExecutors
import com.netease.xcrash.Util
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import com.lynx.tasm.provider.AbsTemplateProvider as TemplateLoader
import com.lynx.tasm.provider.AbsTemplateProvider.Callback as TemplateCallback

class GlTemplateProvider(context: Context) : TemplateLoader() {

    private val appContext = context.applicationContext

    /**
     * Returns true only if the URI parses, has a host, and that host splits into exactly four
     * parts that each parse as an Int in 0..255. For example, parts 10, 0, 0, 1 pass, but a part
     * of 256 or a non-numeric part fails. Any exception gives false.
     */
    private fun isIpv4Host(uri: String) = try {
        URI(uri).host?.split(Util.d(""))?.let {
            it.size == 4 && it.all {
                try {
                    val value = it.toInt()
                    value in 0..255
                } catch (e: NumberFormatException) {
                    false
                }
            }
        } ?: false
    } catch (e: Exception) {
        false
    }

    private fun loadFromAsset(uri: String, callback: TemplateCallback?) {
        // Submits to the minor IO executor so the caller is not blocked, and turns any exception
        // from the asset load into onFailed with its message.
        MinorExecutors.getIo().submit(Runnable {
            try {
                callback?.onSuccess(LynxBundleManager.loadAssetBundle(uri))
            } catch (e: Exception) {
                callback?.onFailed(e.message)
            }
        })
    }

    private fun loadFromNetwork(uri: String, callback: TemplateCallback?) {
        if (isIpv4Host(uri)) {
            DefaultExecutors.getInstance().networkIO().execute {
                try {
                    val url = URL(uri)
                    val conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = Util.d("")
                    // Both the connect and read timeouts are 15000 ms, so a stalled host fails
                    // after about 15 seconds per phase.
                    conn.connectTimeout = 15000
                    conn.readTimeout = 15000

                    val inputStream = conn.inputStream
                    val outputStream = ByteArrayOutputStream()
                    var byteBuffer: ByteArray = ByteArray(1024)
                    var byteRead: Int
                    // Copies the body in 1024-byte chunks until read returns -1, so the whole
                    // template sits in memory before onSuccess is called.
                    while (inputStream.read(byteBuffer).also { byteRead = it } != -1) {
                        outputStream.write(byteBuffer, 0, byteRead)
                    }
                    inputStream.close()
                    conn.disconnect()
                    callback?.onSuccess(outputStream.toByteArray())
                } catch (e: Exception) {
                    callback?.onFailed(e.message)
                }
            }
        } else {
            DefaultExecutors.getInstance().networkIO().execute {
                try {
                    // A null result from loadBundle is reported through onFailed instead of being
                    // passed to onSuccess.
                    val templateData = LynxBundleManager.loadBundle(uri)
                    if (templateData == null) {
                        callback?.onFailed(Util.d(""))
                    } else {
                        callback?.onSuccess(templateData)
                    }
                } catch (e: Exception) {
                    callback?.onFailed(e.message)
                }
            }
        }
    }

    override fun loadTemplate(uri: String, callback: TemplateCallback?) {
        // This prefix check is the only routing decision: matching URIs go to loadFromNetwork, and
        // everything else is treated as an asset path.
        val isHttpUri = uri.startsWith(Util.d(""))
        if (isHttpUri) {
            loadFromNetwork(uri, callback)
        } else {
            loadFromAsset(uri, callback)
        }
    }
}
